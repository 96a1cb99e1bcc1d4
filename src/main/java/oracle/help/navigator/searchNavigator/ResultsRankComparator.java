/*
 * Orders search results for display, highest score first.
 */
package oracle.help.navigator.searchNavigator;

import java.util.Comparator;

/**
 * Orders QueryResultPlusSource objects by score, highest first.
 */
public class ResultsRankComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    int score1 = ((QueryResultPlusSource)o1).getResult().getResultScore();
    int score2 = ((QueryResultPlusSource)o2).getResult().getResultScore();
    // The arguments are swapped for descending order: scores 7 and 3 give a negative value, so 7
    // comes first.
    return Integer.compare(score2, score1);
  }
}
