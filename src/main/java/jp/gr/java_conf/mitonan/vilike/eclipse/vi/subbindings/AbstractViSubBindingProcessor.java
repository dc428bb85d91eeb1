package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import jp.gr.java_conf.mitonan.vilike.eclipse.logging.Log;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.SubBindingViCommandHandler;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**
 * base class of sub binding processors.
 */
public abstract class AbstractViSubBindingProcessor implements ViSubBindingProcessor {
    /** Logger */
    protected static final Log LOG = Log.getLog(AbstractViSubBindingProcessor.class);

    /**
     * {@inheritDoc}
     */
    public Object process(KeyEvent event) throws Exception {
        // The session is fetched on every key rather than stored, so one shared processor instance
        // always works on whichever editor is current.
        Object result = null;
        EclipseEditorSession session = ViContext.getInstance().getCurrentEditorSession();
        if (SWT.ESC == event.keyCode) {
            // ESC and DEL skip setKeyBuffer, so neither is ever recorded as the current character.
            result = doProcessOnEscKey(event, session);
        } else if (SWT.DEL == event.keyCode) {
            result = doProcessOnDelKey(event, session);
        } else {
            // The character is recorded before doProcess runs, so subclasses already see it in the
            // session.
            setKeyBuffer(event.character, session);
            result = doProcess(event, session);
        }
        return result;
    }

    /**
     * Processing.
     * @param event KeyEvent
     * @param session EclipseEditorSession
     * @return result Object
     * @throws Exception exception occurred
     */
    protected abstract Object doProcess(KeyEvent event, EclipseEditorSession session) throws Exception;

    /**
     * Processing on esc key.
     * @param event KeyEvent
     * @param session EclipseEditorSession
     * @return result Object
     * @throws Exception exception occurred
     */
    protected abstract Object doProcessOnEscKey(KeyEvent event, EclipseEditorSession session) throws Exception;

    /**
     * Processing on delete key.
     * @param event KeyEvent
     * @param session EclipseEditorSession
     * @return result Object
     * @throws Exception exception occurred
     */
    protected abstract Object doProcessOnDelKey(KeyEvent event, EclipseEditorSession session) throws Exception;

    /**
     * the command execute.
     * @param event KeyEvent
     * @param session EclipseEditorSession
     * @param handler SubBindingViCommandHandler
     * @return ViCommandResult
     * @throws Exception exception occurred
     */
    protected ViCommandResult executeHandler(KeyEvent event, EclipseEditorSession session, SubBindingViCommandHandler handler) throws Exception {
        // A missing handler gives a null result instead of an error;
        // CommandLineSubBindingProcessor treats null as "go on to the normal handler".
        if (handler != null) {
            return handler.execute(session);
        }
        return null;
    }

    /**
     * set key buffer.
     * @param ch character
     * @param session EclipseEditorSession
     */
    protected void setKeyBuffer(char ch, EclipseEditorSession session) {
        // Control characters such as BS, Ctrl+H or Enter are not stored as the current character.
        if (!Character.isISOControl(ch)) {
            session.setCurrentChar(ch);
        }
    }
}
