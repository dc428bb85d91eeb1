package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.logging.Log;
import jp.gr.java_conf.mitonan.vilike.eclipse.util.EditorUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandExecutor;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.custom.StyledText;

/**
 * base class of sub binding handlers.
 */
public abstract class AbstractBaseViCommandHandler implements SubBindingViCommandHandler {
    /** EclipseViCommandExecutor */
    protected EclipseViCommandExecutor commandExecutor = new EclipseViCommandExecutor();
    /** id */
    protected String id;
    /** Logger */
    protected static final Log LOG = Log.getLog(AbstractBaseViCommandHandler.class);

    /**
     * {@inheritDoc}
     */
    public final ViCommandResult execute(EclipseEditorSession session) throws Exception {
        ViCommandResult result = null;
        // When the buffer is not accepted, nothing runs and null is returned, but the status line
        // is still refreshed.
        if (isHandle(session.getCurrentBuffer())) {
            result = doExecute(session);
            // 行全体のハイライトを表示
            EditorUtil.paintLineHighLight(session.getEditor());

            // In normal mode the caret is reset to its normal-mode form after every executed
            // command.
            if (session.getViModeManager().getCurrentViMode().isNormalMode()) {
                StyledText styledText = session.getStyledText();
                session.getViModeManager().toNormalModeCaret(styledText);
            }
        }
        session.setStatusLineMessage();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public String getId() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * {@inheritDoc}
     */
    public abstract boolean isHandle(String buf);

    /**
     * {@inheritDoc}
     */
    public abstract String getCommandPrefix();

    /**
     * {@inheritDoc}
     */
    public abstract String getViCommandId(String buf);

    /**
     * Processing.
     * @param session EclipseEditorSession
     * @return result
     * @throws Exception exception
     */
    protected abstract ViCommandResult doExecute(EclipseEditorSession session) throws Exception;

    /**
     * is handle.
     * @param buf buffer
     * @param ch character
     * @return true if handled
     */
    protected boolean isHandle(String buf, char ch) {
        // Accepts the char with exactly one character after it. For 'f': "3fx" and "fx" pass
        // (count 3 and 1), "3f" is too short and fails.
        return isHandle(buf, String.valueOf(ch), 1);
    }

    /**
     * is handle.
     * @param buf buffer
     * @param str string
     * @param aftLength aftLength
     * @return boolean.
     */
    protected boolean isHandle(String buf, String str, int aftLength) {
        // The buffer must be at least str plus aftLength characters long.
        if (buf == null || str == null || buf.length() < str.length() + aftLength) {
            return false;
        }
        // indexOf takes the first occurrence. If str is absent, idx is -1, the count string is
        // null and isNumeric rejects it.
        int idx = buf.indexOf(str);

        String inputNumberStr = getInputNumberStr(buf, str);
        // Everything before str must be digits, and exactly aftLength characters must follow it.
        // Example: buf "12ab", str "a", aftLength 1 gives idx 2, count "12", 4-(2+1)=1, so true.
        if (StringUtils.isNumeric(inputNumberStr) && (buf.length() - (idx + str.length())) == aftLength) {
            return true;
        }
        return false;
    }

    /**
     * get input string of number.
     * @param buf buffer
     * @param str prefix
     * @return input string of number
     */
    protected String getInputNumberStr(String buf, String str) {
        return getInputNumberStr(buf, buf.indexOf(str));
    }

    /**
     * get input string of number.
     * @param buf buffer
     * @param idx index
     * @return input string of number
     */
    protected String getInputNumberStr(String buf, int idx) {
        String inputNumberStr = null;
        // No leading count means a count of 1; a negative index gives null.
        if (idx == 0) {
            inputNumberStr = String.valueOf(1);
        } else if (idx > 0) {
            inputNumberStr = buf.substring(0, idx);
        }
        return inputNumberStr;
    }
}
