/*
 * Supplies the '>' specifics to AbstractNextMotionHandler: the command character, the test for the
 * doubled line form, and the command ids for its line and range variants.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandManager;

/**
 * ShiftRightHandler.
 *
 */
public class ShiftRightHandler extends AbstractNextMotionHandler {
    /**
     * COMMAND_CHAR_SHIFT_RIGHT.
     */
    public static final char    COMMAND_CHAR_SHIFT_RIGHT        = '>';
    /**
     * COMMAND_STR_SHIFT_RIGHT_LINES.
     */
    public static final String COMMAND_STR_SHIFT_RIGHT_LINES = ">>";

    /**
     * @return command char
     */
    @Override
    protected char getCommandChar() {
        // The '>' character is returned for the base class to match the buffer with.
        return COMMAND_CHAR_SHIFT_RIGHT;
    }

    /**
     * @return true if lines command
     */
    @Override
    protected boolean isLinesCommand(String buf) {
        // This is an exact equals, so only ">>" itself is true; a buffer such as "3>>" or ">"
        // gives false here.
        return COMMAND_STR_SHIFT_RIGHT_LINES.equals(buf);
    }

    /**
     * @return LinesCommandId
     */
    @Override
    protected String getLinesCommandId() {
        return EclipseViCommandManager.COMMAND_ID_SHIFT_RIGHT_LINES;
    }

    /**
     * @return RangesCommandId
     */
    @Override
    protected String getRangesCommandId() {
        return EclipseViCommandManager.COMMAND_ID_SHIFT_RIGHT_RANGES;
    }
}
