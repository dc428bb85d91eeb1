/*
 * Starts a backward search. It enters command-line mode with '?' as the prompt character and
 * stores a search condition in the session for the typed pattern to use later.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.SearchCondition;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

public class SearchBackward extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    // Mode switch and buffer clearing come first, so keys typed next go to the search line rather
    // than to pending normal-mode input.
    session.getViModeManager().toCommandLineMode( styledText );
    session.clearKeyBuffer();
    session.setCurrentChar( '?' );

    SearchCondition searchCondition = session.getSearchCondition();
    // An earlier condition is reused, with this parameter's count.
    if( searchCondition == null )
    {
      searchCondition =
        new SearchCondition( parameter.getInputNumber(), session.getCurrentBuffer() );
    }
    searchCondition.setInputNumber( parameter.getInputNumber() );
    searchCondition.setForwardSearch( false );
    // Starts one character before the caret, so a match beginning at the caret is not found again.
    searchCondition.setStartOffset( OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(),
                                                                            styledText.getCaretOffset()
                                                                                - 1 ) );
    // The original caret position is kept separately from the search start.
    searchCondition.setOrgOffset( OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(),
                                                                           styledText.getCaretOffset() ) );
    // The reverse flag comes from this invocation's parameter, replacing any value from an earlier
    // search.
    searchCondition.setReverseSearch( parameter.isReverseSearch() );
    session.setSearchCondition( searchCondition );
    return true;
  }
}
