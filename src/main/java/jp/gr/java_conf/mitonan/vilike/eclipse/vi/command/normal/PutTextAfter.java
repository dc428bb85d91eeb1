/*
 * Supplies the put-after hooks to AbstractPuttingTextBA. Line-wise text goes below the current
 * line; other text goes after the caret's character.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public class PutTextAfter extends AbstractPuttingTextBA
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
      // Line start plus line length, including the delimiter, is the start of the next line. For
      // the last line, which has no delimiter, isLines is false, so this branch is not taken.
      modelStartOffset = realText.getLineOffset( lineIdx ) + realText.getLineLength( lineIdx );
    }
    else
    {
      // At the document's end there is no next character, so the text is inserted at the caret
      // itself.
      if( modelStartOffset < realText.getLength() )
      {
        modelStartOffset++;
      }
    }
    return modelStartOffset;
  }

  @Override
  protected void setCaretOffset( final ViCommandParameter parameter,
                                 final EclipseEditorSession session, final String text )
                                                                                        throws Exception
  {
    final StyledText styledText = session.getStyledText();

    // For lines, the caret moves one line down from the session's base location and then to the
    // first non-space character by delegating to that command.
    if( isLines( text, getLineDelimiterAtCurrentLine( session ) ) )
    {
      final int offset =
        OffsetCalcUtil.moveDown( 1, session.getBaseLocation(), styledText );
      styledText.setCaretOffset( offset );
      delegateOtherCommandLogic( parameter, session, "ToTheFirstNSCharOfTheLine" );
    }
    else
    {
      // For characters, the caret advances by count times the text length, e.g. "ab" put 3 times
      // adds 6.
      styledText.setCaretOffset( styledText.getCaretOffset()
                                 + parameter.getInputNumber() * text.length() );
    }
  }
}
