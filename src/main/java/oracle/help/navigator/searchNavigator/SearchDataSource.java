package oracle.help.navigator.searchNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.QueryHandler;
import oracle.help.common.search.QueryResult;
import oracle.help.common.search.SearchExpression;
import oracle.help.common.util.LocaleUtils;

/**
  *
  * The table data model that retrieves items from the query engine.
  * Each row contains one Topic and that topic's rank in relation to the search string
  * and that topic's source (View).
  */
public class SearchDataSource
{
  //-------------------------------------------------------------------------
  //
  // Constants
  //
  //-------------------------------------------------------------------------

  public final static int COLUMN_RANK = 0;
  /**
   * Column indices are consecutive from 0, so RANK, TITLE and SOURCE are 0, 1 and 2.
   */
  public final static int COLUMN_TITLE = COLUMN_RANK + 1;
  public final static int COLUMN_SOURCE = COLUMN_TITLE + 1;

  //-------------------------------------------------------------------------
  //
  // Variables
  //
  //-------------------------------------------------------------------------

  private int                       _maxResultScore = 1;
  /**
   * Kept in step with _queryViews: one entry for each view that has a QueryHandler.
   */
  private Vector                    _queryHandlerInfos;
  private Vector                    _queryViews;
  /**
   * Holds QueryResultPlusSource rows; getData and getTopicForRow cast every element to that type.
   */
  private ArrayList                 _results;

  private static Comparator         _sRankComparator = new ResultsRankComparator();
  private static String             GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.GenericBundle";
  private static String             UNTITLED_DOCUMENT_STRING = "navigator.searchNavigator.untitledDocument";
  private final int                 INCREMENT = 10;
  private Object[]                  buffer = new Object[INCREMENT];
  private static String             _untitledDocName = null;
  private int                       lastColumnClicked = -1;
  private boolean                   invertSort = false;

  //-------------------------------------------------------------------------
  //
  // Constructors
  //
  //-------------------------------------------------------------------------

  /**
   * Constructs a SearchDataSource that searches in the specified Views.
   * Must pass in the children Views in order to retrieve the Views'
   * title for the Source column.
   */
  public SearchDataSource(View[] children)
  {
    _results = new ArrayList();
    _queryViews = new Vector();
    _queryHandlerInfos = new Vector();

    View view = null;
    QueryHandler handler = null;

    if (children != null)
    {
      for (int childIndex = 0; childIndex < children.length; childIndex++)
      {
        view = children[childIndex];
        // Views are deduplicated with equals, so adding the same view twice never runs its query
        // twice.
        if (!_queryViews.contains(view))
        {
          // Check to make sure that the view has a QueryHandler
          handler = _getQueryHandler(view);
          if (handler != null)
          {
            _queryViews.addElement(view);
            _queryHandlerInfos.addElement(new QueryHandlerInfo(handler, view));
          }
        }
      }
    }
  }

  //-------------------------------------------------------------------------
  //
  // Methods
  //
  //-------------------------------------------------------------------------

  /**
   * Returns the number of rows in the table
   */
  public int getRowCount()
  {
    return _results.size();
  }

  /**
   * Returns the data for the specified cell
   *
   * @param column The column of the cell
   * @param row The row of the cell
   * @return The data in the specified cell
   */
  public Object getData(int column, int row)
  {
    // The row must be below getRowCount(), or the list throws IndexOutOfBoundsException.
    QueryResultPlusSource result = (QueryResultPlusSource)_results.get(row);

    if (column == COLUMN_SOURCE)
    {
      String src = result.getSource();
      return src != null ? src : "";
    }

    else if (column == COLUMN_TITLE)
    {
      String title = result.getResult().getResultTopic().getLabel();
      // A null or whitespace-only label shows the localized untitled name instead of a blank cell.
      if (title != null)
      {
        title = title.trim();
        if (title.length() == 0)
          title = getUntitledDocumentName();
      }
      else
        title = getUntitledDocumentName();

      return title;
    }

    else
    {
      QueryResult qResult = result.getResult();
      // The rank is a percentage of the best score in this search, using integer division. With a
      // best score of 40, a score of 30 gives 75. _maxResultScore is never below 1, so this never
      // divides by zero.
      return new Integer((100 * qResult.getResultScore()) / _maxResultScore);
    }
  }

  /**
   * Starts a search on the given expression using the active query engines and
   * collects the results.
   *
   * @param searchExp A SearchExpression.
   */
  public synchronized void startSearch(SearchExpression searchExp)
  {
    // Reset the data source
    resetDataSource();

    // Run each query handler and collect
    // the results of all of the query handlers.
    int size = _queryHandlerInfos.size();
    QueryHandlerInfo queryHandlerInfo = null;
    QueryHandler queryHandler = null;
    View view = null;
    Enumeration results = null;

    for (int qryIndex = 0; qryIndex < size; qryIndex++)
    {
      try 
      {
        queryHandlerInfo = 
          (QueryHandlerInfo)_queryHandlerInfos.elementAt(qryIndex);
        queryHandler = queryHandlerInfo.handler;
        view = queryHandlerInfo.view;
        // A handler that throws contributes no rows, and the remaining handlers still run. The
        // results are sorted only after all handlers have finished.
        results = queryHandler.executeQuery(searchExp);
      }

      // If the query fails for whatever reason, ignore it and continue...
      catch (Exception ex) 
      {                
        results = null;
      }

      // Retrieve the results from the query
      _addEnumeration(results, view);
    }

    // Sort _results based on _sRankComparator
    Collections.sort(_results, _sRankComparator);
  }

  /**
   * Starts a search on the given terms using the active query engines and
   * collects the results.
   *
   * @param queryTerms    the query terms
   * @param anyOrAll      whether any or all of the query terms should be matched
   * @param matchWhole    whether terms should match whole words
   */
  public synchronized void startSearch(String[] queryTerms, 
                                       boolean anyOrAll, 
                                       boolean matchWhole)
  {
    // Reset the data source
    resetDataSource();

    // Run each query handler and collect
    // the results of all of the query handlers.
    int size = _queryHandlerInfos.size();
    QueryHandlerInfo queryHandlerInfo = null;
    QueryHandler queryHandler = null;
    View view = null;
    Enumeration results = null;

    for (int qryIndex = 0; qryIndex < size; qryIndex++)
    {
      try 
      {
        queryHandlerInfo = 
          (QueryHandlerInfo)_queryHandlerInfos.elementAt(qryIndex);
        queryHandler = queryHandlerInfo.handler;
        view = queryHandlerInfo.view;
        results = queryHandler.executeQuery(queryTerms,
                                            anyOrAll,
                                            matchWhole);
      }

      // If the query fails for whatever reason, ignore it and continue...
      catch (Exception ex) 
      {                
        results = null;
      }

      // Retrieve the results from the query
      _addEnumeration(results, view);
    }

    // Sort _results based on _sRankComparator
    Collections.sort(_results, _sRankComparator);
  }

  /**
   * Stops the current searches
   */
  public void stopSearch()
  {
    // Not synchronized, so it can run while startSearch holds the lock on another thread.
    int size = _queryHandlerInfos.size();
    QueryHandlerInfo queryHandlerInfo = null;
    QueryHandler queryHandler = null;

    for (int qryIndex = 0; qryIndex < size; qryIndex++)
    {
      queryHandlerInfo = (QueryHandlerInfo)_queryHandlerInfos.elementAt(qryIndex);
      queryHandler = queryHandlerInfo.handler;
      queryHandler.stopSearch();
    }
  }

  /**
   * Resets the data source.  Clears all results and resets the
   * maximum result score.
   */
  public synchronized void resetDataSource()
  {
    // Reset to 1 rather than 0 so the rank division in getData always has a non-zero divisor.
    _maxResultScore = 1;

    // Reset the search results
    if (_results.size() > 0)
      _results.clear();
  }

  /**
   * Retrieves the topic for the given row
   *
   * @param row The row of the topic
   */
  public Topic getTopicForRow(int row)
  {
    Topic result = null;
    QueryResult qResult = ((QueryResultPlusSource)_results.get(row)).getResult();

    if (qResult != null)
      result = qResult.getResultTopic();

    return result;
  }

  /**
   * Returns the untitled doc name
   */
  public static String getUntitledDocumentName()
  {
    // Loaded once per JVM and cached, so the locale at the first call fixes the name for all later
    // calls.
    if (_untitledDocName == null)
    {
      ResourceBundle resBundle =
             ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE,
                                      LocaleUtils.getLocale());
      _untitledDocName = resBundle.getString(UNTITLED_DOCUMENT_STRING);
    }
    return _untitledDocName;
  }

  private void _addItem(QueryResult qResult, View view)
  {
    if (qResult != null)
    {
      _results.add(qResult);
      _results.add(qResult);
      _results.add(view);
    }
  }

  private void _addEnumeration(Enumeration results, View view)
  {
    QueryResult tempResult = null;
    if (results != null)
    {
      while (results.hasMoreElements())
      {
        // Each element must be a QueryResult. Any other type throws ClassCastException out of
        // startSearch, because this call is outside its try block.
        tempResult = (QueryResult)results.nextElement();

        // If the new query result has a higher score than
        // any retrieved before, then update _maxResultScore
        if (tempResult.getResultScore() > _maxResultScore)
          _maxResultScore = tempResult.getResultScore();

        // view is never null here, because only views with a handler are registered.
        QueryResultPlusSource plusSource = 
          new QueryResultPlusSource(tempResult, view.getTitle());
        _results.add(plusSource);
      }
    }
  }

  /**
   * Add a View to search in.
   */
  public synchronized void addView(View view)
  {
    if (!_queryViews.contains(view))
    {
      QueryHandler handler = _getQueryHandler(view);
      if (handler != null)
      {
        _queryViews.addElement(view);
        _queryHandlerInfos.addElement(new QueryHandlerInfo(handler, view));
      }
    }
  }

  /**
   * remove a View from the list of Views to search in.
   */
  public synchronized void removeView(View view)
  {
    if (_queryViews.contains(view))
    {
      _queryViews.removeElement(view);
      QueryHandlerInfo currQueryHandlerInfo = null;
      // Walks backwards so removeElementAt does not shift indices that have not been visited yet.
      // The match is by identity, while contains above uses equals.
      for (int qryIndex = _queryHandlerInfos.size() -1; qryIndex >= 0; qryIndex--)
      {
        currQueryHandlerInfo = (QueryHandlerInfo)_queryHandlerInfos.elementAt(qryIndex);
        if (currQueryHandlerInfo.view == view)
          _queryHandlerInfos.removeElementAt(qryIndex);
      }
    }
  }

  private QueryHandler _getQueryHandler(View view)
  {
    QueryHandler handler = null;

    if (view != null)
    {
      try
      {
        // View data that is not a QueryHandler fails the cast, and the view is then skipped.
        handler = (QueryHandler)view.getViewData();
      }
      catch (Exception ex)
      {
        System.err.println("View passed to SearchDataSource does not contain data in QueryHandler format.");
        ex.printStackTrace();
        handler = null;
      }
    }

    return handler;
  }

  private class QueryHandlerInfo
  {
    public View view = null;
    public QueryHandler handler = null;

    public QueryHandlerInfo(QueryHandler handler, View view)
    {
      this.handler = handler;
      this.view = view;
    }
  }
}
