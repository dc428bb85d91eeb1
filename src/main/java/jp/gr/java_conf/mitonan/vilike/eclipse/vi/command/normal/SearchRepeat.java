/*
 * Repeats the previous search from a new start offset. It updates the count and reverse flag on
 * the session's stored condition, then recomputes the start from the caret in the stored
 * direction.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.SearchCondition;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public class SearchRepeat extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    // Expects a condition left by an earlier forward or backward search.
    final SearchCondition searchCondition = session.getSearchCondition();
    searchCondition.setInputNumber( parameter.getInputNumber() );
    searchCondition.setReverseSearch( parameter.isReverseSearch() );
    final StyledText styledText = session.getStyledText();
    final int widgetStartOffset =
      OffsetCalcUtil.nextStartOffset( session.getEditor(), styledText,
                                      searchCondition.isForwardSearch() );
    int startOffset =
      OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(), widgetStartOffset );

    final IDocument realText = session.getDocument();
    // A start at or past the end wraps to offset 0.
    if( realText.getLength() <= startOffset )
    {
      startOffset = 0;
    }
    else if( '\n' == realText.get().charAt( startOffset )
             && searchCondition.isForwardSearch() )
    {
      startOffset++;
    }

    searchCondition.setStartOffset( startOffset );
    session.setSearchCondition( searchCondition );
    return true;
  }

}
