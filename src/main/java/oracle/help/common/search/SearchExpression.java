package oracle.help.common.search;

import java.util.Hashtable;

/**
 * A query, evaluated against one document at a time.
 */
public abstract class SearchExpression
{
  /**
   * The score of a document that does not match.
   */
  public static final int NO_MATCH = -1;

  /**
   * Evaluates the expression against a document.
   *
   * @param counts       the document's words as written, each mapped to its Integer count
   * @param foldedCounts the same counts keyed by the lower-cased words
   * @return             NO_MATCH, or the number of occurrences of the words that made the match
   */
  public abstract int getScore(Hashtable counts, Hashtable foldedCounts);
}
