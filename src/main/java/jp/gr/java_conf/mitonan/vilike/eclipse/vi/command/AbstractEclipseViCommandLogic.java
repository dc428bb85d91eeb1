package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command;

import jp.gr.java_conf.mitonan.vilike.eclipse.logging.Log;
import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextUtilities;

/**
 * base class of the vi command logics.
 */
public abstract class AbstractEclipseViCommandLogic {
    /** Logger */
    protected static final Log LOG = Log.getLog(AbstractEclipseViCommandLogic.class);
    /** package of the logics that delegateOtherCommandLogic runs */
    private static final String NORMAL_PACKAGE = AbstractEclipseViCommandLogic.class.getPackage().getName() + ".normal.";

    /**
     * run the command.
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @return true if it succeeded
     * @throws Exception exception occurred
     */
    public boolean execute(ViCommandParameter parameter, EclipseEditorSession session) throws Exception {
        return doExecute(parameter, session);
    }

    /**
     * Processing.
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @return true if it succeeded
     * @throws Exception exception occurred
     */
    protected abstract boolean doExecute(ViCommandParameter parameter, EclipseEditorSession session) throws Exception;

    /**
     * the delimiter of the caret's line; the document's default one on the last line, which has none.
     * @param session EclipseEditorSession
     * @return line delimiter
     * @throws BadLocationException bad caret offset
     */
    protected String getLineDelimiterAtCurrentLine(EclipseEditorSession session) throws BadLocationException {
        IDocument document = session.getDocument();
        int modelOffset = OffsetCalcUtil.widgetOffset2modelOffset(session.getEditor(), session.getStyledText().getCaretOffset());
        String delimiter = document.getLineDelimiter(document.getLineOfOffset(modelOffset));
        if (delimiter == null) {
            delimiter = TextUtilities.getDefaultLineDelimiter(document);
        }
        return delimiter;
    }

    /**
     * run another logic of the normal commands.
     * @param parameter ViCommandParameter
     * @param session EclipseEditorSession
     * @param logicName simple class name of the logic
     * @return true if it succeeded
     * @throws Exception exception occurred
     */
    protected boolean delegateOtherCommandLogic(ViCommandParameter parameter, EclipseEditorSession session, String logicName) throws Exception {
        AbstractEclipseViCommandLogic logic = (AbstractEclipseViCommandLogic) Class.forName(NORMAL_PACKAGE + logicName)
                .getDeclaredConstructor().newInstance();
        return logic.execute(parameter, session);
    }
}
