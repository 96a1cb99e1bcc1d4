package oracle.help.common.beans;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UINode;

/**
 * A list drawn by stamping one node for each item of the DataObjectList bound to its nodes
 * attribute (UIConstants.NODES_ATTR). While the stamp is drawn, the item is the current data
 * object, so one-argument DataBoundValues in the stamp read from it. The stamping is done by the
 * renderer that HelpBeansUtils.getDefaultRendererManager() holds; without it the bean draws
 * nothing.
 */
public class StampedListBean extends BaseMutableUINode
{
  public void setItemStamp(UINode itemStamp)
  {
    _itemStamp = itemStamp;
  }

  public UINode getItemStamp()
  {
    return _itemStamp;
  }

  private UINode _itemStamp;
}
