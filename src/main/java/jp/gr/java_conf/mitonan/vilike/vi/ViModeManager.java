package jp.gr.java_conf.mitonan.vilike.vi;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Caret;

/**
 * holds the current vi mode of one editor and the caret form that goes with it.
 */
public class ViModeManager {
    /** current mode */
    private ViMode currentViMode = ViMode.NORMAL;
    /** the block caret of the normal mode */
    private Caret normalCaret;
    /** the widget's own thin caret, shown in insert mode */
    private Caret insertCaret;

    /**
     * @return current mode
     */
    public ViMode getCurrentViMode() {
        return currentViMode;
    }

    /**
     * switch to the normal mode.
     * @param styledText StyledText
     */
    public void toNormalMode(StyledText styledText) {
        currentViMode = ViMode.NORMAL;
        toNormalModeCaret(styledText);
    }

    /**
     * switch to the insert mode.
     * @param styledText StyledText
     */
    public void toInsertMode(StyledText styledText) {
        currentViMode = ViMode.INSERT;
        if (insertCaret != null) {
            styledText.setCaret(insertCaret);
        }
    }

    /**
     * switch to the command-line mode.
     * @param styledText StyledText
     */
    public void toCommandLineMode(StyledText styledText) {
        currentViMode = ViMode.COMMANDLINE;
    }

    /**
     * shows the block caret, one character wide.
     * @param styledText StyledText
     */
    public void toNormalModeCaret(StyledText styledText) {
        if (normalCaret == null) {
            insertCaret = styledText.getCaret();
            normalCaret = new Caret(styledText, SWT.NONE);
        }
        GC gc = new GC(styledText);
        int width = (int) Math.ceil(gc.getFontMetrics().getAverageCharacterWidth());
        gc.dispose();
        normalCaret.setSize(width, styledText.getLineHeight());
        styledText.setCaret(normalCaret);
    }
}
