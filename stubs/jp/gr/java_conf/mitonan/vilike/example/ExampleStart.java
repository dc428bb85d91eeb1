/*
 * The example start: does Eclipse's part for the plug-in and no more. It opens a window with one
 * stand-in editor on the file named as its argument, creates the plug-in, activates the editor,
 * runs the plug-in's startup from a thread of its own while the event loop runs, as the workbench
 * does, and prints the text when the window closes.
 */
package jp.gr.java_conf.mitonan.vilike.example;

import java.nio.file.Files;
import java.nio.file.Path;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.ViLikeStartup;

import org.eclipse.swt.widgets.Display;

public final class ExampleStart {
    private ExampleStart() {
    }

    public static void main(String[] args) throws Exception {
        Path file = Path.of(args[0]);
        Display display = new Display();
        StandInEditor editor = new StandInEditor(display, file.getFileName().toString(), Files.readString(file));
        new ViLikePlugin();
        editor.getShell().open();
        StandInWorkbench.getInstance().activate(editor);
        new Thread(() -> new ViLikeStartup().earlyStartup()).start();
        while (!editor.getShell().isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
        System.out.print(editor.getDocument().get());
    }
}
