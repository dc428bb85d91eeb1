package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.SearchCondition;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

/**
 * Opens the command line for a forward search, with '/' as the current character.
 */
public class SearchForward extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    session.getViModeManager().toCommandLineMode( styledText );
    session.clearKeyBuffer();
    session.setCurrentChar( '/' );

    SearchCondition searchCondition = session.getSearchCondition();
    // An earlier condition is reused, so the count is only taken from this parameter when none
    // exists yet.
    if( searchCondition == null )
    {
      searchCondition =
        new SearchCondition( parameter.getInputNumber(), session.getCurrentBuffer() );
    }
    searchCondition.setForwardSearch( true );
    // A forward search starts at the caret itself, unlike the backward search, which starts one
    // character earlier.
    searchCondition.setStartOffset( OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(),
                                                                            styledText.getCaretOffset() ) );
    searchCondition.setOrgOffset( OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(),
                                                                           styledText.getCaretOffset() ) );
    searchCondition.setReverseSearch( parameter.isReverseSearch() );
    session.setSearchCondition( searchCondition );
    return true;
  }
}
