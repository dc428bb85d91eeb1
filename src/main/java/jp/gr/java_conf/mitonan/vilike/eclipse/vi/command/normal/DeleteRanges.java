/*
 * Deletes by widget offsets between where the command began and where the motion left the caret,
 * in either direction. The removed text replaces the register's content, and the caret ends at the
 * lower end of the range.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

/**
 * Deletes the text between the command's start offset and the caret after the motion, storing it
 * in the register first.
 */
public class DeleteRanges extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    // Using min and max lets backward motions work: start 10 with the caret at 4 gives the range
    // 4..10, length 6; equal offsets give an empty range.
    final int start = Math.min( parameter.getStartWidgetOffset(), styledText.getCaretOffset() );
    final int end = Math.max( parameter.getStartWidgetOffset(), styledText.getCaretOffset() );

    ViContext.getInstance().getRegister().put( styledText.getTextRange( start, end - start ) );
    styledText.replaceTextRange( start, end - start, "" );
    // The caret goes to start because the old caret may lie past the text that was just removed.
    styledText.setCaretOffset( start );
    return true;
  }
}
