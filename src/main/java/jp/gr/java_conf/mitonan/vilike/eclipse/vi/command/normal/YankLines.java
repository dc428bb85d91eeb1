/*
 * Copies count lines starting at the caret's line into the shared register without changing the
 * document. It uses the same range rules as DeleteLines.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public class YankLines extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final IDocument realText = session.getDocument();
    final StyledText styledText = session.getStyledText();
    final int lineCount = realText.getNumberOfLines();
    final int inputNumber = parameter.getInputNumber();

    final int widgetOffset = styledText.getCaretOffset();

    final int modelOffset =
      OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(), widgetOffset );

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

    // getLineLength includes the line's delimiter, so every copied line except the last line keeps
    // its delimiter.
    final int endOffset =
      realText.getLineOffset( endLineIdx ) + realText.getLineLength( endLineIdx );

    final String value = realText.get( startOffset, endOffset - startOffset );
    // The register holds a single value, so this replaces whatever was yanked or deleted before.
    ViContext.getInstance().getRegister().put( value );

    return true;
  }
}
