package jp.gr.java_conf.mitonan.vilike.eclipse.util;

import org.eclipse.ui.texteditor.ITextEditor;

/**
 * editor helpers.
 */
public final class EditorUtil {
    /**
     * no instance.
     */
    private EditorUtil() {
    }

    /**
     * redraws the editor, so the current-line highlight follows the caret.
     * @param editor ITextEditor
     */
    public static void paintLineHighLight(ITextEditor editor) {
        OffsetCalcUtil.getTextViewer(editor).getTextWidget().redraw();
    }
}
