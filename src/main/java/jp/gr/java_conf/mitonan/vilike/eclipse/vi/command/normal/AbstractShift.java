package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

/**
 * Shifts lines: right adds a tab at each non-empty line's start, left removes one leading tab or
 * up to a tab's width of spaces. The caret goes to the first line's first non-blank.
 */
public abstract class AbstractShift extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final StyledText styledText = session.getStyledText();
    final int[] startEndLineIdx = getStartEndLineIdx( parameter, styledText );
    for( int lineIdx = startEndLineIdx[0]; lineIdx <= startEndLineIdx[1]; lineIdx++ )
    {
      final int lineOffset = styledText.getOffsetAtLine( lineIdx );
      final String line = styledText.getLine( lineIdx );
      if( !isShiftLeft() )
      {
        if( line.length() > 0 )
        {
          styledText.replaceTextRange( lineOffset, 0, "\t" );
        }
      }
      else if( line.startsWith( "\t" ) )
      {
        styledText.replaceTextRange( lineOffset, 1, "" );
      }
      else
      {
        int spaces = 0;
        while( spaces < line.length() && spaces < styledText.getTabs()
               && line.charAt( spaces ) == ' ' )
        {
          spaces++;
        }
        styledText.replaceTextRange( lineOffset, spaces, "" );
      }
    }
    styledText.setCaretOffset( styledText.getOffsetAtLine( startEndLineIdx[0] ) );
    return delegateOtherCommandLogic( parameter, session, "ToTheFirstNSCharOfTheLine" );
  }

  protected abstract boolean isShiftLeft();

  protected abstract int[] getStartEndLineIdx( ViCommandParameter parameter,
                                               StyledText styledText );

  /**
   * The caret's line and count - 1 lines below it, clamped to the last line.
   */
  protected int[] getStartEndLineIdxByLines( final ViCommandParameter parameter,
                                             final StyledText styledText )
  {
    final int startLineIdx = styledText.getLineAtOffset( styledText.getCaretOffset() );
    final int endLineIdx =
      Math.min( startLineIdx + parameter.getInputNumber() - 1, styledText.getLineCount() - 1 );
    return new int[] { startLineIdx, endLineIdx };
  }

  /**
   * The lines from the command's start offset to the caret after the motion.
   */
  protected int[] getStartEndLineIdxByRanges( final ViCommandParameter parameter,
                                              final StyledText styledText )
  {
    final int startLineIdx = styledText.getLineAtOffset( parameter.getStartWidgetOffset() );
    final int caretLineIdx = styledText.getLineAtOffset( styledText.getCaretOffset() );
    return new int[] { Math.min( startLineIdx, caretLineIdx ),
                       Math.max( startLineIdx, caretLineIdx ) };
  }
}
