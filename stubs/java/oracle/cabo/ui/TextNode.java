// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.io.IOException;

/** Text, written escaped. */
public class TextNode implements UINode
{
  public TextNode(String text)
  {
    _text = text;
  }

  public void render(RenderingContext context) throws IOException
  {
    context.getOutputMethod().writeText(_text);
  }

  private final String _text;
}
