package oracle.help.common.search;

import java.util.Hashtable;

/**
 * A single word, matched whole.
 */
public class WordExpression extends SearchExpression
{
  public WordExpression(String word, boolean caseSensitive)
  {
    _caseSensitive = caseSensitive;
    _word = caseSensitive ? word : word.toLowerCase();
  }

  /**
   * A document matches when it holds the word; its score is the word's count.
   */
  public int getScore(Hashtable counts, Hashtable foldedCounts)
  {
    Integer count = (Integer)(_caseSensitive ? counts : foldedCounts).get(_word);
    return count != null ? count.intValue() : NO_MATCH;
  }

  private String _word;
  private boolean _caseSensitive;
}
