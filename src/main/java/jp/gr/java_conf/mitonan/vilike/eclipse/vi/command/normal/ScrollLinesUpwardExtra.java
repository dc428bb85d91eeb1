/*
 * Scrolls up by exactly the typed count of lines, replacing the parent's calculation without
 * consulting the widget.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;

import org.eclipse.swt.custom.StyledText;

public class ScrollLinesUpwardExtra extends ScrollLinesUpward
{
  @Override
  protected int calculateScrollLines( final ViCommandParameter parameter,
                                      final StyledText styledText )
  {
    return parameter.getInputNumber();
  }
}
