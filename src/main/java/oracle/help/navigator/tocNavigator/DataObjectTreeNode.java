package oracle.help.navigator.tocNavigator;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.util.LocaleUtils;

/**
This class is a DataObject wrapper around a TopicTreeNode.
*/

class DataObjectTreeNode implements DataObject
/**
 * A DataObjectTreeNode instance represents a DataObject representation of a single
 * TopicTreeNode and provides access to its data and its child data.
 */
{
  /**
   * The bundle is looked up for each node when it is created, so a node keeps the locale that was
   * current then; child nodes made for "nodes" take the locale current at that later moment.
   */
  private int     count = 0;
  private TopicTreeNode _ttn = null;
  private String  _viewTopicFunction = null;

  private static String GENERIC_RESOURCE_BUNDLE =
          "oracle.help.resource.GenericBundle";
  private ResourceBundle _resources = ResourceBundle.getBundle(
        GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

  private static String RESOURCE_TOC_ITEM_FOR_CATEGORY = "navigator.tocNavigator.item_for_category";
  private static String RESOURCE_TOC_QUOTE_CHAR = "navigator.quote_character";

  public DataObjectTreeNode(
    TopicTreeNode node,
    String viewTopicFunction
    )
   /*
    * Creates a DataObjectTreeNode instance that represents the specified
    * TopicTreeNode.
    *
    * @param node The TopicTreeNode for which to create a DataObjectTreeNode
    * @param viewTopicFunction The javascript function to be called when the
    * associated topic is requested.
    */
  {
    this._ttn = node;
    this._viewTopicFunction = viewTopicFunction;
  }

  /**
   * Known selectors are "nodes", "text", "destination", "destinationText" and "expandable"; any
   * other selector returns null. A null selector, or any exception on the way, is swallowed and
   * also gives null.
   */
  public Object selectValue(RenderingContext arc, Object selector)
   /*
    * Implementation of the DataObject.selectValue() method.
    *
    * @param arc The RenderingContext used to configure the selected data
    * @param selector The Object specifying the data to retrieve
    */
  {
    try {
      if (selector.equals("nodes"))
      //
      //  If the TopicTreeNode has children, return a DataObjectTreeNode for each child.
      //
      {
        Vector v = _ttn.getChildren();
        // A leaf gives null here, not an empty data set.
        if (v.size() == 0 ) return null;

        DataObjectTreeNode[] t = new DataObjectTreeNode[v.size()];
        Enumeration e = v.elements();

        int i = 0;
        while (e.hasMoreElements())
        {
          TopicTreeNode ttn = (TopicTreeNode) e.nextElement();
          // Children inherit this node's view function, so the whole subtree calls the same
          // script.
          t[i++] = new DataObjectTreeNode(ttn, _viewTopicFunction);
        }
        return new ArrayDataSet(t);
      }
      else
      if (selector.equals("text"))
      //
      //  If a String is requested, return the label of the associated topic
      //
      {
        return _ttn.getTopic().getLabel();
      }
    else if (selector.equals ("destination"))
    //
    //  If a String is requested, return the URL for the topic associated with this DataObjectTreeNode
    //
    {
      // For agent application 1 the URL is encoded once; for every other agent it is encoded
      // twice. A topic without a target gives null on both paths.
      boolean isNetscape =
        (arc.getAgent().getAgentApplication() == 1);

      if (isNetscape)
      // The URL is encoded only once for this agent application.
      {
        return _ttn.getTopic().hasTarget() ?  "javascript:" + _viewTopicFunction + "('" +
            EncoderUtils.encodeString(
        (_ttn.getTopic().getTarget().getURL().toString()), "UTF-8") + "');" : null;
      }

      return _ttn.getTopic().hasTarget()
             ? "javascript:" +
                _viewTopicFunction +
               "('" +
               EncoderUtils
               .encodeString(
                   EncoderUtils.
                   encodeString(
                     _ttn.getTopic().getTarget().getURL()
                     .toString(), "UTF-8"), "UTF-8") +
               "');" : null;
    }
    else if ( selector.equals ("destinationText") )
    {
      // Null destination means null text. Otherwise, with the Japanese bundle and label Intro, the
      // result is "トピックの表示: 'Intro'".
      return ( ( selectValue (arc, "destination") ) == null )
          ? null
          : _resources.getString(RESOURCE_TOC_ITEM_FOR_CATEGORY) +
            _resources.getString(RESOURCE_TOC_QUOTE_CHAR) +
            selectValue (arc, "text") +
            _resources.getString(RESOURCE_TOC_QUOTE_CHAR);
    }
    else if (selector.equals("expandable"))
      //
      //  Return "no" for a leaf node, otherwise "expanded"
      //
      {
        // Any node with children reports "expanded"; no collapsed state is ever returned.
        if (_ttn.getChildren().size() == 0) return "no";
        return "expanded";
      }
    }
    catch (Exception e) {  }
    return null;
  }
}
