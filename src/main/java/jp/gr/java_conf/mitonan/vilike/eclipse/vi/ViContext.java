package jp.gr.java_conf.mitonan.vilike.eclipse.vi;

import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.mitonan.vilike.vi.Register;

import org.eclipse.ui.texteditor.ITextEditor;

/**
 * the vi state shared by all editors: the sessions, the current one and the register.
 */
public final class ViContext {
    /** instance */
    private static final ViContext INSTANCE = new ViContext();
    /** a session per editor */
    private final Map<ITextEditor, EclipseEditorSession> sessions = new HashMap<ITextEditor, EclipseEditorSession>();
    /** the unnamed register */
    private final Register register = new Register();
    /** current session */
    private EclipseEditorSession currentEditorSession;

    /**
     * no other instance.
     */
    private ViContext() {
    }

    /**
     * @return instance
     */
    public static ViContext getInstance() {
        return INSTANCE;
    }

    /**
     * makes the editor's session current, creating it the first time.
     * @param editor the activated editor
     */
    public void activate(ITextEditor editor) {
        EclipseEditorSession session = sessions.get(editor);
        if (session == null) {
            session = new EclipseEditorSession(editor);
            sessions.put(editor, session);
        }
        currentEditorSession = session;
    }

    /**
     * @return current session
     */
    public EclipseEditorSession getCurrentEditorSession() {
        return currentEditorSession;
    }

    /**
     * @return the unnamed register
     */
    public Register getRegister() {
        return register;
    }
}
