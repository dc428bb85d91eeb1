/*
 * Interprets normal-mode keys: each key event is cancelled, then the session's key buffer is
 * matched. Ctrl+E and Ctrl+Y go straight to the scroll commands with the buffer's count. Any other
 * buffer is looked up in the SubBindingManager, and a matching handler runs. The buffer is cleared
 * after a result unless the mode is now command-line. It is also cleared when nothing matches and
 * it is not all digits, so counts can build up.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandExecutor;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandManager;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.SubBindingViCommandHandler;
import jp.gr.java_conf.mitonan.vilike.vi.ViMode;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;
import jp.gr.java_conf.mitonan.vilike.vi.util.StringPattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**
 * normal mode processor: every key is consumed and builds up the command in the key buffer.
 */
class NormalSubBindingProcessor extends AbstractViSubBindingProcessor {
    /** SubBindingManager */
    private SubBindingManager bindingManager = ViLikePlugin.getDefault().getSubBindingManager();
    /** EclipseViCommandExecutor */
    private EclipseViCommandExecutor commandExecutor = new EclipseViCommandExecutor();

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcess(KeyEvent event, EclipseEditorSession session) throws Exception {
        // Cancelling the event keeps the typed key out of the text.
        event.doit = false;
        ViCommandResult result = null;
        String buf = session.getCurrentBuffer();
        String scrollCommandId = getScrollCommandId(event);
        if (scrollCommandId != null) {
            // the count typed before Ctrl+E / Ctrl+Y
            int inputNumber = NumberUtils.toInt(StringPattern.splitCommandStr(buf)[0], 1);
            result = commandExecutor.execute(ViCommandUtil.createViCommandParameter(scrollCommandId, inputNumber), session);
            // The count was used by the scroll and must not prefix the next command.
            session.clearKeyBuffer();
        } else {
            // A null handler means no handler accepts the buffer as it stands.
            SubBindingViCommandHandler handler = bindingManager.getViCommandHandlerFromSub(buf);
            if (handler != null) {
                result = executeHandler(event, session, handler);
                // A command that switched to the command line has set its own buffer.
                if (result != null && session.getViModeManager().getCurrentViMode() != ViMode.COMMANDLINE) {
                    session.clearKeyBuffer();
                }
            } else if (!StringUtils.isNumeric(buf)) {
                // StringUtils.isNumeric is true for all-digit and empty strings, so "12" waits for
                // its command while an unmatched "12x" is dropped.
                session.clearKeyBuffer();
            }
        }
        // The status line is refreshed on every key, after any clearing above.
        session.setStatusLineMessage();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnEscKey(KeyEvent event, EclipseEditorSession session) throws Exception {
        // ESC cancels the event and resets the session, dropping any half-typed command.
        event.doit = false;
        session.clear();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnDelKey(KeyEvent event, EclipseEditorSession session) throws Exception {
        // Delete is swallowed without changing the buffer or the text.
        event.doit = false;
        return null;
    }

    /**
     * getScrollCommandId.
     * @param event KeyEvent
     * @return the scroll command of Ctrl+E or Ctrl+Y, otherwise null.
     */
    private String getScrollCommandId(KeyEvent event) {
        String result = null;
        // stateMask must equal SWT.CTRL exactly, so Ctrl+Shift+E does not match and goes to the
        // handler lookup.
        if (SWT.CTRL == event.stateMask && 'e' == event.keyCode) {
            result = EclipseViCommandManager.COMMAND_ID_SCROLL_DOWN;
        } else if (SWT.CTRL == event.stateMask && 'y' == event.keyCode) {
            result = EclipseViCommandManager.COMMAND_ID_SCROLL_UP;
        }
        return result;
    }
}
