package jp.gr.java_conf.mitonan.vilike.eclipse.vi;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.vi.ViMode;
import jp.gr.java_conf.mitonan.vilike.vi.ViModeManager;
import jp.gr.java_conf.mitonan.vilike.vi.command.SearchCondition;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewerExtension;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * the vi state of one editor.
 */
public class EclipseEditorSession {
    /** editor */
    private final ITextEditor editor;
    /** mode */
    private final ViModeManager viModeManager = new ViModeManager();
    /** typed keys of the pending command */
    private final StringBuilder keyBuffer = new StringBuilder();
    /** the last search */
    private SearchCondition searchCondition;
    /** the column that vertical moves keep */
    private int baseLocation;

    /**
     * starts in normal mode and puts the vi key listener before the editor's own.
     * @param editor ITextEditor
     */
    public EclipseEditorSession(ITextEditor editor) {
        this.editor = editor;
        viModeManager.toNormalMode(getStyledText());
        ((ITextViewerExtension) OffsetCalcUtil.getTextViewer(editor)).prependVerifyKeyListener(new ViKeyListener(this));
        setStatusLineMessage();
    }

    /**
     * @return editor
     */
    public ITextEditor getEditor() {
        return editor;
    }

    /**
     * @return the editor's widget
     */
    public StyledText getStyledText() {
        return OffsetCalcUtil.getTextViewer(editor).getTextWidget();
    }

    /**
     * @return the editor's document
     */
    public IDocument getDocument() {
        return OffsetCalcUtil.getTextViewer(editor).getDocument();
    }

    /**
     * @return ViModeManager
     */
    public ViModeManager getViModeManager() {
        return viModeManager;
    }

    /**
     * @return typed keys of the pending command
     */
    public String getCurrentBuffer() {
        return keyBuffer.toString();
    }

    /**
     * @param ch typed character, appended to the buffer
     */
    public void setCurrentChar(char ch) {
        keyBuffer.append(ch);
    }

    /**
     * empties the buffer.
     */
    public void clearKeyBuffer() {
        keyBuffer.setLength(0);
    }

    /**
     * @return the last search
     */
    public SearchCondition getSearchCondition() {
        return searchCondition;
    }

    /**
     * @param searchCondition the last search
     */
    public void setSearchCondition(SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    /**
     * @return the caret's column when the running command started
     */
    public int getBaseLocation() {
        return baseLocation;
    }

    /**
     * @param baseLocation the caret's column when the running command started
     */
    public void setBaseLocation(int baseLocation) {
        this.baseLocation = baseLocation;
    }

    /**
     * shows the mode in insert mode, the pending buffer otherwise.
     */
    public void setStatusLineMessage() {
        String message = viModeManager.getCurrentViMode() == ViMode.INSERT ? "-- INSERT --" : getCurrentBuffer();
        editor.getEditorSite().getActionBars().getStatusLineManager().setMessage(message);
    }

    /**
     * empties the buffer and returns to normal mode.
     */
    public void clear() {
        clearKeyBuffer();
        viModeManager.toNormalMode(getStyledText());
        setStatusLineMessage();
    }
}
