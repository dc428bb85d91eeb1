package jp.gr.java_conf.mitonan.vilike.eclipse.util;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITextViewerExtension5;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * offsets of the widget (what is shown) and of the model (the document).
 */
public final class OffsetCalcUtil {
    /**
     * no instance.
     */
    private OffsetCalcUtil() {
    }

    /**
     * @param editor ITextEditor
     * @return the editor's text viewer
     */
    public static ITextViewer getTextViewer(ITextEditor editor) {
        return (ITextViewer) editor.getAdapter(ITextOperationTarget.class);
    }

    /**
     * widget offset to model offset.
     * @param editor ITextEditor
     * @param widgetOffset widget offset
     * @return model offset
     */
    public static int widgetOffset2modelOffset(ITextEditor editor, int widgetOffset) {
        ITextViewer viewer = getTextViewer(editor);
        if (viewer instanceof ITextViewerExtension5) {
            return ((ITextViewerExtension5) viewer).widgetOffset2ModelOffset(widgetOffset);
        }
        return widgetOffset + viewer.getVisibleRegion().getOffset();
    }

    /**
     * model offset to widget offset.
     * @param editor ITextEditor
     * @param modelOffset model offset
     * @return widget offset
     */
    public static int modelOffset2widgetOffset(ITextEditor editor, int modelOffset) {
        ITextViewer viewer = getTextViewer(editor);
        if (viewer instanceof ITextViewerExtension5) {
            return ((ITextViewerExtension5) viewer).modelOffset2WidgetOffset(modelOffset);
        }
        return modelOffset - viewer.getVisibleRegion().getOffset();
    }

    /**
     * the offset some lines below the caret's line at the base column.
     * @param lines lines to move; negative moves up
     * @param baseLocation column kept by vertical moves
     * @param styledText StyledText
     * @return widget offset, clamped to the text
     */
    public static int moveDown(int lines, int baseLocation, StyledText styledText) {
        int line = styledText.getLineAtOffset(styledText.getCaretOffset()) + lines;
        line = Math.max(0, Math.min(line, styledText.getLineCount() - 1));
        return styledText.getOffsetAtLine(line) + Math.min(baseLocation, styledText.getLine(line).length());
    }

    /**
     * the offset some lines above the caret's line at the base column.
     * @param lines lines to move
     * @param baseLocation column kept by vertical moves
     * @param styledText StyledText
     * @return widget offset, clamped to the text
     */
    public static int moveUp(int lines, int baseLocation, StyledText styledText) {
        return moveDown(-lines, baseLocation, styledText);
    }

    /**
     * where a repeated search starts: next to the caret; backward from offset 0 it is the last offset.
     * @param editor ITextEditor
     * @param styledText StyledText
     * @param forward direction of the search
     * @return widget offset
     */
    public static int nextStartOffset(ITextEditor editor, StyledText styledText, boolean forward) {
        int caretOffset = styledText.getCaretOffset();
        if (forward) {
            return caretOffset + 1;
        }
        return caretOffset == 0 ? styledText.getCharCount() - 1 : caretOffset - 1;
    }
}
