/*
 * Scrolls the widget by a signed number of lines, then keeps the caret on screen. Subclasses give
 * the amount through calculateScrollLines and may flip the sign through getDirection. After
 * setTopIndex, the visible range is measured from the client area. A caret outside that range is
 * moved by the line difference with OffsetCalcUtil, using the session's base location.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

/**
 * Moves the top line down by the lines that subclasses calculate; a caret that leaves the view
 * goes to the nearest visible line.
 */
public abstract class ScrollLinesDownward extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    // The subclass amount times the direction: 3 lines with direction -1 moves the top index up by
    // 3.
    final int lines = getDirection() * calculateScrollLines( parameter, styledText );
    styledText.setTopIndex( styledText.getTopIndex() + lines );

    // The top index is read back rather than computed, since it is used instead of the requested
    // value.
    final int topIdx = styledText.getTopIndex();
    // Counts the whole lines that fit, at least 1: height 400 and line height 16 give 25, so top
    // 10 gives bottom 34.
    final int visibleLines =
      Math.max( 1, styledText.getClientArea().height / styledText.getLineHeight() );
    final int bottomIdx = topIdx + visibleLines - 1;
    final int caretLineIdx = styledText.getLineAtOffset( styledText.getCaretOffset() );
    // A caret above the view moves down by the gap to the top line; one below it moves up to the
    // bottom line; otherwise it stays.
    if( caretLineIdx < topIdx )
    {
      styledText.setCaretOffset( OffsetCalcUtil.moveDown( topIdx - caretLineIdx,
                                                          session.getBaseLocation(),
                                                          styledText ) );
    }
    else if( bottomIdx < caretLineIdx )
    {
      styledText.setCaretOffset( OffsetCalcUtil.moveUp( caretLineIdx - bottomIdx,
                                                        session.getBaseLocation(), styledText ) );
    }
    return true;
  }

  /**
   * 1 moves the top line down, -1 up.
   */
  protected int getDirection()
  {
    // doExecute multiplies the subclass amount by this value, so overriding it with -1 reverses
    // the scroll.
    return 1;
  }

  /**
   * Returns the line amount before the direction is applied; it may use the count and the widget.
   */
  protected abstract int calculateScrollLines( ViCommandParameter parameter,
                                               StyledText styledText );
}
