/*
 * Maps vi command id strings to the logic objects that carry them out; most ids are
 * ViCommandUtil.COMMAND_ID_PREFIX plus a short name. The constructor fills the table once, and the
 * plug-in keeps a single manager, so one logic instance serves every session and every call.
 * EclipseViCommandExecutor calls getCommandLogic for the main id and for each chained id; a null
 * lookup counts as failure and stops the chain. isMotionCommand reports which ids an operator may
 * take as its motion.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command;

import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.CutLines;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.DeleteLastCommandLineChar;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.DeleteLines;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.DeleteRanges;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.GoToLine;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.InsertNewLineBelowTheLine;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.PutTextAfter;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.PutTextBefore;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ScrollLinesDownwardExtra;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ScrollLinesUpwardExtra;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.Search;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.SearchBackward;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.SearchForward;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.SearchRepeat;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ShiftLeftLines;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ShiftLeftRanges;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ShiftRightLines;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ShiftRightRanges;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.SwitchToCommandLineMode;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.ToTheFirstNSCharOfTheLine;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal.YankLines;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CutHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.DeleteHandler;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;
import jp.gr.java_conf.mitonan.vilike.vi.command.cmdline.CommandLineParseDelegate;

/**
 * the command table: vi command id to its logic.
 */
public class EclipseViCommandManager {
    /** p */
    public static final String COMMAND_ID_PUT_AFTER = ViCommandUtil.COMMAND_ID_PREFIX + "p";
    /** P */
    public static final String COMMAND_ID_PUT_BEFORE = ViCommandUtil.COMMAND_ID_PREFIX + "P";
    /** yy */
    public static final String COMMAND_ID_YANK_LINES = ViCommandUtil.COMMAND_ID_PREFIX + "yy";
    /** o */
    public static final String COMMAND_ID_NEW_LINE_BELOW = ViCommandUtil.COMMAND_ID_PREFIX + "o";
    /** / */
    public static final String COMMAND_ID_SEARCH_FORWARD = ViCommandUtil.COMMAND_ID_PREFIX + "search_forward";
    /** ? */
    public static final String COMMAND_ID_SEARCH_BACKWARD = ViCommandUtil.COMMAND_ID_PREFIX + "search_backward";
    /** : */
    public static final String COMMAND_ID_COMMAND_LINE = ViCommandUtil.COMMAND_ID_PREFIX + "command_line";
    /** ^ */
    public static final String COMMAND_ID_FIRST_NON_BLANK = ViCommandUtil.COMMAND_ID_PREFIX + "first_non_blank";
    /** Ctrl+E */
    public static final String COMMAND_ID_SCROLL_DOWN = ViCommandUtil.COMMAND_ID_PREFIX + "scroll_lines_downward";
    /** Ctrl+Y */
    public static final String COMMAND_ID_SCROLL_UP = ViCommandUtil.COMMAND_ID_PREFIX + "scroll_lines_upward";
    /** &gt;&gt; */
    public static final String COMMAND_ID_SHIFT_RIGHT_LINES = ViCommandUtil.COMMAND_ID_PREFIX + "shift_right_lines";
    /** &gt; with a motion */
    public static final String COMMAND_ID_SHIFT_RIGHT_RANGES = ViCommandUtil.COMMAND_ID_PREFIX + "shift_right_ranges";
    /** &lt;&lt; */
    public static final String COMMAND_ID_SHIFT_LEFT_LINES = ViCommandUtil.COMMAND_ID_PREFIX + "shift_left_lines";
    /** &lt; with a motion */
    public static final String COMMAND_ID_SHIFT_LEFT_RANGES = ViCommandUtil.COMMAND_ID_PREFIX + "shift_left_ranges";

    /** id to logic */
    private final Map<String, AbstractEclipseViCommandLogic> logicMap = new HashMap<String, AbstractEclipseViCommandLogic>();

    /**
     * fills the command table.
     */
    public EclipseViCommandManager() {
        // Each id gets its own new instance; a put with an id that is already present would
        // silently replace the earlier logic.
        logicMap.put(COMMAND_ID_PUT_AFTER, new PutTextAfter());
        logicMap.put(COMMAND_ID_PUT_BEFORE, new PutTextBefore());
        logicMap.put(COMMAND_ID_YANK_LINES, new YankLines());
        logicMap.put(COMMAND_ID_NEW_LINE_BELOW, new InsertNewLineBelowTheLine());
        logicMap.put(COMMAND_ID_SEARCH_FORWARD, new SearchForward());
        logicMap.put(COMMAND_ID_SEARCH_BACKWARD, new SearchBackward());
        logicMap.put(COMMAND_ID_COMMAND_LINE, new SwitchToCommandLineMode());
        logicMap.put(COMMAND_ID_FIRST_NON_BLANK, new ToTheFirstNSCharOfTheLine());
        logicMap.put(COMMAND_ID_SCROLL_DOWN, new ScrollLinesDownwardExtra());
        logicMap.put(COMMAND_ID_SCROLL_UP, new ScrollLinesUpwardExtra());
        logicMap.put(COMMAND_ID_SHIFT_RIGHT_LINES, new ShiftRightLines());
        logicMap.put(COMMAND_ID_SHIFT_RIGHT_RANGES, new ShiftRightRanges());
        logicMap.put(COMMAND_ID_SHIFT_LEFT_LINES, new ShiftLeftLines());
        logicMap.put(COMMAND_ID_SHIFT_LEFT_RANGES, new ShiftLeftRanges());
        logicMap.put(DeleteHandler.VI_COMMAND_ID_DELETE_LINES, new DeleteLines());
        // The delete-ranges id and the cut-ranges id each get a separate DeleteRanges object, so
        // these two ids run the same removal logic.
        logicMap.put(DeleteHandler.VI_COMMAND_ID_DELETE_RANGES, new DeleteRanges());
        logicMap.put(CutHandler.VI_COMMAND_ID_CUT_RANGES, new DeleteRanges());
        logicMap.put(CutHandler.VI_COMMAND_ID_CUT_LINES, new CutLines());
        // This id is written inline rather than as a constant, so any code that runs it must build
        // the same prefix plus "c_bs" string.
        logicMap.put(ViCommandUtil.COMMAND_ID_PREFIX + "c_bs", new DeleteLastCommandLineChar());
        logicMap.put(ViCommandUtil.COMMAND_ID_SEARCH, new Search());
        // Search next and search previous both map to SearchRepeat, so the table alone does not
        // tell the two directions apart.
        logicMap.put(ViCommandUtil.COMMAND_ID_SEARCH_NEXT, new SearchRepeat());
        logicMap.put(ViCommandUtil.COMMAND_ID_SEARCH_PREVIOUS, new SearchRepeat());
        // The key is a constant from the command-line parser, so ids produced by parsing typed
        // command lines are resolved in the same table as key commands.
        logicMap.put(CommandLineParseDelegate.COMMAND_ID_GO_TO_LINE, new GoToLine());
    }

    /**
     * @param commandId vi command id
     * @return its logic, or null for an unknown id
     */
    public AbstractEclipseViCommandLogic getCommandLogic(String commandId) {
        // A missing id returns null, which the executor turns into failure. For example, with
        // chain ids [a, b] where a has no entry, b is never run and the result is false.
        return logicMap.get(commandId);
    }

    /**
     * @param commandId vi command id
     * @return true if the command is a motion, which an operator such as d can take
     */
    public boolean isMotionCommand(String commandId) {
        // Only the first-non-blank id counts as a motion, so every other id, the searches
        // included, returns false. Calling equals on the constant makes a null id give false
        // instead of throwing.
        return COMMAND_ID_FIRST_NON_BLANK.equals(commandId);
    }
}
