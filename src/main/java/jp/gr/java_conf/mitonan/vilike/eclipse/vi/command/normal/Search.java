package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.SearchCondition;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

/**
 * Runs the session's search condition: the count-th match of its literal text from its start
 * offset, wrapping round the document. The caret goes to the match, or back to the original offset
 * when nothing matches. A command line ("/text", "?text") gives the text to search for.
 */
public class Search extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    final SearchCondition searchCondition = session.getSearchCondition();
    final String buf = session.getCurrentBuffer();
    if( buf.startsWith( "/" ) || buf.startsWith( "?" ) )
    {
      searchCondition.setSearchString( buf.substring( 1 ) );
    }
    final String text = searchCondition.getSearchString();
    final boolean forward = searchCondition.isForwardSearch();
    final IDocument realText = session.getDocument();
    final FindReplaceDocumentAdapter finder = new FindReplaceDocumentAdapter( realText );

    IRegion match = null;
    int startOffset = searchCondition.getStartOffset();
    for( int i = 0; i < searchCondition.getInputNumber(); i++ )
    {
      match = find( finder, realText, startOffset, text, forward );
      if( match == null )
      {
        // 末尾まで見つからなければ、文書の反対側から探す
        match = find( finder, realText, forward ? 0 : realText.getLength(), text, forward );
      }
      if( match == null )
      {
        break;
      }
      startOffset = forward ? match.getOffset() + 1 : match.getOffset() - 1;
    }

    final int modelOffset = match == null ? searchCondition.getOrgOffset() : match.getOffset();
    session.getStyledText().setCaretOffset( OffsetCalcUtil.modelOffset2widgetOffset( session.getEditor(),
                                                                                     modelOffset ) );
    return match != null;
  }

  /**
   * A match starting at the start offset counts. A start past the end is the document's start, -1
   * backward its end.
   */
  private IRegion find( final FindReplaceDocumentAdapter finder, final IDocument realText,
                        final int startOffset, final String text, final boolean forward )
                                                                                          throws Exception
  {
    int offset = startOffset;
    if( realText.getLength() < offset )
    {
      offset = 0;
    }
    if( offset < 0 )
    {
      offset = realText.getLength();
    }
    if( !forward )
    {
      // 後方検索は、終わりが offset + 1 までの一致を探すため、開始位置が offset までの一致になるようにずらす
      offset = Math.min( offset + text.length() - 1, realText.getLength() );
    }
    return finder.find( offset, text, forward, true, false, false );
  }
}
