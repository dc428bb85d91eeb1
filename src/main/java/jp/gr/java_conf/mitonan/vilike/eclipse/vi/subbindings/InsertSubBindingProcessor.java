/*
 * Handles keys in insert mode. Ordinary keys and Delete return null and leave the event as it is.
 * ESC clears the session.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;

import org.eclipse.swt.events.KeyEvent;

/**
 * insert mode processor: keys go into the text; ESC returns to normal mode.
 */
class InsertSubBindingProcessor extends AbstractViSubBindingProcessor {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcess(KeyEvent event, EclipseEditorSession session) throws Exception {
        // event.doit is left unchanged, so the key is not cancelled here and the widget handles
        // it.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnEscKey(KeyEvent event, EclipseEditorSession session) throws Exception {
        // ESC resets the session; unlike normal mode, the event is not cancelled.
        session.clear();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object doProcessOnDelKey(KeyEvent event, EclipseEditorSession session) throws Exception {
        return null;
    }
}
