/*
 * Jumps to a 1-based line number. The count is clamped to the document and turned into a 0-based
 * line's model offset. That offset is converted to a widget offset for the caret, and the
 * first-non-blank command finishes the placement.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.IDocument;

/**
 * Puts the caret on the first non-blank of line count (:N), clamped to the document's lines.
 */
public class GoToLine extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final IDocument realText = session.getDocument();
    // Count 0 gives max(0,-1)=0, the first line; count 500 in a 120-line document gives line index
    // 119.
    final int lineIdx =
      Math.max( 0, Math.min( parameter.getInputNumber(), realText.getNumberOfLines() ) - 1 );
    session.getStyledText().setCaretOffset( OffsetCalcUtil.modelOffset2widgetOffset( session.getEditor(),
                                                                                     realText.getLineOffset( lineIdx ) ) );
    // Runs after the caret move because ToTheFirstNSCharOfTheLine works on the caret's current
    // line.
    return delegateOtherCommandLogic( parameter, session, "ToTheFirstNSCharOfTheLine" );
  }
}
