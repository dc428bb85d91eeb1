/*
 * Puts the register's text into the document for the put-after and put-before commands. doExecute
 * turns the caret into a model offset, asks the subclass where to insert, inserts the text count
 * times there, then has the subclass place the caret. Both hooks use isLines to treat the text as
 * whole lines when it ends with the current line's delimiter.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.eclipse.util.OffsetCalcUtil;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.AbstractEclipseViCommandLogic;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.StyledText;

public abstract class AbstractPuttingTextBA extends AbstractEclipseViCommandLogic
{
  @Override
  protected boolean doExecute( final ViCommandParameter parameter,
                               final EclipseEditorSession session ) throws Exception
  {
    boolean result = false;
    final StyledText styledText = session.getStyledText();
    // The caret is a widget offset, but the document works in model offsets, so it is converted
    // before any document call.
    final int widgetOffset = styledText.getCaretOffset();
    int modelOffset =
      OffsetCalcUtil.widgetOffset2modelOffset( session.getEditor(), widgetOffset );
    try
    {
      final String text = ViContext.getInstance().getRegister().get();
      final IDocument realText = session.getDocument();
      final int modelStartOffset = getStartOffset( realText, modelOffset, text );
      final int inputNumber = parameter.getInputNumber();
      // Every pass inserts at the same offset, and the copies are identical, so the text ends up
      // repeated count times; a count of zero inserts nothing but setCaretOffset is still called.
      for( int i = 0; i < inputNumber; i++ )
      {
        realText.replace( modelStartOffset, 0, text );
      }

      setCaretOffset( parameter, session, text );

      result = true;
    }
    catch( final BadLocationException e )
    {
      // Only a bad offset is caught, and it yields false; any other exception propagates to the
      // caller.
      LOG.warn( "Error occured on IDocument#replace()", e );
    }
    return result;
  }

  protected abstract int getStartOffset( IDocument realText, int modelOffset, String text )
                                                                                           throws BadLocationException;

  protected abstract void setCaretOffset( ViCommandParameter parameter,
                                          EclipseEditorSession session, String text )
                                                                                     throws Exception;

  protected boolean isLines( final String text, final String delimiter )
  {
    // A null delimiter, which IDocument gives for a line without one, or null text yields false.
    if( delimiter != null && text != null && text.endsWith( delimiter ) )
    {
      return true;
    }
    return false;
  }

}
