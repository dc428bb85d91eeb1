/*
 * Runs a vi command whose repeat count is the digits typed before the handler's prefix, and passes
 * the last typed character along with it. Subclasses can override the parameter-taking doExecute
 * to supply their own parameter.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;

import org.apache.commons.lang.math.NumberUtils;

/**
 * base class of generic sub binding handlers.
 */
public abstract class AbstractGenericHandler extends AbstractBaseViCommandHandler {
    /**
     * {@inheritDoc}
     */
    @Override
    protected ViCommandResult doExecute(EclipseEditorSession session) throws Exception {
        String buf = session.getCurrentBuffer();
        // This is null when the prefix is absent, and then nothing runs and null is returned; a
        // prefix at index 0 gives "1". For "3fx" with prefix "f", the count string is "3", the
        // count is 3 and the specified character is 'x'.
        String inputNumberStr = getInputNumberStr(buf, getCommandPrefix());
        if (inputNumberStr != null) {
            // NumberUtils.toInt yields 0 for text it cannot parse.
            int inputNumber = NumberUtils.toInt(inputNumberStr);
            ViCommandParameter parameter = ViCommandUtil.createViCommandParameter(getViCommandId(buf), inputNumber);
            if (buf.length() > 0) {
                parameter.setSpecifiedChar(buf.charAt(buf.length() - 1));
            }
            return doExecute(parameter, session);
        }
        return null;
    }

    /**
     * Processing.
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @return result
     * @throws Exception exception
     */
    protected ViCommandResult doExecute(ViCommandParameter parameter, EclipseEditorSession session) throws Exception {
        return commandExecutor.execute(parameter, session);
    }
}
