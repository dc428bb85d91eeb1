/*
 * Enters command-line mode for ':' commands. It uses the same mode switch and key-buffer clearing
 * as the search commands, with ':' as the prompt character.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

public class SwitchToCommandLineMode extends AbstractEclipseViCommandLogic
{

  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session )
  {
    final StyledText styledText = session.getStyledText();
    session.getViModeManager().toCommandLineMode( styledText );
    // Clearing the buffer drops pending normal-mode keys so they don't leak into the command line.
    session.clearKeyBuffer();
    session.setCurrentChar( ':' );
    return true;
  }
}
