/*
 * Deletes count lines starting at the caret's line and stores the removed text in the shared
 * register. The range runs from the start of the caret's line through the last line's delimiter.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public class DeleteLines extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final IDocument realText = session.getDocument();
    final StyledText styledText = session.getStyledText();
    final int lineCount = realText.getNumberOfLines();
    final int inputNumber = parameter.getInputNumber();

    final int offset = styledText.getCaretOffset();

    final int modelOffset =
      OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(), offset );

    final int lineIdx = realText.getLineOfOffset( modelOffset );
    int startOffset = realText.getLineOffset( lineIdx );

    int endLineIdx = lineIdx + inputNumber - 1;

    if( lineCount - 1 <= endLineIdx )
    {
      endLineIdx = lineCount - 1;
      if( lineIdx > 0 )
      {
        startOffset =
          realText.getLineOffset( lineIdx - 1 ) + realText.getLineInformation( lineIdx - 1 ).getLength();
      }
    }

    // getLineLength includes the delimiter, so full lines are removed along with it.
    final int endOffset =
      realText.getLineOffset( endLineIdx ) + realText.getLineLength( endLineIdx );

    final String text = realText.get( startOffset, endOffset - startOffset );

    ViContext.getInstance().getRegister().put( text );

    realText.replace( startOffset, text.length(), "" );

    return true;
  }
}
