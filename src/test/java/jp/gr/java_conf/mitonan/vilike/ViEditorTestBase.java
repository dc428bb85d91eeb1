/*
 * Gives each test a fresh editor window and activates it in StandInWorkbench. If
 * ViLikePlugin.getDefault() gives null, it starts the plug-in. Keys reach the text widget as SWT
 * KeyDown events sent straight to it. The helpers read the text, caret, vi mode, register and
 * status message; open must come first, and closeEditor disposes the window after each test.
 */
package jp.gr.java_conf.mitonan.vilike;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.example.StandInEditor;
import jp.gr.java_conf.mitonan.vilike.example.StandInWorkbench;
import jp.gr.java_conf.mitonan.vilike.vi.ViMode;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.After;

/**
 * Opens a stand-in editor as the example start does and types keys into it.
 */
public abstract class ViEditorTestBase {
    protected static final String ESC = "\u001b";
    protected static final String ENTER = "\r";

    protected StandInEditor editor;
    protected StyledText styledText;

    @After
    public void closeEditor() {
        editor.getShell().dispose();
    }

    protected void open(String text) {
        editor = new StandInEditor(Display.getDefault(), "test", text);
        editor.getShell().open();
        // Dispatches events until none are left, so the window has its size; the scrolling test
        // counts visible lines from the client area.
        while (Display.getDefault().readAndDispatch()) {
            // lets the window take its size
        }
        StandInWorkbench.getInstance().activate(editor);
        if (ViLikePlugin.getDefault() == null) {
            startPlugin();
        }
        styledText = ((ITextViewer) editor.getAdapter(ITextOperationTarget.class)).getTextWidget();
    }

    /** starts the plug-in as the workbench does, once an editor is active: its startup runs from a thread of its own */
    private static void startPlugin() {
        new ViLikePlugin();
        Thread startup = new Thread(() -> new ViLikeStartup().earlyStartup());
        startup.start();
        // The non-short-circuit | calls readAndDispatch on every pass; with || nothing posted to
        // the UI thread would run while the startup thread lives, and a Display.syncExec from it
        // would never return.
        while (startup.isAlive() | Display.getDefault().readAndDispatch()) {
            // runs what the startup hands to the UI thread
        }
    }

    protected void type(String keys) {
        for (char ch : keys.toCharArray()) {
            // ESC and CR map to SWT key codes, any other character to its lower case; an
            // upper-case letter also gets SHIFT, so N becomes character N, key code n.
            int keyCode = ch == '\u001b' ? SWT.ESC : ch == '\r' ? SWT.CR : Character.toLowerCase(ch);
            key(ch, keyCode, Character.isUpperCase(ch) ? SWT.SHIFT : 0);
        }
    }

    protected void ctrl(char letter) {
        // Ctrl+letter is sent as its control character, so ctrl('e') gives character 5 with key
        // code e.
        key((char) (letter - 'a' + 1), letter, SWT.CTRL);
    }

    protected void key(char character, int keyCode, int stateMask) {
        Event event = new Event();
        event.character = character;
        event.keyCode = keyCode;
        event.stateMask = stateMask;
        event.doit = true;
        // Only the widget's KeyDown listeners run; no KeyUp follows.
        styledText.notifyListeners(SWT.KeyDown, event);
    }

    protected String text() {
        return editor.getDocument().get();
    }

    protected int caret() {
        return styledText.getCaretOffset();
    }

    protected void caretAt(int offset) {
        styledText.setCaretOffset(offset);
    }

    protected ViMode mode() {
        return ViContext.getInstance().getCurrentEditorSession().getViModeManager().getCurrentViMode();
    }

    protected String register() {
        return ViContext.getInstance().getRegister().get();
    }

    /** the message shown in the editor's status line */
    protected String status() {
        for (Control child : ((Composite) ((StatusLineManager) editor.getStatusLineManager()).getControl()).getChildren()) {
            if (child instanceof CLabel) {
                // The message is the text of the first CLabel among the status line's children;
                // null when there is none.
                return ((CLabel) child).getText();
            }
        }
        return null;
    }
}
