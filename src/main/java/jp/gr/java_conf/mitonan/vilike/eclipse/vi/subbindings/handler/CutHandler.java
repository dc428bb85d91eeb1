/*
 * Change operator on 'c', inheriting motion parsing from AbstractNextMotionHandler. "cc" runs the
 * lines command, and any other accepted motion runs with the cut-ranges command chained after it.
 * doExecute enters insert mode before running the command and returns to normal mode if it fails.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

import org.eclipse.swt.custom.StyledText;

/**
 * CutHandler.
 *
 */
public class CutHandler extends AbstractNextMotionHandler {
    /**
     * COMMAND_CHAR_CUT.
     */
    public static final char    COMMAND_CHAR_CUT        = 'c';
    /**
     * COMMAND_STR_CUT_LINES.
     */
    public static final String COMMAND_STR_CUT_LINES = "cc";
    /**
     * VI_COMMAND_ID_CUT_LINES.
     */
    public static final String VI_COMMAND_ID_CUT_LINES = "jp.gr.java_conf.mitonan.vilike.command.cc";
    /**
     * VI_COMMAND_ID_CUT_RANGES.
     */
    public static final String VI_COMMAND_ID_CUT_RANGES = "jp.gr.java_conf.mitonan.vilike.command.cut_ranges";

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViCommandResult doExecute(EclipseEditorSession session) throws Exception {
        StyledText styledText = session.getStyledText();
        // Insert mode is entered before the command runs. A null or failed result falls back to
        // normal mode below, and any non-null result reports the mode finally in effect.
        session.getViModeManager().toInsertMode(styledText);
        ViCommandResult result = super.doExecute(session);
        if (result == null || !result.isSuccess()) {
            // 失敗した際には、ノーマルモードに戻す。
            session.getViModeManager().toNormalMode(styledText);
        }
        if (result != null) {
            result.setViMode(session.getViModeManager().getCurrentViMode());
        }
        return result;
    }

    /**
     * @return command char
     */
    @Override
    protected char getCommandChar() {
        return COMMAND_CHAR_CUT;
    }

    /**
     * @return true if lines command
     */
    @Override
    protected boolean isLinesCommand(String buf) {
        // Exact match only: isHandle passes the text from 'c' onward, so "2cc" matches and "ccx"
        // does not.
        return COMMAND_STR_CUT_LINES.equals(buf);
    }

    /**
     * @return LinesCommandId
     */
    @Override
    protected String getLinesCommandId() {
        return VI_COMMAND_ID_CUT_LINES;
    }

    /**
     * @return RangesCommandId
     */
    @Override
    protected String getRangesCommandId() {
        return VI_COMMAND_ID_CUT_RANGES;
    }
}
