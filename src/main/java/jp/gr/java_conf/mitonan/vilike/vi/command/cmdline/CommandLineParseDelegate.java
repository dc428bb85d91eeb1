package jp.gr.java_conf.mitonan.vilike.vi.command.cmdline;

import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * turns a completed command line into the command it stands for.
 */
public class CommandLineParseDelegate {
    /** go to line N */
    public static final String COMMAND_ID_GO_TO_LINE = ViCommandUtil.COMMAND_ID_PREFIX + "go_to_line";

    /**
     * parse a command line.
     * @param buf the command line, with its leading ':', '/' or '?'
     * @param isInputCompleted true once Enter was typed
     * @return the command, or null when the line is incomplete or no command
     */
    public ViCommandParameter parse(String buf, boolean isInputCompleted) {
        if (!isInputCompleted || buf == null || buf.length() < 2) {
            return null;
        }
        String body = buf.substring(1);
        switch (buf.charAt(0)) {
        case '/':
        case '?':
            return ViCommandUtil.createViCommandParameter(ViCommandUtil.COMMAND_ID_SEARCH, 1);
        case ':':
            if (StringUtils.isNumeric(body)) {
                return ViCommandUtil.createViCommandParameter(COMMAND_ID_GO_TO_LINE, NumberUtils.toInt(body, Integer.MAX_VALUE));
            }
            return null;
        default:
            return null;
        }
    }
}
