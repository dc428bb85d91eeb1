package jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.normal;

/**
 * Moves the top line up by the lines that subclasses calculate; a caret that leaves the view goes
 * to the nearest visible line.
 */
public abstract class ScrollLinesUpward extends ScrollLinesDownward
{
  @Override
  protected int getDirection()
  {
    return -1;
  }
}
