/*
 * Shifts a range left: it selects the left direction and the range-based line calculation of the
 * AbstractShift parent.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

public class ShiftLeftRanges extends AbstractShift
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
    return super.getStartEndLineIdxByRanges( parameter, styledText );
  }

}
