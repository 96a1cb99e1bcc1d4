package oracle.help.common.search;

import java.util.Enumeration;

/**
 * Runs queries over a set of documents. Both queries return an Enumeration of QueryResult, one
 * for each matching document; nothing found gives an empty enumeration.
 */
public interface QueryHandler
{
  /**
   * Searches for words.
   *
   * @param words         the words to look for
   * @param all           true if a document needs every word, false if any word is enough
   * @param caseSensitive whether words are matched case-sensitively
   * @return              the QueryResults
   */
  public Enumeration executeQuery(String[] words, boolean all, boolean caseSensitive);

  /**
   * Searches for the documents that match an expression.
   *
   * @param exp the expression, as built by BooleanExpression.buildExpressionTree
   * @return    the QueryResults
   */
  public Enumeration executeQuery(SearchExpression exp);

  /**
   * Makes a running query stop early.
   */
  public void stopSearch();
}
