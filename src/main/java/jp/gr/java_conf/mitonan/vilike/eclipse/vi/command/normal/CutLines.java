/*
 * Implements a line-wise change of count lines starting at the caret's line. It converts the caret
 * to a model offset and finds the span from the start of that line to the end of the last counted
 * line's text. It puts the span plus the current line delimiter into the shared register, then
 * deletes the span. The caret is left on the line that remains, now empty.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

/**
 * Empties count lines from the caret's line (cc): their text goes to the register as whole lines,
 * one empty line stays and the caret is put on it.
 */
public class CutLines extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final IDocument realText = session.getDocument();
    final int modelOffset =
      OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(),
                                               session.getStyledText().getCaretOffset() );
    final int lineIdx = realText.getLineOfOffset( modelOffset );
    // The last line is clamped to the document: with the caret on line index 3, count 5 and 6
    // lines, 3+5-1=7 becomes 5.
    final int endLineIdx =
      Math.min( lineIdx + parameter.getInputNumber() - 1, realText.getNumberOfLines() - 1 );
    final int startOffset = realText.getLineOffset( lineIdx );
    final IRegion endLine = realText.getLineInformation( endLineIdx );
    // The end excludes the last line's delimiter, so the final line break survives and one empty
    // line remains.
    final int endOffset = endLine.getOffset() + endLine.getLength();

    final String text = realText.get( startOffset, endOffset - startOffset );
    // The delimiter is appended so the register holds whole lines even though the delimiter itself
    // is not deleted.
    ViContext.getInstance().getRegister().put( text + getLineDelimiterAtCurrentLine( session ) );
    // The text was read above, before this replace removes it from the document.
    realText.replace( startOffset, endOffset - startOffset, "" );

    // startOffset is a model offset, so it is converted before it is set on the widget's caret.
    session.getStyledText().setCaretOffset( OffsetCalcUtil.modelOffset2widgetOffset( session.getEditor(),
                                                                                     startOffset ) );
    return true;
  }
}
