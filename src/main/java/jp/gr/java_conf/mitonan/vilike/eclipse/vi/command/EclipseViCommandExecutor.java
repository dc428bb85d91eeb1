package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;

import org.eclipse.swt.custom.StyledText;

/**
 * runs the logic of a vi command, then its chained commands while they succeed.
 */
public class EclipseViCommandExecutor {
    /**
     * run a command.
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @return ViCommandResult
     * @throws Exception exception occurred
     */
    public ViCommandResult execute(ViCommandParameter parameter, EclipseEditorSession session) throws Exception {
        StyledText styledText = session.getStyledText();
        int caretOffset = styledText.getCaretOffset();
        parameter.setStartWidgetOffset(caretOffset);
        session.setBaseLocation(caretOffset - styledText.getOffsetAtLine(styledText.getLineAtOffset(caretOffset)));

        EclipseViCommandManager commandManager = ViLikePlugin.getDefault().getCommandManager();
        boolean success = run(commandManager.getCommandLogic(parameter.getCommandId()), parameter, session);
        for (String chainCommandId : parameter.getChainCommandIds()) {
            if (!success) {
                break;
            }
            success = run(commandManager.getCommandLogic(chainCommandId), parameter, session);
        }
        return new ViCommandResult(success);
    }

    /**
     * run one logic.
     * @param logic the logic; null for an unknown command
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @return true if it succeeded
     * @throws Exception exception occurred
     */
    private boolean run(AbstractEclipseViCommandLogic logic, ViCommandParameter parameter, EclipseEditorSession session) throws Exception {
        return logic != null && logic.execute(parameter, session);
    }
}
