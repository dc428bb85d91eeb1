/*
 * Moves the caret past the leading spaces and tabs of its widget line. It reads the line text from
 * StyledText and adds the blank count to the line's widget offset.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

/**
 * Moves the caret to the first non-blank character of its line (^).
 */
public class ToTheFirstNSCharOfTheLine extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    final int lineIdx = styledText.getLineAtOffset( styledText.getCaretOffset() );
    final String line = styledText.getLine( lineIdx );
    int column = 0;
    // Only space and tab count as blank; an all-blank line such as "\t  " gives column 3, its end.
    while( column < line.length()
           && ( line.charAt( column ) == ' ' || line.charAt( column ) == '\t' ) )
    {
      column++;
    }
    // Everything here uses widget offsets, so no model conversion is needed.
    styledText.setCaretOffset( styledText.getOffsetAtLine( lineIdx ) + column );
    return true;
  }
}
