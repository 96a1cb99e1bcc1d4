// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.io.IOException;

/** A node of a page's bean tree. */
public interface UINode
{
  void render(RenderingContext context) throws IOException;
}
