package oracle.help.navigator.searchNavigator;

import oracle.help.common.search.QueryResult;

/**
 * A query result and the title of the view it came from.
 */
public class QueryResultPlusSource
{
  public QueryResultPlusSource(QueryResult result, String source)
  {
    _result = result;
    _source = source;
  }

  public QueryResult getResult()
  {
    return _result;
  }

  /**
   * Returns the title of the result's view, or null
   */
  public String getSource()
  {
    return _source;
  }

  private QueryResult _result;
  private String _source;
}
