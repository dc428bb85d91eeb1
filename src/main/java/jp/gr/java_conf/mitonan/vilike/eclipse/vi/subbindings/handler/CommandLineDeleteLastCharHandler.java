/*
 * Command-line handler that erases the last typed character by running one fixed command once,
 * whatever the buffer holds.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;

/**
 * DeleteLastCharHandler.
 *
 */
public class CommandLineDeleteLastCharHandler extends CommandLineHandler {
    private static final String VI_COMMAND_ID_C_BS = "jp.gr.java_conf.mitonan.vilike.command.c_bs";

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHandle(String buf) {
        // Always true, so the base execute runs doExecute for any buffer.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViCommandResult doExecute(EclipseEditorSession session) throws Exception {
        // Overrides the parsing doExecute of CommandLineHandler, so this handler skips the parse
        // delegate and the mode switch on completed input.
        ViCommandParameter parameter = ViCommandUtil.createViCommandParameter(VI_COMMAND_ID_C_BS, 1);
        return super.doExecute(parameter, session);
    }
}
