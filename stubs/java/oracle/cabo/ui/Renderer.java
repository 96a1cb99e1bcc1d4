// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.io.IOException;

/** Draws a node in place of the node's own rendering. */
public interface Renderer
{
  void render(RenderingContext context, UINode node) throws IOException;
}
