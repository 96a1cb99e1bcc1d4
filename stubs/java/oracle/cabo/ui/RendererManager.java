// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

/** The renderers that draw nodes of given classes. */
public class RendererManager
{
  public void registerRenderer(Class nodeType, Renderer renderer)
  {
    _renderers.put(nodeType, renderer);
  }

  /** The renderer registered for the node's class, or null. */
  public Renderer getRenderer(UINode node)
  {
    return (Renderer)_renderers.get(node.getClass());
  }

  private final Map _renderers = new HashMap();
}
