package oracle.help.navigator.tocNavigator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.BrowseMenuBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.BrowseMenuUtils;
import oracle.cabo.ui.data.tree.BrowseNodeDataObject;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.help.common.SimpleTopic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;
import oracle.help.navigator.Navigator;

/**
 * <p/>
 * Title: Navigator classes</p>
 * <p/>
 * Description: This is the table of contents navigator.  It implements the full
 * Navigator abstract class</p>
 **/

public class TOCNavigator
extends Navigator
{
  /**
   * Entries are only ever appended, by initNavigator and addView, in the order the views arrive.
   * _roots is rebuilt from the whole vector each time, so earlier views stay in it.
   */
  private Vector                _contentsVector  = new Vector();

  private static String TYPE_TOCNAVIGATOR = "oracle.help.navigator.tocNavigator.TOCNavigator";

  /*
    * The name of the resource bundle that contains the text to display.
    */
  private static String GENERIC_RESOURCE_BUNDLE =
          "oracle.help.resource.GenericBundle";
  private ResourceBundle _resources = ResourceBundle.getBundle(
        GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

  /*
   * The resource to display for the main title of the TOC Navigator
   */
  private static String RESOURCE_TOC_LABEL        = "navigator.tocNavigator.label";
  /*
   * The resource to use to label the top node of the Table of Contents
   */
  private static String RESOURCE_TOC_TOP_NODE        = "navigator.tocNavigator.top_node";
   /*
   * The resource used to label the category column in the Browser
   */
  private static String RESOURCE_TOC_CATEGORIES        = "navigator.tocNavigator.categories";
  /*
   * The resource used to label the items column in the Browser
   */
  private static String RESOURCE_TOC_ITEMS        = "navigator.tocNavigator.items";

  /*
   * The Javascript function to get a topic to view
   */
  private String                _viewTopicFunction = "top.footer.viewTopic";

  // The dataobject that will be the root of the entire navigator tree.
  private DataObjectList _roots;
  // The number of views
  private int               _numViews = 0;

  public TOCNavigator ( Hashtable configParams )
  //
  // Constructor method for the TOCNavigator class.
  //
  {
    super ( configParams );

  }

  public Hashtable getDataBindings( Hashtable baseBindings, boolean isNetscape )
  /*
   * Returns the Hashtable containing the data bound to the IDs used when naming the
   * UINode methods used by this navigator.
   *
   * @return Hashtable A Hashtable where keys are the names of the Id attribute of
   *      a UINode and the values are the associated data objects or strings.
   * @param baseBindings Hashtable containing the data object realized at the next
   *     lower level.
   */
  {
    //  Create the Hashtable of dataBindings to be returned
    Hashtable dataBindings             = new Hashtable();
    // The header frame gets an empty table; every other frame gets "tocData".
    if ( "header".equals(baseBindings.get("frame"))  )
    {
      //  Nothing is bound for the header frame.
    }
    else
    {
      //  The tocData consists of the top node (for all the views) and the root data object
      //  for the TOC data.
      //
      DataObject  tocData = new DictionaryData();
      DictionaryData topNodeData = new DictionaryData();
      // _roots must be set before this runs. That happens only after initNavigator with a non-null
      // array, or after addView with a matching view. With more than one root, a top node labelled
      // from the bundle holds them all. For example, one untitled view with 3 top entries gives 3
      // roots and is wrapped. With zero or one root, the list is passed directly.
      if (_roots.getLength() > 1) {
          topNodeData.put("nodes", _roots);
          topNodeData.put("text", _resources.getString(RESOURCE_TOC_TOP_NODE));
      }

      // The "location" binding is handed to the browse node as its view ID.
      String viewId = (String) baseBindings.get("location");
      BrowseNodeDataObject nodeData = null;
      if (_roots.getLength() > 1) {
          nodeData = new BrowseNodeDataObject(topNodeData, viewId);
      }
      else {
          nodeData = new BrowseNodeDataObject(_roots, viewId);
      }
      // This key must match the name given to configureBrowseMenu in getBodyUINode.
      dataBindings.put("tocData" , nodeData);
    }
    return dataBindings;
  }

  public String getStateToStringScript (String frameID)
  /*
   * Returns a String representation of the Javascript code required to obtain
   * the overall state of the navigator in a string format
   *
   * @return String A String containing the required Javascript
   */
  {
    // State is not kept: the script always returns an empty string.
    return "function getNavigatorState()  { return '';  }  ";
  }

  public String getStringToStateScript (String frameID)
  /*
   * Returns a String representation of the Javascript code required to render
   * the navigator in a particular state
   *
   * @return String A String containing the requred Javascript
   */
  {
    // The state argument is ignored.
    return "function setNavigatorState(state)  { return;}  ";
  }

  public UINode getHeaderUINode(String frameID)
  /*
   * Returns a UINode that can be used to render the Header UI associated with
   * this navigator
   *
   * @return UINode A self contained UINode that can be used to render the header, or null
   */
  {
        // Nothing is displayed in the toc-header frame
        return new SpacerBean(1,20);
  }

  public UINode getBodyUINode(String frameID, String viewID)
  /*
   * Returns a UINode that can be used to render the framed body associated with
   * this navigator
   *
   * @return UINode A self contained UINode that can be used to render the body, or null
   */
  {
        //<div><nobr>
        HTMLWebBean rootNode = new HTMLWebBean("div");

        rootNode.setHTMLAttributeValue("style", "margin-left:25");

        BrowseMenuBean treeView = new BrowseMenuBean();
        HTMLWebBean nobr = new HTMLWebBean("nobr");
        rootNode.addIndexedChild(nobr);
        nobr.addIndexedChild(treeView);
        treeView.setID("contentBrowser");
        treeView.setCategoryTitle(_resources.getString(RESOURCE_TOC_CATEGORIES));

        treeView.setItemTitle(_resources.getString(RESOURCE_TOC_ITEMS));

        treeView.setFormSubmitted(true);

        // The namespace and "tocData" name here must match the key bound in getDataBindings, or
        // the menu finds no data.
        BrowseMenuUtils.configureBrowseMenu(treeView, "OHW namespace",
            "tocData");

        ( (BreadCrumbsBean) treeView.getLocation()).setOrientation(
        "vertical");
        return rootNode;

      }

  public void initNavigator(View[] vw)
  /*
   * Initializes the navigator with the Views for which it will provide a UI
   *
   * @param vw An array of Views to associate with this Navigator
   */
  {
    TopicTree tree;
    DataObjectTreeNode treeData;
    // A null array returns early and leaves _roots as it was.
    if (vw == null)
        return;
    try {
        // Unlike addView, this does not check the view type; only views whose data is a TopicTree
        // are used.
        for (int i = 0; i < vw.length; i++) {
            Object viewData = vw[i].getViewData();
            if (!(viewData instanceof TopicTree))
                continue;
            tree = (TopicTree) viewData;
            // Skip the root node of the view's TOC and add its children.
            Object treeObject;
            // The tree's root itself is never shown; each of its TopicTreeNode children becomes a
            // top-level entry.
            for ( Enumeration e = tree.getRoot().getChildren().elements();
                 e.hasMoreElements(); )
            {
                treeObject = e.nextElement();
                if (treeObject instanceof TopicTreeNode) {
                    treeData = new DataObjectTreeNode(((TopicTreeNode)treeObject) , _viewTopicFunction);
                    _contentsVector.addElement (treeData);
                }
            }
        }
    }
    catch (IOException e) {
        // After a failure, _roots is still built, so entries appended before it are shown.
        e.printStackTrace();
    }
    // make data object for the new views
    DataObject[] dobjarr = new DataObject[_contentsVector.size()];
    _contentsVector.copyInto(dobjarr);
    _roots = new ArrayDataSet(dobjarr);
  }

  public String getDefaultLabel()
  /*
   * Returns a String containing the user visible label associated with this Navigator
   *
   * @return String A String that can be displayed to the user as a label
   */
  {
    return _resources.getString(RESOURCE_TOC_LABEL);
  }

  public void addView(View v)
  {
      if ((v == null) || (!v.getType().equals(TYPE_TOCNAVIGATOR))){
          return;
      }
      TopicTree tree;
      DataObjectTreeNode treeData;
      try {
          Object viewData = v.getViewData();
          if (viewData instanceof TopicTree) {
              tree = (TopicTree) viewData;

              TopicTreeNode tocNode = null;
              // With a title, the view's top entries are put under one new title node, so the view
              // adds a single root. Without a title, each entry becomes a root of its own.
              if (v.getTitle() != null) {
                  // Get the top node
                  SimpleTopic topic = new SimpleTopic(v.getTitle(), null, v.getBook(), v.getTitleImage(), null);
                  tocNode = new TopicTreeNode(topic);
              }
              // Skip the root node of the view's TOC; its children go either under the
              // title node or directly into the contents.
              Object treeObject;
              Vector children = tree.getRoot().getChildren();
              if (children != null) {
                  Enumeration e = children.elements();
                  while (e.hasMoreElements()) {
                    treeObject = e.nextElement();
                    if (treeObject instanceof TopicTreeNode) {
                        // Create the Topic
                        treeData = new DataObjectTreeNode(((TopicTreeNode) treeObject), _viewTopicFunction);
                        if (tocNode != null) {
                            tocNode.addChild((TopicTreeNode) treeObject);
                        }
                        else {
                            _contentsVector.addElement(treeData);
                        }
                    }
                  }
              }
              if (tocNode != null) {
                  // Add the additional node created by the title and image
                  _contentsVector.addElement(new DataObjectTreeNode(tocNode, _viewTopicFunction));
              }
          }
      }
      catch (Exception ioe) {
          // After a failure, _roots is still rebuilt, so entries appended before the exception
          // remain visible.
          ioe.printStackTrace();
      }
      // make data object for the new views
      DataObject[] dobjarr = new DataObject[_contentsVector.size()];
      _contentsVector.copyInto(dobjarr);
      _roots = new ArrayDataSet(dobjarr);
  }

  public void removeView(View v)
  {
      if ((v == null) || (!v.getType().equals(TYPE_TOCNAVIGATOR))){
          return;
      }
      System.out.println("TOCNavigator.removeView  not yet implemented");
  }

  }
