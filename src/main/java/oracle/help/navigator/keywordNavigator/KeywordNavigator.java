/*
 * Builds a two-page keyword index for a help navigator. A search box and Go button form the
 * header, and the body switches between a paged list of keywords and a paged list of topics for
 * one keyword. getBodyUINode and getHeaderUINode build bean trees whose changing parts read from
 * the "keywordData" dictionary. getDataBindings fills that dictionary on each request from the
 * submitted state. initNavigator must run first because it creates the keyword data source the
 * other methods read. getBodyUINode must also run before getDataBindings builds topic links, since
 * it stores the JavaScript function name those links call.
 */
package oracle.help.navigator.keywordNavigator;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.NavigationBarBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.AccessKeyBoundValue;
import oracle.cabo.ui.data.bind.BundleBoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.help.common.View;
import oracle.help.common.beans.StampedListBean;
import oracle.help.common.util.LocaleUtils;
import oracle.help.navigator.Navigator;

/*
 This class renders a keyword style navigator view consisting of
 a UINode that renders a lists of keywords.  When a keyword is clicked
 the navigator will replace keyword index listing with the a list of topics
 associated with the selected keyword.
*/


public class KeywordNavigator extends Navigator
{

  /**
   * Only views whose getType() equals this string are passed to the data source by addView and
   * removeView.
   */
  private static String TYPE_KEYWORD_NAVIGATOR = "oracle.help.navigator.keywordNavigator.KeywordNavigator";

  /**
   * Static fields are initialized at class load, before this instance initializer runs, so the
   * bundle name and keys used here are already set.
   */
  private ResourceBundle _resources =
          ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
  
  /**
   * getDataBindings shows this text when the clamped keyword index is 0, and the working text
   * otherwise.
   */
  private String _initialInstructions = 
                                        _resources.getString(RESOURCE_KEYWORD_BODY_INDEX_INITIAL_INSTRUCTIONS);
  private String _inProgressInstructions = 
                                         _resources.getString(RESOURCE_KEYWORD_BODY_INDEX_WORKING_INSTRUCTIONS);

  private static String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.GenericBundle";
  private static String RESOURCE_KEYWORD_LABEL = "navigator.keywordNavigator.label";
  private static String RESOURCE_KEYWORD_HEADER_PROMPT = 
                                                         "navigator.keywordNavigator.header.prompt";
  private static String RESOURCE_KEYWORD_HEADER_GO = "navigator.keywordNavigator.header.go";
  private static String RESOURCE_KEYWORD_BODY_INDEX_TITLE =
                                                            "navigator.keywordNavigator.body.index.title";
  private static String RESOURCE_KEYWORD_BODY_INDEX_HEADER =
                                                             "navigator.keywordNavigator.body.index.header";
  private static String RESOURCE_KEYWORD_BODY_INDEX_INITIAL_INSTRUCTIONS =
                                                                           "navigator.keywordNavigator.body.index.initial_instructions";
  private static String RESOURCE_KEYWORD_BODY_INDEX_WORKING_INSTRUCTIONS =
                                                                           "navigator.keywordNavigator.body.index.working_instructions";

  private static String RESOURCE_KEYWORD_BODY_TOPICS_TITLE =
                                                             "navigator.keywordNavigator.body.topics.title";
  private static String RESOURCE_KEYWORD_BODY_TOPICS_HEADER =
                                                              "navigator.keywordNavigator.body.topics.header";
  private static String RESOURCE_KEYWORD_BODY_TOPICS_INSTRUCTIONS =
                                                                    "navigator.keywordNavigator.body.topics.instructions";
  private static String RESOURCE_KEYWORD_BODY_INDEX_TOPIC_SOURCE =
                                                                   "navigator.keywordNavigator.body.topics.topic.source";
  /**
   * Holds the mainFrameId given to getBodyUINode and is used as the function name in topic link
   * destinations; it stays null until getBodyUINode has run.
   */
  private String _viewTopicFunction;
  
  // custom data source for keywords
  private KeywordDataSource _dataSource;

  // custom data source for entries
  private EntryDataSource _entryDataSource;

  // default # of keywords per page
  private static int KEYWORDS_PER_PAGE = 10;

  // name of state parameters
  public static final String PARAM_KEYWORD_PREFIX = "keywordPrefix";

  // name of keyword request parameter
  public static final String PARAM_KEYWORD = "selectedKeyword";

  // default # of topics per page
  private static int TOPICS_PER_PAGE = 10;

  /**
   * All construction parameters go to Navigator; the data sources are created later by
   * initNavigator.
   */
  public KeywordNavigator(Hashtable params) {
    super(params);
  }
  
  /**
   * Returns a table with the single key "keywordData" mapped to a dictionary that drives the body
   * tree. It fills either the topics page for one keyword or a page of the keyword index. The
   * branch is chosen from the state keys "page" and "source"; "keywordIndex", "value" and the
   * prefix parameter supply the position.
   */
  public Hashtable getDataBindings(Hashtable state, boolean isNetscape) 
  {
    Hashtable bindings = new Hashtable();
    
    // define namespace where everything should go
    DictionaryData data = new DictionaryData();

    // Only the showTopicsForKeyword script submits "topicClicked"; any other submission, even with
    // page "topics", falls through to the keyword index branch.
    String source = (String)state.get("source");

    // check if a keyword was clicked
    if("topics".equals(state.get("page")) &&
        "topicClicked".equals(source))
    {
      // The switcher in getBodyUINode shows the child whose name matches this value.
      data.put("page", "topics");
      
      // get selected keyword
      int keywordIndex = Integer.parseInt((String)state.get("keywordIndex"));
      // Integer.parseInt above throws NumberFormatException if keywordIndex is missing or not
      // numeric. The clamp then keeps it within 0..count-1; for example 57 with 40 keywords
      // becomes 39.
      keywordIndex = _clamp(keywordIndex, _dataSource.getItemCount() - 1);

      // Read by the topic page header, which appends it to the fixed header text.
      data.put("keyword", _dataSource.getData(keywordIndex));

      // populate entry data source
      KeywordListItem keywordListItem = _dataSource.getKeywordListItemForIndex(keywordIndex);
      // Entries are built fresh for the selected keyword on every request of this branch.
      EntryDataSource entryDataSource = new EntryDataSource();
      entryDataSource.populateDataSource(keywordListItem);

      // set back destination
      String backDest = "javascript:" +"submitForm('pageForm', 0, {'page':'keywords', 'keywordIndex':String(" +keywordIndex+") });";
      // Bound to the return link in the topic page breadcrumbs, so clicking it resubmits the form
      // back to the keyword page.
      data.put("backDest", backDest);

      // The entries navigation bar submits a 1-based row number here; a missing or empty value
      // starts at row 0, and "11" gives row 10.
      String strValue = (String)state.get("value");
      int start = 
                 (strValue != null && !strValue.equals("") 
                  ? Integer.parseInt(strValue) - 1
                  : 0);

      // entry count
      int entryCount = entryDataSource.getRowCount();

      int itemEnd = entryDataSource.getRowCount();
      // The upper bound is the row count itself, so itemStart may equal it and count then becomes
      // 0. Example: with 23 entries and value "21", itemStart is 20, count is min(10, 3) = 3, and
      // rows 20..22 are listed.
      int itemStart = _clamp(start, itemEnd);
      
      // paginate entries
      int count = Math.min(TOPICS_PER_PAGE, itemEnd - itemStart);

      // The array holds the count entries of this page, itemStart..itemStart+count-1.
      DataObject[] topicItems = new DataObject[count];
      // i indexes the entry data source, while the result array is indexed from 0 by i -
      // itemStart.
      for(int i= itemStart; i < itemStart + count; i++)
      {
        String topicLabel = entryDataSource.getTopicForRow(i).getLabel();
        String sourceText = (String)entryDataSource.getData(EntryDataSource.COLUMN_SOURCE, i);

       // create destination url to view the topic
        String destination = null;
        // If any step of building the URL throws, destination stays null and the item gets a null
        // topicURI.
        try
        {
          // encode once for Netscape, twice otherwise
          String url = entryDataSource.getTopicForRow(i).getTarget().getURL().toString(); 
              
          if( isNetscape ) url = EncoderUtils.encodeString(url, "UTF-8");  
          else  url = EncoderUtils.encodeString( EncoderUtils.encodeString(url, "UTF-8"), "UTF-8");
         
          // Produces text such as javascript:fn('encodedUrl'); where fn is the name stored by
          // getBodyUINode.
          destination = "javascript:" + _viewTopicFunction+"('"+ url + "');";
        }
        catch(Exception e) {System.err.println("error getting topic target url");}
          
        DictionaryData itemData = new DictionaryData();

        itemData.put("topicLabel", topicLabel);
        itemData.put("topicURI", destination);
      
        // Blank or missing source text leaves the key out of the item entirely.
        if(sourceText != null && sourceText.trim().length() != 0)
          itemData.put("sourceText", sourceText);

        topicItems[i - itemStart] = itemData;
      }
      data.put("topicItems", new ArrayDataSet(topicItems));
      
      // set the row count
      data.put("value", new Integer(itemStart + 1));
      
      // set max topic count
      data.put("maxValue", new Integer(entryCount));
    }
    else // keyword index page
    {
      // Selects the switcher child named "keywords".
      data.put("page", "keywords");

      String keywordPrefix = (String)state.get(PARAM_KEYWORD_PREFIX);

      // The prefix arrives URL-encoded and is decoded as UTF-8; if decoding throws, key stays null
      // and the prefix becomes the empty string below.
      if (keywordPrefix != null)
      {
        String key = null;
        try 
        {
          key = CaboHttpUtils.decodeRequestParameter(keywordPrefix, "UTF-8",
                                                     null);
        } 
        catch (UnsupportedEncodingException e) {}
        keywordPrefix = key;
      }
      
      // default to empty string
      if(keywordPrefix == null)
        keywordPrefix = "";

      // The decoded prefix is stored under the same name as the header's input field.
      data.put(PARAM_KEYWORD_PREFIX, keywordPrefix);

      // find reference to keyword item inside
      int index = _dataSource.findClosestListItem(keywordPrefix);
    
      // A value from the keyword navigation bar overrides the prefix lookup. It is 1-based, so
      // "21" selects index 20.
      String strValue = (String)state.get("value");

      if( strValue != null ) strValue = strValue.trim();

      if(strValue != null && ! strValue.equals("") )
      {
          index = Integer.parseInt(strValue) - 1; 
      }

      // For example 57 with 40 keywords becomes 39, and an empty data source gives 0.
      index = _clamp(index, _dataSource.getItemCount() - 1);
      
      // set instruction text
      data.put("instructions", index == 0 
                               ? _initialInstructions 
                               : _inProgressInstructions);

      // listItem indexes start at 0 instead of 1
      int start = index - (index % TOPICS_PER_PAGE);
      int end = _dataSource.getItemCount();

      // The start line above rounds the index down to a multiple of 10. For example, index 23 with
      // 25 keywords gives start 20 and count min(10, 5) = 5, so keywords 20 through 24 are shown.
      int count = Math.min(KEYWORDS_PER_PAGE, end - start);

      DataObject[] keywordItems = new DataObject[count];
      
      for (int i = 0; i < count; i++)
      {
        // The link passes the absolute index start + i, which the topics branch later reads back
        // as keywordIndex.
        String keywordName = (String)_dataSource.getData(start+i);
      
        // create clicked url
        String keywordDest = "javascript:"+"showTopicsForKeyword("+ (start + i) + ");  ";
      
        DictionaryData keywordItemData = new DictionaryData();

        // A name beginning with four spaces sets the flag that renders the 20-pixel indent spacer
        // in the list stamp.
        if(keywordName.startsWith("    "))
        {
          keywordItemData.put("indent", Boolean.TRUE);
        }
        else
        {
          keywordItemData.put("indent", Boolean.FALSE);          
        }

        keywordItemData.put("keywordText", keywordName);

        keywordItemData.put("keywordDest", keywordDest);

        // Each item supplies the relative keys indent, keywordText and keywordDest that the stamp
        // binds to.
        keywordItems[i] = keywordItemData;
      }
      // add keywords to dictionary
      data.put("keywordItems", new ArrayDataSet(keywordItems));
      
      // add keyword initial display value
      data.put("value", new Integer(start+1));
    }
    
    // add this namespace
    bindings.put("keywordData", data);
    
    // return binding 
    return bindings;
  }
  
  // returns script fragment for converting state to string
  public String getStateToStringScript(String stateName)
  {
    // Returns script defining getNavigatorState, which reads the current value of the
    // keywordPrefix field from the object named by stateName.
    return 
    "function getNavigatorState() "+
    " { var state=" + stateName+"['" +PARAM_KEYWORD_PREFIX + "'].value; "+
    " return state; "+
    " } "+
    " ";
  }

  // return script fragment for converting string to state
  public String getStringToStateScript(String stateName)
  {
    // The inverse of getStateToStringScript: setNavigatorState writes a saved string back into the
    // keywordPrefix field.
    return  
    "function setNavigatorState(state) "+
    " { "+stateName+"['"+PARAM_KEYWORD_PREFIX + "'].value = state; "+
    " return;"+
    "} "+
    " ";
  }
  
  /**
   * Lays out the prefix input, a 10-by-1 spacer and the Go button in one row. Submitting sends
   * keywordPrefix, which getDataBindings decodes and uses to find the closest keyword.
   */
  public UINode getHeaderUINode(String navId) 
  {
    // create root node
    HTMLWebBean rootNode = new HTMLWebBean("div");
    rootNode.setHTMLAttributeValue("style", "margin-bottom:15; margin-left:25");
  
    RowLayoutBean rowLayoutBean = new RowLayoutBean();
    rootNode.addIndexedChild(rowLayoutBean);
    
    // create go button
    SubmitButtonBean submitButton = new SubmitButtonBean();
   BundleBoundValue goButtonLabelBundleBoundValue =
      new BundleBoundValue(GENERIC_RESOURCE_BUNDLE,
                           RESOURCE_KEYWORD_HEADER_GO);

    // Both wrappers read the same bundle label and differ only in the boolean flag; one feeds the
    // button text and the other its access key.
    AccessKeyBoundValue goButtonLabelAccessKeyBoundValue =
      new AccessKeyBoundValue(goButtonLabelBundleBoundValue, false);

    AccessKeyBoundValue goButtonAccessBoundValue =
      new AccessKeyBoundValue(goButtonLabelBundleBoundValue, true);

    submitButton.setAttributeValue(
        UIConstants.TEXT_ATTR, goButtonLabelAccessKeyBoundValue);

    submitButton.setAttributeValue(
        UIConstants.ACCESS_KEY_ATTR, goButtonAccessBoundValue);

    // create prefix input node
    MessageTextInputBean prefixInputNode = new MessageTextInputBean(PARAM_KEYWORD_PREFIX);
   
    String prompt = _resources.getString(RESOURCE_KEYWORD_HEADER_PROMPT);

    prefixInputNode.setPrompt(prompt);
    rowLayoutBean.addIndexedChild(prefixInputNode);
    
    // add spacer
    rowLayoutBean.addIndexedChild(new SpacerBean(10, 1));
    rowLayoutBean.addIndexedChild(submitButton);
    
    return rootNode;
  }
  
  /**
   * Builds the body tree once and stores mainFrameId for later topic links. Every
   * request-dependent value is bound to a key of "keywordData" in the "OHW namespace", so the tree
   * itself does not change between requests.
   */
  public UINode getBodyUINode(String navId, String mainFrameId) 
  {
    // associate view link function
    _viewTopicFunction = mainFrameId;

    // create root node
    HTMLWebBean rootNode = new HTMLWebBean("div");
    rootNode.setHTMLAttributeValue("style", "margin-left:25");
    
    // The child name comes from keywordData.page, which getDataBindings sets to "keywords" or
    // "topics".
    SwitcherBean switcherNode = new SwitcherBean();
    rootNode.addIndexedChild(switcherNode);
    
    // These hidden values carry the page and keywordIndex that the submitForm calls in the
    // generated scripts set.
    rootNode.addIndexedChild(new FormValueBean("page"));
    rootNode.addIndexedChild(new FormValueBean("keywordIndex"));

    switcherNode.setChildNameBinding(new DataBoundValue("OHW namespace", "keywordData", "page"));
    
    // create show topics function
    ScriptBean scriptBean = new ScriptBean();
    // Keyword link destinations call this function with an absolute keyword index; it submits
    // source "topicClicked", which selects the topics branch of getDataBindings.
    String scriptText = 
    "function showTopicsForKeyword(i) "+
    "{"+" submitForm('pageForm', 0, { 'source':'topicClicked', 'page':'topics', 'keywordIndex':String(i) }); "+
    " }";
    
    scriptBean.setText(scriptText);
    
    // create index page - keyword index
    StackLayoutBean keywordPage = new StackLayoutBean();
    switcherNode.setNamedChild("keywords", keywordPage);
    
    // create breadcrumbs
    BreadCrumbsBean breadCrumbs = new BreadCrumbsBean();
    breadCrumbs.addLink(new LinkBean(_resources.getString(
        RESOURCE_KEYWORD_BODY_INDEX_TITLE), "http://www.helpvendor.example"));
    keywordPage.addIndexedChild(breadCrumbs);
    
    // create spacer
    keywordPage.addIndexedChild(new SpacerBean(1, 20));
    keywordPage.addIndexedChild(new HeaderBean(_resources.getString(
        RESOURCE_KEYWORD_BODY_INDEX_HEADER)));
    
    // create instructions section
    StyledTextBean instructionsNode = new StyledTextBean();
    // Bound text switches between the initial and working instructions chosen in getDataBindings.
    instructionsNode.setAttributeValue(UIConstants.TEXT_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "instructions"));
    keywordPage.addIndexedChild(instructionsNode);
    
    // add break
    keywordPage.addIndexedChild(new HTMLWebBean("br"));
    
    // create pagination control
    NavigationBarBean navBar = new NavigationBarBean();
    // The bar submits the form when paged, and its value is bound to keywordData.value, which is
    // start + 1. Its maximum is the keyword count read when this tree is built, not a bound value.
    navBar.setFormSubmitted(true);
    navBar.setBlockSize(KEYWORDS_PER_PAGE);
    navBar.setMaxValue(_dataSource.getItemCount());
    navBar.setAttributeValue(UIConstants.VALUE_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "value"));
    keywordPage.addIndexedChild(navBar);
    
    // create stamped list
    StampedListBean keywordList = new StampedListBean();
    
    // create stamp node
    HTMLWebBean stampNode = new HTMLWebBean("div");
    stampNode.setHTMLAttributeValue("style", "margin-bottom:8");
    keywordList.setItemStamp(stampNode);
    
    RowLayoutBean rowLayoutBean = new RowLayoutBean();
    stampNode.addIndexedChild(rowLayoutBean);
    
    // create indent spacer, rendered only for indented keywords
    SpacerBean indentSpacer = new SpacerBean(20, 1);
    // The spacer renders only when the current item's indent flag is true.
    indentSpacer.setAttributeValue(UIConstants.RENDERED_ATTR, 
      new DataBoundValue("indent"));
    rowLayoutBean.addIndexedChild(indentSpacer);
    
    LinkBean keywordLink = new LinkBean();
    keywordLink.setTextBinding(new DataBoundValue("keywordText"));
    keywordLink.setDestinationBinding(new DataBoundValue("keywordDest"));
    rowLayoutBean.addIndexedChild(keywordLink);
    
    // The list stamps one row per item of keywordItems, and the relative bindings above resolve
    // against that item.
    keywordList.setAttributeValue(UIConstants.NODES_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "keywordItems"));
    keywordPage.addIndexedChild(keywordList);
    
    // The same bar instance is added again so paging controls appear above and below the list.
    keywordPage.addIndexedChild(navBar);
    
    keywordPage.addIndexedChild(scriptBean);
    
    // create topic list page
    StackLayoutBean topicPage = new StackLayoutBean();
    switcherNode.setNamedChild("topics", topicPage);
    
    // The topic page has its own breadcrumbs, whose first link returns to the index through the
    // bound backDest script.
    breadCrumbs = new BreadCrumbsBean();
    
    // create return link
    LinkBean returnLink = new LinkBean();
    returnLink.setText(_resources.getString(RESOURCE_KEYWORD_BODY_INDEX_TITLE));
    
    returnLink.setAttributeValue(UIConstants.DESTINATION_ATTR, 
      new DataBoundValue("OHW namespace", "keywordData", "backDest"));
    breadCrumbs.addLink(returnLink);
    breadCrumbs.addLink(new LinkBean(_resources.getString(
        RESOURCE_KEYWORD_BODY_TOPICS_TITLE), "http://www.helpvendor.example"));
    topicPage.addIndexedChild(breadCrumbs);
    
    // add spacer
    topicPage.addIndexedChild(new SpacerBean(1, 15));
    HeaderBean topicHeader = new HeaderBean();
    // The header reads as the fixed topics header text followed by the selected keyword.
    BoundValue[] headerValues = new BoundValue[] { new FixedBoundValue(_resources.getString(
        (RESOURCE_KEYWORD_BODY_TOPICS_HEADER))), 
        new DataBoundValue("OHW namespace", "keywordData", "keyword") };
    topicHeader.setAttributeValue(UIConstants.TEXT_ATTR,
      new ConcatBoundValue(headerValues));
    topicPage.addIndexedChild(topicHeader);
    topicPage.addIndexedChild(new TextNode(_resources.getString(
        (RESOURCE_KEYWORD_BODY_TOPICS_INSTRUCTIONS))));
    topicPage.addIndexedChild(new HTMLWebBean("br"));
    
    NavigationBarBean entriesNavBar = new NavigationBarBean();
    entriesNavBar.setAttributeValue(UIConstants.RENDERED_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "renderNavBar"));
    // Pages of TOPICS_PER_PAGE entries; maxValue and value come from getDataBindings as the entry
    // count and itemStart + 1.
    entriesNavBar.setBlockSize(TOPICS_PER_PAGE);
    entriesNavBar.setAttributeValue(UIConstants.MAX_VALUE_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "maxValue"));
    entriesNavBar.setAttributeValue(UIConstants.VALUE_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "value"));
    topicPage.addIndexedChild(entriesNavBar);
    
    StampedListBean entryList = new StampedListBean();
    topicPage.addIndexedChild(entryList);
    
    // Each topicItems entry supplies topicLabel, topicURI and sourceText to the stamp below.
    entryList.setAttributeValue(UIConstants.NODES_ATTR,
      new DataBoundValue("OHW namespace", "keywordData", "topicItems"));
    
    HTMLWebBean topicNode = new HTMLWebBean("div");
    topicNode.setHTMLAttributeValue("style", "margin-bottom:10");
    entryList.setItemStamp(topicNode);
    
    StackLayoutBean topicStack = new StackLayoutBean();
    topicNode.addIndexedChild(topicStack);
    
    RowLayoutBean topicRowLayout = new RowLayoutBean();
    topicStack.addIndexedChild(topicRowLayout);
    
    
    // create topic link
    LinkBean topicLink = new LinkBean();
    topicLink.setTextBinding(new DataBoundValue("topicLabel"));
    topicLink.setDestinationBinding(new DataBoundValue("topicURI"));
    topicRowLayout.addIndexedChild(topicLink);
    
    RowLayoutBean sourceRow = new RowLayoutBean();
    topicStack.addIndexedChild(sourceRow);
    sourceRow.addIndexedChild(new SpacerBean(20, 1));
    
    StyledTextBean sourceText = new StyledTextBean();
    BoundValue[] sourceValues = new BoundValue[] { new FixedBoundValue(_resources.getString(
                                                                                    (RESOURCE_KEYWORD_BODY_INDEX_TOPIC_SOURCE))), 
                                                   new DataBoundValue(
                                                    "sourceText") };
    // The source line is the fixed source label followed by the item's sourceText.
    sourceText.setAttributeValue(UIConstants.TEXT_ATTR, new ConcatBoundValue(sourceValues));
    
    sourceRow.addIndexedChild(sourceText);
    
    // As on the keyword page, the bar is added a second time below the list.
    topicPage.addIndexedChild(entriesNavBar);
    
    return rootNode;
  }
  
  /**
    Init the navigator with a set of views
   
    @param views An array of views for the Navigator
  */
  public void initNavigator(View[] views)
  {
    // Must run before getDataBindings, getBodyUINode, addView or removeView, all of which use the
    // keyword data source.
    _dataSource = new KeywordDataSource(views);
    _entryDataSource = new EntryDataSource();
  }

  /**
    Add a view to this Navigator
    @param view The view added to the Navigator
    */

  public void addView(View view) 
  {
    // Null views and views of other types are ignored.
    if(view != null &&
       view.getType().equals(TYPE_KEYWORD_NAVIGATOR))
    {
      _dataSource.addView(view);
    }
  }

  /**
    Remove a view from this Navigator
    @param view The view removed from the Navigator
    */

  public void removeView(View view) 
  {
    if(view != null &&
       view.getType().equals(TYPE_KEYWORD_NAVIGATOR))
    {
      _dataSource.removeView(view);
    }
  }
  
  public String getDefaultLabel()
  {
    return _resources.getString(RESOURCE_KEYWORD_LABEL);
  }
  
  // limits an index to the range 0..max, yielding 0 when max is negative
  private static int _clamp(int index, int max)
  {
    // For example (12, 9) gives 9, (-3, 9) gives 0, and (5, -1) gives 0.
    return Math.max(0, Math.min(index, max));
  }

  private void _updateEntryTable( KeywordListItem listItem)
  {
    // The entries are rebuilt only when a different list item object is passed; the same instance
    // leaves them as they are.
    if(_entryDataSource.getListItem() != listItem)
    {
      _entryDataSource.populateDataSource(listItem);
    }
  }

}
