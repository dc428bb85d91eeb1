/*
 * Acts as backspace on the command line. A buffer with one character or none clears the whole
 * session. Otherwise the key buffer is emptied and refilled with all but the last character, one
 * setCurrentChar call per character.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

/**
 * Removes the last character of the command line; an emptied line returns to normal mode.
 */
public class DeleteLastCommandLineChar extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final String buf = session.getCurrentBuffer();
    // With a buffer of only "/" (length 1), deleting it leaves nothing to edit, so the session is
    // reset instead.
    if( buf.length() <= 1 )
    {
      session.clear();
      return true;
    }
    // The refill turns, for example, "/abc" into "/ab", fed back one character at a time.
    session.clearKeyBuffer();
    for( final char ch : buf.substring( 0, buf.length() - 1 ).toCharArray() )
    {
      session.setCurrentChar( ch );
    }
    return true;
  }
}
