/*
 * Handles keystrokes in command-line mode by delegating to two handlers looked up by id in the
 * plugin's shared SubBindingManager. The base class routes each key: Esc goes to
 * doProcessOnEscKey, Delete goes to doProcessOnDelKey (which reuses doProcess), and any other key
 * goes to doProcess after its character is buffered. doProcess first runs the delete-last-char
 * handler for erase keys and then the general command-line handler. Each handler fetch resets that
 * handler's input-completed flag.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CommandLineHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.SubBindingViCommandHandler;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**
 * commandline mode processor.
 */
class CommandLineSubBindingProcessor extends AbstractViSubBindingProcessor {
    /**
     * HANDLER_ID_DELETE_LAST_CHAR
     */
    private static final String HANDLER_ID_DELETE_LAST_CHAR = "CommandLineDeleteLastChar";
    /**
     * HANDLER_ID_NORMAL
     */
    private static final String HANDLER_ID_NORMAL = "CommandLine";
    /** SubBindingManager */
    private SubBindingManager bindingManager = ViLikePlugin.getDefault().getSubBindingManager();

    /**
     * Create new instance.
     */
    public CommandLineSubBindingProcessor() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcess(KeyEvent event, EclipseEditorSession session) throws Exception {
        // doProcessメソッド実行時に必ず呼び出すこと！
        event.doit = false;
        ViCommandResult result = null;
        SubBindingViCommandHandler handler = null;
        // Backspace, Delete and Ctrl+H first erase the last character. The general handler then
        // runs only if that step gave no result or succeeded, so a failed erase skips it.
        if (isDeleteLastCharKeyEvent(event)) {
            // 最後に入力した文字を削除する場合
            handler = getCommandLineHandler(HANDLER_ID_DELETE_LAST_CHAR);
            result = executeHandler(event, session, handler);
        }
        if (result == null || result.isSuccess()) {
            handler = getCommandLineHandler(HANDLER_ID_NORMAL);
            result = executeHandler(event, session, handler);
        }
        // The method returns null whatever the handlers report.
        session.setStatusLineMessage();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnDelKey(KeyEvent event, EclipseEditorSession session) throws Exception {
        // Delete bypasses setKeyBuffer in the base class, so no character is buffered before
        // doProcess treats it as an erase key.
        return doProcess(event, session);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnEscKey(KeyEvent event, EclipseEditorSession session) {
        // doProcessOnEscKeyメソッド実行時に必ず呼び出すこと！
        event.doit = true;
        return null;
    }

    /**
     * isDeleteLastCharKeyEvent.
     * @param event KeyEvent
     * @return boolean.
     */
    private boolean isDeleteLastCharKeyEvent(KeyEvent event) {
        // stateMask must equal CTRL exactly, so Ctrl with another modifier does not match, and
        // keyCode is compared with lowercase 'h'.
        boolean result = false;
        if (SWT.BS == event.keyCode) {
            result = true;
        } else if (SWT.DEL == event.keyCode) {
            result = true;
        } else if (SWT.CTRL == event.stateMask && 'h' == event.keyCode) {
            result = true;
        }
        return result;
    }

    /**
     * getCommandLineHandler.
     * @param handlerId handlerId
     * @return SubBindingViCommandHandler.
     */
    private SubBindingViCommandHandler getCommandLineHandler(String handlerId) {
        // The manager returns the same registered instance on each lookup, so the flag reset below
        // stays on that shared handler. An unregistered id yields null, which executeHandler turns
        // into a null result.
        SubBindingViCommandHandler handler = bindingManager.getViCommandHandlerById(handlerId);
        if (handler == null) {
            return handler;
        }

        if (handler instanceof CommandLineHandler) {
            // 「Enter」キー以外の値が入力された場合は、非完了状態。
            ((CommandLineHandler) handler).setInputCompleted(false);
        }
        return handler;
    }
}
