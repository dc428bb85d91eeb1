/*
 * Shifts lines left: it selects the left direction and the count-of-lines range calculation of the
 * AbstractShift parent.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

public class ShiftLeftLines extends AbstractShift
{
  @Override
  protected boolean isShiftLeft()
  {
    return true;
  }

  @Override
  protected int[] getStartEndLineIdx( final ViCommandParameter parameter,
                                      final StyledText styledText )
  {
    return super.getStartEndLineIdxByLines( parameter, styledText );
  }
}
