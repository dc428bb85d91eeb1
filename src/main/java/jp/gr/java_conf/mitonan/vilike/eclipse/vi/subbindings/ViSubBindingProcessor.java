package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import org.eclipse.swt.events.KeyEvent;

/**
 * a sub binding processor interface.
 */
public interface ViSubBindingProcessor {

    /**
     * Processing.
     * @param event KeyEvent
     * @return result Object
     * @throws Exception
     *             exception occurred
     */
    Object process(KeyEvent event) throws Exception;
}
