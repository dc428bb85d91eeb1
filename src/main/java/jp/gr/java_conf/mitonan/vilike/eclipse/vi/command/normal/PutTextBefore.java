/*
 * Supplies the put-before hooks to AbstractPuttingTextBA. Line-wise text goes at the start of the
 * current line; other text goes at the caret.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public class PutTextBefore extends AbstractPuttingTextBA
{
  @Override
  protected int getStartOffset( final IDocument realText, final int modelOffset,
                                final String text ) throws BadLocationException
  {
    int modelStartOffset = modelOffset;
    final int lineIdx = realText.getLineOfOffset( modelOffset );
    final String lineDelimiter = realText.getLineDelimiter( lineIdx );
    if( isLines( text, lineDelimiter ) )
    {
      // Inserting at the line start puts the whole lines above the current one.
      modelStartOffset = realText.getLineOffset( lineIdx );
    }
    return modelStartOffset;
  }

  @Override
  protected void setCaretOffset( final ViCommandParameter parameter,
                                 final EclipseEditorSession session, final String text )
                                                                                        throws Exception
  {
    final int inputNumber = parameter.getInputNumber();
    final String delimiter = getLineDelimiterAtCurrentLine( session );
    final StyledText styledText = session.getStyledText();

    if( isLines( text, delimiter ) )
    {
      // If the caret still sits at the command's start offset, it is first pushed past all
      // inserted copies, so the upward move that follows counts from below them.
      if( parameter.getStartWidgetOffset() == styledText.getCaretOffset() )
      {
        styledText.setCaretOffset( parameter.getStartWidgetOffset() + text.length()
                                   * inputNumber );
      }
      // Moves up by the number of inserted lines: delimiters in the text times count. Example:
      // "a\nb\n" with "\n" put twice moves up 4 lines, then to the first non-space character.
      final int offset =
        OffsetCalcUtil.moveUp( StringUtils.countMatches( text, delimiter ) * inputNumber,
                               session.getBaseLocation(), styledText );
      styledText.setCaretOffset( offset );
      delegateOtherCommandLogic( parameter, session, "ToTheFirstNSCharOfTheLine" );
    }
    else
    {
      // For characters, the caret advances by count times length minus one, e.g. "xy" put twice
      // adds 3.
      styledText.setCaretOffset( styledText.getCaretOffset() + inputNumber * text.length()
                                 - 1 );
    }
  }

}
