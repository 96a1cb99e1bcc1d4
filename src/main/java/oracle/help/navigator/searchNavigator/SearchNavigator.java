/*
 * Offers a full-text search panel for a help system. The header holds a term field, a
 * case-sensitivity checkbox, an all/any/boolean radio group and a submit button. The body is a
 * switcher that shows initial instructions, a no-results notice or a paged result list. For each
 * request, getDataBindings reads the submitted form values, runs the query on a data source
 * borrowed from a pool built lazily from the registered views, and fills the "searchData"
 * dictionary that the body's bound values read. getBodyUINode stores the topic-viewing script
 * function that getDataBindings later embeds in result links. Two script generators save the
 * header's form state to a comma-separated string and restore it.
 */
package oracle.help.navigator.searchNavigator;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageRadioGroupBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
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
import oracle.help.common.search.BooleanExpression;
import oracle.help.common.util.LocaleUtils;
import oracle.help.navigator.Navigator;

public class SearchNavigator extends Navigator
{
  /**
   * JavaScript function name, set only by getBodyUINode; until then result links are built with
   * "null" as the function name.
   */
  private String _viewTopicFunction;
  /**
   * Size passed to the data source pool; the constructor can override it from the maxSearchThreads
   * property.
   */
  private int _maxSearchThreads = 10;  

  private static String TYPE_SEARCH_NAVIGATOR =
    "oracle.help.navigator.searchNavigator.SearchNavigator";

  /**
   * Reading the static bundle name here works even though it is declared below, because static
   * fields are initialized at class load, before any instance field.
   */
  private ResourceBundle _resources = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
  private static String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.GenericBundle";
  private static String RESOURCE_SEARCH_LABEL = "navigator.searchNavigator.label";
  private static String RESOURCE_SEARCH_HEADER_PROMPT = "navigator.searchNavigator.header.prompt";
  private static String RESOURCE_SEARCH_HEADER_MATCH = "navigator.searchNavigator.header.match";
  private static String RESOURCE_SEARCH_HEADER_ALL = "navigator.searchNavigator.header.all";
  private static String RESOURCE_SEARCH_HEADER_ANY = "navigator.searchNavigator.header.any";
  private static String RESOURCE_SEARCH_HEADER_BOOL = "navigator.searchNavigator.header.bool";
  private static String RESOURCE_SEARCH_HEADER_CASE_SENSITIVE = "navigator.searchNavigator.header.case_sensitive";
  private static String RESOURCE_SEARCH_HEADER_GO = "navigator.searchNavigator.header.go";
  private static String RESOURCE_SEARCH_BODY_INITIAL_HEADER = "navigator.searchNavigator.body.initial_header";
  private static String RESOURCE_SEARCH_BODY_INITIAL_INSTRUCTIONS = "navigator.searchNavigator.body.initial_instructions";
  private static String RESOURCE_SEARCH_BODY_WORKING_HEADER = "navigator.searchNavigator.body.working_header";
  private static String RESOURCE_SEARCH_BODY_WORKING_INSTRUCTIONS = "navigator.searchNavigator.body.working_instructions";
  private static String RESOURCE_SEARCH_BODY_NO_RESULTS = "navigator.searchNavigator.body.no_results";
  private static String RESOURCE_SEARCH_BODY_INDEX_TOPIC_SOURCE = "navigator.searchNavigator.body.topics.topic.source";
  private static String RESOURCE_SEARCH_QUOTE_CHAR = "navigator.quote_character";

  /**
   * Used both to slice results in getDataBindings and as the navigation bar's block size, so the
   * two stay in step only through this one constant.
   */
  private static int RESULTS_PER_PAGE = 10;

  /**
   * These values are the indexes of the radio options in the header (all, any, boolean), which is
   * what the form submits and what the state scripts write.
   */
  private static final int SEARCH_ALL_WORDS = 0;
  private static final int SEARCH_ANY_WORDS = 1;
  private static final int SEARCH_BOOLEAN = 2;

  /**
   * The Tentative and Real form field names are these names with a prefix, and the same keys name
   * entries in the searchData dictionary.
   */
  public final String PARAM_SEARCH_TERMS = "searchTerms";
  public final String PARAM_CASE_SENSITIVE = "caseSensitive";
  public final String PARAM_ALL_ANY_BOOL = "allAnyBool";

  public final static String TAG_MAX_SEARCH_THREADS = "maxSearchThreads";
  
  /**
   * Views collected by initNavigator and addView; they are copied into the pool only once, when
   * the first search runs.
   */
  private Vector _views = new Vector();
  /**
   * Created on the first search and then reused, so views added or removed afterwards do not
   * change the sources that searches use.
   */
  private SearchDataSourcePool _dataSourcePool;
  private Vector _queryHandlers;

  /**
   * Constructs a new SearchNavigator with the specified properties.
   */
  public SearchNavigator(Hashtable ht)
  {
    super(ht);
    // A missing or non-numeric property leaves the default of 10; for example "abc" is ignored,
    // while "4" gives a pool of four.
    String maxSearchThreadsString = (String) ht.get(TAG_MAX_SEARCH_THREADS);
    if (maxSearchThreadsString != null)
    {
      try
      {
        _maxSearchThreads = Integer.parseInt(maxSearchThreadsString);
      }
      catch (Exception e)
      {
        // property value is not an integer, so just use default value
      }
    }
  }

  /**
   * Returns a table with one entry, "searchData". Its "page" key selects the body switcher child:
   * "default" when there are no terms, "results" when rows were found, otherwise "noResults".
   */
  public Hashtable getDataBindings(Hashtable params, boolean isNetscape)
  {
    Hashtable bindings = new Hashtable(); 

    DictionaryData searchData = new DictionaryData();         

    String value = (String) params.get("value");
    // "value" is the 1-based first row sent by the navigation bar; "11" gives offset 10. A missing
    // or empty value means a fresh search starting at row 0.
    int offset = (value != null && !"".equals(value)) ? Integer.parseInt(value) - 1 : 0;        
    
    // The Real* fields are the hidden copies written into the results page, and the Tentative*
    // fields come from the header inputs.
    String realSearchTerms = (String) params.get("RealsearchTerms");
    String tentativeSearchTerms = (String) params.get("TentativesearchTerms");
    if(tentativeSearchTerms != null)
    {
      String newTS = null;
      try
      {
        // If UTF-8 decoding fails, newTS stays null, so the request falls through to the default
        // page.
        newTS = CaboHttpUtils.decodeRequestParameter(tentativeSearchTerms, "UTF-8", null);
      }
      catch (UnsupportedEncodingException bue)
      {
        //return default data
      }
      tentativeSearchTerms = newTS;
    }

    // While paging ("value" present), the hidden Real values are used, so the query is rerun with
    // the previous terms even if the header field was edited in the meantime.
    String searchTerms = (value != null && !"".equals(value)) ? realSearchTerms : tentativeSearchTerms;

    if (searchTerms == null)
    {
      searchData.put("page", "default");        
    }
    else
    {
      //determine whether case sensitive searching (defaults to off)
      String realCaseSensitive = (String) params.get("RealcaseSensitive");
      String tentativeCaseSensitive = (String) params.get("TentativecaseSensitive");
      String caseSensitive = (value != null && !"".equals(value)) ? realCaseSensitive : tentativeCaseSensitive;
      // An unchecked checkbox submits nothing, so null means case-insensitive.
      if(caseSensitive == null)
      {
        caseSensitive = "off";
      }
      boolean isCaseSensitive = caseSensitive.equals("on");    
      searchData.put("caseSensitive", caseSensitive);
      
      String realAllAnyBool = (String) params.get("RealallAnyBool");
      String tentativeAllAnyBool = (String) params.get("TentativeallAnyBool");
      String allAnyBool = (value != null && !"".equals(value)) ? realAllAnyBool : tentativeAllAnyBool;
      // The default "any" matches neither the all-words nor the boolean index, so it leads to an
      // any-words search.
      if(allAnyBool == null)
      {
        allAnyBool = "any";
      }
      
      searchData.put("allAnyBool", allAnyBool);

      if(_dataSourcePool == null)
      {
        _dataSourcePool = new SearchDataSourcePool((View []) _views.toArray(new View[0]), _maxSearchThreads);
      }
      // The source is handed back to the pool at the end of this branch, after every getData and
      // getTopicForRow call on it has been made.
      SearchDataSource dataSource = _dataSourcePool.getDataSource();

      //perform the search

      // The radio group submits the index of the checked option, in the order of SEARCH_*.
      if(!allAnyBool.equals(String.valueOf(SEARCH_BOOLEAN)))
      {
        // Terms are split on single spaces only; "help  index" yields two tokens, because
        // StringTokenizer skips the empty run between repeated delimiters.
        StringTokenizer sTokens=new StringTokenizer(searchTerms, " ");
        String [] s = new String[sTokens.countTokens()];
        int count = 0;
        while(sTokens.hasMoreElements()) {s[count] = (String) sTokens.nextElement(); count++;}
        // Only the all-words index requires every word to match. Any other value that is not the
        // boolean index searches for any word.
        dataSource.startSearch(s, allAnyBool.equals(String.valueOf(SEARCH_ALL_WORDS)), isCaseSensitive);
      }
      else
      {
        // In boolean mode the raw term string is parsed into an expression tree instead of being
        // tokenized.
        dataSource.startSearch(BooleanExpression.buildExpressionTree(searchTerms, isCaseSensitive));
      }


      // Every read below goes through the same dataSource, after startSearch has run.
      int rowCount = dataSource.getRowCount();
      //add the results to the dataBinding data structure

      if (rowCount > 0)
      {
        searchData.put("page", "results");
        searchData.put(PARAM_SEARCH_TERMS, searchTerms);

        // An out-of-range offset, for example a stale page after a search that returns fewer rows,
        // falls back to the first page.
        if (offset < 0 || offset >= rowCount)
        {
          offset = 0;
        }

        // With 25 rows and offset 20, numToPrint is min(10, 5) = 5, so rows 20 to 24 are shown;
        // with offset 10 it is 10 rows, 10 to 19.
        int numToPrint = Math.min(RESULTS_PER_PAGE, rowCount - offset);
        int firstResult = offset;
        int lastResult = offset + numToPrint;
        DataObject[] list = new DataObject[numToPrint];
        String topicLabel;
        String topicURL;
        Integer rank;
        String sourceText;

        for (int i = firstResult; i < lastResult; i++)
        {
          topicLabel = (String) dataSource.getData(SearchDataSource.COLUMN_TITLE, i);
          rank = (Integer) dataSource.getData(SearchDataSource.COLUMN_RANK, i);
          // Placeholder link kept when looking up or encoding the topic URL throws.
          topicURL = "javascript:alert('problems getting topic url');";
          sourceText = (String) dataSource.getData(SearchDataSource.COLUMN_SOURCE, i);

          try
          {
            String tURL = null;
            // The topic URL is percent-encoded once for Netscape and twice otherwise, and then
            // placed inside a single-quoted JavaScript call to _viewTopicFunction.
            String urlString = dataSource.getTopicForRow(i).getTarget().getURL().toString();

            if(isNetscape)
            {
              tURL = EncoderUtils.encodeString(urlString, "UTF-8");
            }
            else
            {
              //encode the string twice
              tURL = EncoderUtils.encodeString(
                (EncoderUtils.encodeString(urlString, "UTF-8")), "UTF-8");
            }

            topicURL = "javascript:" + _viewTopicFunction + "(\'" + tURL + "\');";  
          }
          catch (Exception ex)
          {
            //ignore, and use default
          }

          DictionaryData topicData = new DictionaryData();
          topicData.put("topicLabel", topicLabel);

          topicData.put("topicURI", topicURL);

          // rank may be absent for some sources
          if(rank != null) topicData.put("rank", " (" + rank.toString() + "%)");
 
          // A null or blank source is omitted, and any other source is shown after the localized
          // source label; a present rank becomes text such as " (87%)".
          if(sourceText != null && sourceText.trim().length() != 0)
            topicData.put("sourceText", 
                          _resources.getString(RESOURCE_SEARCH_BODY_INDEX_TOPIC_SOURCE) + sourceText);

          list[i - firstResult] = topicData;
        }

        searchData.put("searchResultItems", new ArrayDataSet(list));
        // Stored 1-based, so offset 10 is shown as value 11, matching the "value" parameter that
        // the navigation bar sends back.
        searchData.put("value", new Integer(firstResult + 1));
        searchData.put("maxValue", new Integer(rowCount));

      }
      else
      {
        searchData.put("page", "noResults");

      }
      // Only the branch that borrowed a source returns one; the default page never touches the
      // pool.
      _dataSourcePool.returnDataSource(dataSource);
    }

    bindings.put("searchData", searchData);
    return bindings;
  }

  /**
   * Get a script which converts the Navigator into a string.
   */
  public String getStateToStringScript(String formName)
  {
    // Produces a string in the form "terms,caseFlag,index", for example "help topic,true,0",
    // reading the Tentative fields. The index is the position of the checked radio button, and it
    // stays 'any' if none is checked.
    return "function getNavigatorState()  { " +
      "var caseSensitive = " + formName +"['" + "Tentative" + PARAM_CASE_SENSITIVE + "'].checked;  " +
      "var allAnyBool = 'any';  " +
      "if(" + formName +"['" + "Tentative" + PARAM_ALL_ANY_BOOL + "'][0].checked == true) { allAnyBool = " + SEARCH_ALL_WORDS + "; } " +
      "else if(" + formName +"['" + "Tentative" + PARAM_ALL_ANY_BOOL + "'][1].checked == true) { allAnyBool = " + SEARCH_ANY_WORDS + "; } " +
      "else if(" + formName +"['" + "Tentative" + PARAM_ALL_ANY_BOOL + "'][2].checked == true) { allAnyBool = " + SEARCH_BOOLEAN + "; } " +
      "var state=" + formName+"['" + "Tentative" + PARAM_SEARCH_TERMS + "'].value;  " +
      "state += ',';  " +
      "state += caseSensitive;" +
      "state += ',';  " +
      "state += allAnyBool;" +
      "return state;  " +
      "}  " +
      "";
  }

  /**
   * Get a script which converts a string into the Navigator.
   */
  public String getStringToStateScript(String formName)
  {
    // Reverses getNavigatorState by splitting on commas; an empty state becomes ",false,1", which
    // clears the terms, unchecks the checkbox and selects the any-words option. values[2] is used
    // directly as the radio button index.
    return "function setNavigatorState(state)  { " +
    "if(state.length == 0)  { state = ',false," + SEARCH_ANY_WORDS + "'; }  " +
    "values = state.split(',');  " +      
    formName + "['" + "Tentative" + PARAM_SEARCH_TERMS + "'].value = values[0];  " +
    formName + "['" + "Tentative" + PARAM_CASE_SENSITIVE + "'].checked = (values[1] == 'true');  " +
    formName + "['" + "Tentative" + PARAM_ALL_ANY_BOOL + "'][values[2]].checked = true;  " +
    "return;" +
    "}  " +
    "";
  }


  /**
   * Returns the UI Node appropriate for this Navigator's header area.
   * @return UINode
   */
  public UINode getHeaderUINode(String formName)
  {
    HTMLWebBean searchNavigatorHeader = new HTMLWebBean("div");
    searchNavigatorHeader.setHTMLAttributeValue("style", "margin-left:25");

    TableLayoutBean headerTable = new TableLayoutBean();
    headerTable.setCellSpacing(10);
    searchNavigatorHeader.addIndexedChild(headerTable);

    //add a single row into the table
    RowLayoutBean headerRow = new RowLayoutBean();
    // The table holds one row: a stack with the term field above the checkbox, then the radio
    // group, then the go button.
    headerTable.addRowLayout(headerRow);

    //search phrase field
    MessageTextInputBean searchPhraseField = new MessageTextInputBean("TentativesearchTerms");
    // The field name "TentativesearchTerms" must match what getDataBindings reads and what the
    // state scripts address.
    searchPhraseField.setPrompt(_resources.getString(RESOURCE_SEARCH_HEADER_PROMPT));

    //add the case sensitive checkbox
    CheckBoxBean caseSensitiveCheckBox = new CheckBoxBean("TentativecaseSensitive", _resources.getString(RESOURCE_SEARCH_HEADER_CASE_SENSITIVE));

    //add the stack with the field and checkbox in it
    StackLayoutBean phraseStack = new StackLayoutBean();
    RowLayoutBean phraseRow = new RowLayoutBean();
    RowLayoutBean checkBoxRow = new RowLayoutBean();
    phraseRow.addIndexedChild(searchPhraseField);
    checkBoxRow.addIndexedChild(caseSensitiveCheckBox);
    checkBoxRow.setHAlign("center");

    phraseStack.addIndexedChild(phraseRow);
    phraseStack.addIndexedChild(checkBoxRow);
    headerRow.addIndexedChild(phraseStack);

    //the options
    String [] labels = new String [] 
    {
      _resources.getString(RESOURCE_SEARCH_HEADER_ALL),
      _resources.getString(RESOURCE_SEARCH_HEADER_ANY),
      _resources.getString(RESOURCE_SEARCH_HEADER_BOOL)
    };

    // The order of the labels fixes the submitted radio indexes, 0 = all, 1 = any, 2 = boolean,
    // which must agree with the SEARCH_* constants.
    ArrayDataSet labelsDataSet = new ArrayDataSet(labels, "textKey");

    MessageRadioGroupBean matchTypeOptions = new MessageRadioGroupBean("TentativeallAnyBool");
    matchTypeOptions.setPrompt(_resources.getString(RESOURCE_SEARCH_HEADER_MATCH));
    matchTypeOptions.setTextBinding(new DataBoundValue("textKey"));
    matchTypeOptions.setChildData(labelsDataSet);

    //the go button

    SubmitButtonBean goButton = new SubmitButtonBean();

    // Both the button text and its access key come from the one bundle entry; the false and true
    // flags choose the display text and the key respectively.
    BundleBoundValue bbv = new BundleBoundValue(GENERIC_RESOURCE_BUNDLE, RESOURCE_SEARCH_HEADER_GO);
    AccessKeyBoundValue txt = new AccessKeyBoundValue(bbv, false);
    AccessKeyBoundValue key = new AccessKeyBoundValue(bbv, true);

    goButton.setAttributeValue(UIConstants.TEXT_ATTR, txt);
    goButton.setAttributeValue(UIConstants.ACCESS_KEY_ATTR, key);

    //add to header row
    headerRow.addIndexedChild(matchTypeOptions);
    headerRow.addIndexedChild(goButton);

    return searchNavigatorHeader;
  }

  /**
   * Returns the UI Node appropriate for this Navigator's body area.
   * @return UINode
   */
  public UINode getBodyUINode(String formName, String viewTopicFunction)
  {
    //remember the script function used to view a topic
    _viewTopicFunction = viewTopicFunction;

    // Also records viewTopicFunction, so this must be called before getDataBindings if result
    // links are to call a real function.
    HTMLWebBean searchNavigatorBody = new HTMLWebBean("div");
    searchNavigatorBody.setHTMLAttributeValue("style", "margin-left:25");

    SwitcherBean body = new SwitcherBean();
    searchNavigatorBody.addIndexedChild(body);
    // The child names "default", "noResults" and "results" must match the "page" values that
    // getDataBindings writes.
    body.setChildNameBinding(new DataBoundValue("OHW namespace", "searchData", "page"));

    String defaultNoticeInfo = _resources.getString(RESOURCE_SEARCH_BODY_INITIAL_INSTRUCTIONS);

    HeaderBean defaultNoticeHeader = new HeaderBean(_resources.getString(RESOURCE_SEARCH_BODY_INITIAL_HEADER));
    defaultNoticeHeader.addIndexedChild(new TextNode(defaultNoticeInfo));

    body.setNamedChild("default", defaultNoticeHeader);

    body.setNamedChild("noResults",
      new HeaderBean(_resources.getString(RESOURCE_SEARCH_BODY_NO_RESULTS)));

    StackLayoutBean resultsStack = new StackLayoutBean();
    body.setNamedChild("results", resultsStack);

    //add value binding child to the resultsStack
    FormValueBean valueBinding = new FormValueBean("RealsearchTerms");
    // These three hidden fields echo the executed query into the results page, so a navigation bar
    // submit brings it back as the Real* parameters.
    valueBinding.setValueBinding(new DataBoundValue("OHW namespace", "searchData", PARAM_SEARCH_TERMS));
    resultsStack.addIndexedChild(valueBinding);
    
    valueBinding = new FormValueBean("RealcaseSensitive");
    valueBinding.setValueBinding(new DataBoundValue("OHW namespace", "searchData", PARAM_CASE_SENSITIVE));
    resultsStack.addIndexedChild(valueBinding);

    valueBinding = new FormValueBean("RealallAnyBool");
    valueBinding.setValueBinding(new DataBoundValue("OHW namespace", "searchData", PARAM_ALL_ANY_BOOL));
    resultsStack.addIndexedChild(valueBinding);


    //header showing the quoted search terms
    HeaderBean headingHeader = new HeaderBean();
    
    // The heading text is the working header, then the search terms between two quote characters
    // taken from the bundle.
    BoundValue [] headBV =
    {
      new FixedBoundValue(_resources.getString(RESOURCE_SEARCH_BODY_WORKING_HEADER)),
      new FixedBoundValue(_resources.getString(RESOURCE_SEARCH_QUOTE_CHAR)),
      new DataBoundValue("OHW namespace", "searchData", PARAM_SEARCH_TERMS),
      new FixedBoundValue(_resources.getString(RESOURCE_SEARCH_QUOTE_CHAR)),
    };

    ConcatBoundValue cbv = 
      new ConcatBoundValue(headBV);

    headingHeader.setAttributeValue(UIConstants.TEXT_ATTR, cbv);
    resultsStack.addIndexedChild(headingHeader);

    // add some instructions
    resultsStack.addIndexedChild(
      new TextNode(_resources.getString(RESOURCE_SEARCH_BODY_WORKING_INSTRUCTIONS)));

    // add a navigator for the results
    NavigationBarBean navBar = new NavigationBarBean();
    // The bar submits the form with the chosen first row as "value", and its maxValue and value
    // are bound to the row count and the 1-based first row.
    navBar.setFormSubmitted(true);
    navBar.setBlockSize(RESULTS_PER_PAGE);
    navBar.setAttributeValue(UIConstants.MAX_VALUE_ATTR, new DataBoundValue("OHW namespace", "searchData", "maxValue"));
    navBar.setAttributeValue(UIConstants.VALUE_ATTR, new DataBoundValue("OHW namespace", "searchData", "value"));
    resultsStack.addIndexedChild(new SpacerBean(1, 15));
    resultsStack.addIndexedChild(navBar);

    // a list of some sort to render the entries found
    StampedListBean stampedList = new StampedListBean();
    // Each result DictionaryData is rendered by the div stamp, which reads the keys topicLabel,
    // topicURI, rank and sourceText; keys that were not put leave their text empty.
    resultsStack.addIndexedChild(stampedList);

    // a stamp to render a single result in the list
    HTMLWebBean div = new HTMLWebBean("div");
    div.setHTMLAttributeValue("style", "margin-bottom:10");
    stampedList.setItemStamp(div);

    // get a stack layout
    StackLayoutBean stack = new StackLayoutBean();
    div.addIndexedChild(stack);

    // get a rowlayout for the topic label and rank
    RowLayoutBean row = new RowLayoutBean();
    stack.addIndexedChild(row);

    // add the LinkBean for the topic information
    LinkBean link = new LinkBean();
    link.setTextBinding(new DataBoundValue("topicLabel"));
    link.setDestinationBinding(new DataBoundValue("topicURI"));
    row.addIndexedChild(link);
    
    row.addIndexedChild(new SpacerBean(10, 1));

    // add a label for topic ranking
    StyledTextBean styledText = new StyledTextBean();
    row.addIndexedChild(styledText);
    styledText.setTextBinding(new DataBoundValue("rank"));

    // get a rowlayout for the source text
    row = new RowLayoutBean();
    stack.addIndexedChild(row);

    row.addIndexedChild(new SpacerBean(20, 1));

    // add a label for topic summary
    styledText = new StyledTextBean();
    row.addIndexedChild(styledText);
    styledText.setTextBinding(new DataBoundValue("sourceText"));

    // The same navBar instance is also added after the list, so the bars above and below the
    // results show the same binding values.
    stampedList.setAttributeValue(UIConstants.NODES_ATTR,
      new DataBoundValue("OHW namespace", "searchData", "searchResultItems"));

    // add another navigator for the results
    resultsStack.addIndexedChild(navBar);

    return searchNavigatorBody;

  }

  /**
   * Unlike addView, this adds every element without checking the view type; a null array is
   * ignored.
   */
  public void initNavigator(View[] list)
  {
    if (list == null)
    {
      return;
    }
    _views.addAll(Arrays.asList(list));
  }

  /**
   * Adds a view to this navigator if the view belongs to this navigator.
   *
   * @param view The view to add to this navigator.
   */
  public void addView(View view)
  {
    // Only views whose type string equals this class's fully qualified name are accepted; anything
    // else, including null, is silently ignored.
    if (view == null || !view.getType().equals(TYPE_SEARCH_NAVIGATOR))
      return;

    _views.addElement(view);
  }

  /**
   * Removes a view from this navigator if the view belongs to this navigator.
   *
   * @param view The view to remove from this navigator.
   */
  public void removeView(View view)
  {
    if (view == null || !view.getType().equals(TYPE_SEARCH_NAVIGATOR))
      return;

    // Vector.remove uses the view's equals, so only the first matching entry is removed.
    _views.remove(view);
  }

  /**
   * Gets the default String label for this navigator.
   * @return String
   */
  public String getDefaultLabel()
  {
    return _resources.getString(RESOURCE_SEARCH_LABEL);
  }

  /**
   * Immutable triple of query text, search type and case flag, with value equality over all three.
   */
  private class UserQuery
  {
    private String _queryText;
    private int _searchType;
    private boolean _caseSensitive;
    
    UserQuery(String queryText, int searchType, boolean isCaseSensitive)
    {
      _queryText = queryText;
      _searchType = searchType;
      _caseSensitive = isCaseSensitive;
    }
    
    String getQueryText() {return _queryText;}
    int getSearchType() {return _searchType;}
    boolean getCaseSensitive() {return _caseSensitive;}
    
    public boolean equals(Object obj)
    {
      boolean isEqual = false;
      
      try
      {
        // A null or non-UserQuery argument, or a null _queryText, throws inside the try and yields
        // false.
        UserQuery uq = (UserQuery) obj;
        
        if(_queryText.equals(uq._queryText) &&
          (_searchType == uq._searchType) &&
          (_caseSensitive == uq._caseSensitive))
        {
          isEqual = true;
        }
      }
      catch(Exception ex)
      {
        isEqual = false;
      }
      
      return isEqual;
    }
  }
}
