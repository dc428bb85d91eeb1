/*
 * Opens a new line below the caret's line: it moves to the line end, inserts that line's own
 * delimiter, then moves down onto the new empty line.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyledText;

public class InsertNewLineBelowTheLine extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final String delimiter = getLineDelimiterAtCurrentLine( session );
    final StyledText styledText = session.getStyledText();
    styledText.invokeAction( ST.LINE_END );
    styledText.insert( delimiter );
    // The inserted delimiter sits after the caret, so LINE_DOWN is needed to step onto the new
    // line.
    styledText.invokeAction( ST.LINE_DOWN );

    return true;
  }

}
