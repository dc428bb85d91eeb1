/*
 * Runs the command typed on the vi command line by handing the buffer and the input-completed flag
 * to the plugin's CommandLineParseDelegate. A buffer is accepted when the delegate returns a
 * parameter. doExecute parses again and runs the result, and once input is completed it switches
 * back to normal mode and clears the key buffer.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;
import jp.gr.java_conf.mitonan.vilike.vi.command.cmdline.CommandLineParseDelegate;

import org.eclipse.swt.custom.StyledText;

/**
 * CommandLineHandler.
 */
public class CommandLineHandler extends FixedCommandHandler {
    /** CommandLineParseDelegate */
    private CommandLineParseDelegate parseDelegate;
    /** 入力完了フラグ */
    private boolean isInputCompleted = false;

    /**
     * Create new instance.
     */
    public CommandLineHandler() {
        parseDelegate = ViLikePlugin.getDefault().getCommandLineParseDelegate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHandle(String buf) {
        // The same flag is passed here and in doExecute, so both parses see the same completion
        // state.
        if (parseDelegate.parse(buf, isInputCompleted) != null) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViCommandResult doExecute(EclipseEditorSession session) throws Exception {
        ViCommandResult result = null;
        ViCommandParameter newParameter = parseDelegate.parse(session.getCurrentBuffer(), isInputCompleted);
        // An unparseable buffer clears the session instead of running anything.
        if (newParameter == null) {
            session.clear();
        } else {
            result = super.doExecute(newParameter, session);
        }

        // After completed input, the result carries the new normal mode so that callers learn of
        // the switch.
        if (isInputCompleted) {
            StyledText styledText = session.getStyledText();
            session.getViModeManager().toNormalMode(styledText);
            result.setViMode(session.getViModeManager().getCurrentViMode());
            // キーバッファをクリアする。
            session.clearKeyBuffer();
        }
        return result;
    }

    /**
     * setter
     * @param isInputCompleted wheter the input is completed or not
     */
    public void setInputCompleted(boolean isInputCompleted) {
        // CommandLineSubBindingProcessor resets this to false on every lookup of the handler.
        this.isInputCompleted = isInputCompleted;
    }
}
