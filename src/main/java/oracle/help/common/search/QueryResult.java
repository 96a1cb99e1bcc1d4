package oracle.help.common.search;

import oracle.help.common.Topic;

/**
 * A topic found by a query and its score.
 */
public class QueryResult
{
  public QueryResult(Topic topic, int score)
  {
    _topic = topic;
    _score = score;
  }

  /**
   * Returns the topic found
   */
  public Topic getResultTopic()
  {
    return _topic;
  }

  /**
   * Returns the score: the higher, the better the topic matches
   */
  public int getResultScore()
  {
    return _score;
  }

  private Topic _topic;
  private int _score;
}
