package jp.gr.java_conf.mitonan.vilike.eclipse.vi;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.logging.Log;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.SubBindingProcessorFactory;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CommandLineHandler;
import jp.gr.java_conf.mitonan.vilike.vi.ViMode;
import jp.gr.java_conf.mitonan.vilike.vi.ViModeManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.VerifyEvent;

/**
 * hands each key of an editor to the processor of its current vi mode.
 */
class ViKeyListener implements VerifyKeyListener {
    /** Logger */
    private static final Log LOG = Log.getLog(ViKeyListener.class);
    /** handler id of the command line */
    private static final String HANDLER_ID_COMMAND_LINE = "CommandLine";
    /** session */
    private final EclipseEditorSession session;

    /**
     * @param session the editor's session
     */
    ViKeyListener(EclipseEditorSession session) {
        this.session = session;
    }

    /**
     * {@inheritDoc}
     */
    public void verifyKey(VerifyEvent event) {
        // A modifier pressed alone arrives as an event of its own and changes nothing.
        if ((event.keyCode & SWT.MODIFIER_MASK) != 0 && event.character == 0) {
            return;
        }
        try {
            ViModeManager modeManager = session.getViModeManager();
            boolean commandLine = modeManager.getCurrentViMode() == ViMode.COMMANDLINE;
            SubBindingProcessorFactory.getInstance(modeManager).process(event);
            // Enter completes the command line
            if (commandLine && SWT.CR == event.keyCode) {
                CommandLineHandler handler = (CommandLineHandler) ViLikePlugin.getDefault().getSubBindingManager()
                        .getViCommandHandlerById(HANDLER_ID_COMMAND_LINE);
                handler.setInputCompleted(true);
                if (handler.execute(session) == null) {
                    session.clear();
                }
            // ESC cancels it
            } else if (commandLine && SWT.ESC == event.keyCode) {
                session.clear();
            }
        } catch (Exception e) {
            LOG.warn("Error occured on a key event", e);
            session.clear();
        }
    }
}
