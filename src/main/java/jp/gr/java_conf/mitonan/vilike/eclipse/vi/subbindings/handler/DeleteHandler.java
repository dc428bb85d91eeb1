/*
 * Delete operator on 'd' built on AbstractNextMotionHandler. "dd" runs the delete-lines command,
 * and any other accepted motion runs with the delete-ranges command chained after it, with no mode
 * change.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

/**
 * DeleteHandler.
 *
 */
public class DeleteHandler extends AbstractNextMotionHandler {
    /**
     * COMMAND_CHAR_DELETE.
     */
    public static final char    COMMAND_CHAR_DELETE        = 'd';
    /**
     * COMMAND_STR_DELETE_LINES.
     */
    public static final String COMMAND_STR_DELETE_LINES = "dd";
    /**
     * VI_COMMAND_ID_DELETE_LINES.
     */
    public static final String VI_COMMAND_ID_DELETE_LINES = "jp.gr.java_conf.mitonan.vilike.command.dd";
    /**
     * VI_COMMAND_ID_DELETE_RANGES.
     */
    public static final String VI_COMMAND_ID_DELETE_RANGES = "jp.gr.java_conf.mitonan.vilike.command.delete_ranges";

    /**
     * @return command char
     */
    @Override
    protected char getCommandChar() {
        return COMMAND_CHAR_DELETE;
    }

    /**
     * @return true if lines command
     */
    @Override
    protected boolean isLinesCommand(String buf) {
        // Exact comparison: isHandle strips any count before 'd', so "3dd" qualifies there.
        return COMMAND_STR_DELETE_LINES.equals(buf);
    }
    /**
     * @return LinesCommandId
     */
    @Override
    protected String getLinesCommandId() {
        return VI_COMMAND_ID_DELETE_LINES;
    }

    /**
     * @return RangesCommandId
     */
    @Override
    protected String getRangesCommandId() {
        // Chained after the motion id whenever the parsed text is not the lines form.
        return VI_COMMAND_ID_DELETE_RANGES;
    }
}
