package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

/**
 * a handler of typed vi commands.
 */
public interface SubBindingViCommandHandler {

    /**
     * run the command in the session's buffer.
     * @param session EclipseEditorSession
     * @return result, or null when the buffer is not accepted
     * @throws Exception exception occurred
     */
    ViCommandResult execute(EclipseEditorSession session) throws Exception;

    /**
     * @return id
     */
    String getId();

    /**
     * @param id id
     */
    void setId(String id);

    /**
     * @param buf buffer
     * @return true if the buffer is a whole command of this handler
     */
    boolean isHandle(String buf);

    /**
     * @return the first character of the command, or null to stay out of the normal mode lookup
     */
    String getCommandPrefix();

    /**
     * @param buf buffer
     * @return the vi command id
     */
    String getViCommandId(String buf);
}
