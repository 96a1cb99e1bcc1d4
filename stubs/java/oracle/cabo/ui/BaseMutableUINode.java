// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.data.BoundValue;

/**
 * A node with attributes (plain or bound values), indexed children and named children.
 * A node whose rendered attribute is false draws nothing; otherwise the renderer that the
 * configuration's RendererManager has for its class draws it, else renderContent does.
 */
public class BaseMutableUINode implements UINode
{
  public void setAttributeValue(String name, Object value)
  {
    _attributes.put(name, value);
  }

  /** The attribute's value in this rendering: a BoundValue is resolved. */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    Object value = _attributes.get(name);
    if (value instanceof BoundValue)
      return ((BoundValue)value).getValue(context);
    return value;
  }

  public void addIndexedChild(UINode child)
  {
    _indexedChildren.add(child);
  }

  public int getIndexedChildCount()
  {
    return _indexedChildren.size();
  }

  public UINode getIndexedChild(int index)
  {
    return (UINode)_indexedChildren.get(index);
  }

  public void setNamedChild(String name, UINode child)
  {
    _namedChildren.put(name, child);
  }

  public UINode getNamedChild(String name)
  {
    return (UINode)_namedChildren.get(name);
  }

  public void render(RenderingContext context) throws IOException
  {
    if (Boolean.FALSE.equals(getAttributeValue(context, UIConstants.RENDERED_ATTR)))
      return;
    Configuration config = context.getConfiguration();
    RendererManager manager = (config == null) ? null
      : (RendererManager)config.getProperty(Configuration.RENDERER_MANAGER);
    Renderer renderer = (manager == null) ? null : manager.getRenderer(this);
    if (renderer != null)
      renderer.render(context, this);
    else
      renderContent(context);
  }

  /** Draws this node; by default its indexed children in order. */
  protected void renderContent(RenderingContext context) throws IOException
  {
    renderIndexedChildren(context);
  }

  protected void renderIndexedChildren(RenderingContext context) throws IOException
  {
    for (int i = 0; i < _indexedChildren.size(); i++)
      getIndexedChild(i).render(context);
  }

  private final Map _attributes = new HashMap();
  private final List _indexedChildren = new ArrayList();
  private final Map _namedChildren = new HashMap();
}
