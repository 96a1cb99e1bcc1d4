package oracle.help.common.beans;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Gives the renderers of the help system's own beans.
 */
public class HelpBeansUtils
{
  /**
   * The RendererManager that OHW puts in its rendering configuration. It holds the renderer of
   * StampedListBean.
   */
  public static RendererManager getDefaultRendererManager()
  {
    return _DEFAULT_MANAGER;
  }

  /**
   * Draws a StampedListBean: its item stamp once for each non-null item of the list bound to its
   * nodes attribute, with that item as the current data object. The current data object is
   * restored afterwards. No list draws nothing.
   */
  private static class StampedListRenderer implements Renderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      StampedListBean list = (StampedListBean)node;
      DataObjectList items =
        (DataObjectList)list.getAttributeValue(context, UIConstants.NODES_ATTR);
      UINode stamp = list.getItemStamp();
      if (items == null || stamp == null)
        return;
      DataObject oldCurrent = context.getCurrentDataObject();
      try
      {
        for (int i = 0; i < items.getLength(); i++)
        {
          DataObject item = items.getItem(i);
          if (item != null)
          {
            context.setCurrentDataObject(item);
            stamp.render(context);
          }
        }
      }
      finally
      {
        context.setCurrentDataObject(oldCurrent);
      }
    }
  }

  private static final RendererManager _DEFAULT_MANAGER = new RendererManager();

  static
  {
    _DEFAULT_MANAGER.registerRenderer(StampedListBean.class, new StampedListRenderer());
  }
}
