package oracle.help.common.search;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Two expressions joined by AND or OR, or one negated by NOT.
 */
public class BooleanExpression extends SearchExpression
{
  public static final int AND = 0;
  public static final int OR  = 1;
  public static final int NOT = 2;

  private static final String TOKEN_AND   = "and";
  private static final String TOKEN_OR    = "or";
  private static final String TOKEN_NOT   = "not";
  private static final String TOKEN_OPEN  = "(";
  private static final String TOKEN_CLOSE = ")";

  /**
   * @param operator AND, OR or NOT
   * @param left     the first operand, or the only one for NOT
   * @param right    the second operand, null for NOT
   */
  public BooleanExpression(int operator, SearchExpression left, SearchExpression right)
  {
    _operator = operator;
    _left = left;
    _right = right;
  }

  /**
   * AND needs both operands and OR either; both add up the scores of the operands that match.
   * NOT matches when its operand does not, and counts no occurrences.
   */
  public int getScore(Hashtable counts, Hashtable foldedCounts)
  {
    int left = _left.getScore(counts, foldedCounts);
    if (_operator == NOT)
      return left == NO_MATCH ? 0 : NO_MATCH;

    int right = _right.getScore(counts, foldedCounts);
    if (_operator == AND)
      return (left == NO_MATCH || right == NO_MATCH) ? NO_MATCH : left + right;
    if (left == NO_MATCH)
      return right;
    return right == NO_MATCH ? left : left + right;
  }

  /**
   * Parses a query of words joined by "and", "or", "not" (in any case) and parentheses. Words
   * side by side are joined by AND; NOT binds tightest and OR loosest, so "a b or not c" means
   * "(a and b) or (not c)". An operator without its operand and unmatched parentheses are
   * ignored.
   *
   * @param query         the query text
   * @param caseSensitive whether the words are matched case-sensitively
   * @return              the expression, or null when the query holds no words
   */
  public static SearchExpression buildExpressionTree(String query, boolean caseSensitive)
  {
    StringTokenizer tk = new StringTokenizer(query, " \t\r\n" + TOKEN_OPEN + TOKEN_CLOSE, true);
    Vector tokens = new Vector();
    while (tk.hasMoreTokens())
    {
      String token = tk.nextToken();
      if (token.trim().length() > 0)
        tokens.addElement(token);
    }

    SearchExpression exp = _parseOr(tokens, caseSensitive);
    // Only a ')' without its '(' stops the parse early; it is dropped and the rest joined by AND.
    while (!tokens.isEmpty())
    {
      tokens.removeElementAt(0);
      exp = _join(AND, exp, _parseOr(tokens, caseSensitive));
    }
    return exp;
  }

  private static SearchExpression _parseOr(Vector tokens, boolean caseSensitive)
  {
    SearchExpression exp = _parseAnd(tokens, caseSensitive);
    while (_isNext(tokens, TOKEN_OR))
    {
      tokens.removeElementAt(0);
      exp = _join(OR, exp, _parseAnd(tokens, caseSensitive));
    }
    return exp;
  }

  private static SearchExpression _parseAnd(Vector tokens, boolean caseSensitive)
  {
    SearchExpression exp = _parseNot(tokens, caseSensitive);
    while (!tokens.isEmpty() && !_isNext(tokens, TOKEN_OR) && !_isNext(tokens, TOKEN_CLOSE))
    {
      if (_isNext(tokens, TOKEN_AND))
        tokens.removeElementAt(0);
      exp = _join(AND, exp, _parseNot(tokens, caseSensitive));
    }
    return exp;
  }

  /**
   * Parses a word, a negation or a parenthesized expression; returns null, taking no token,
   * when the next token cannot start one.
   */
  private static SearchExpression _parseNot(Vector tokens, boolean caseSensitive)
  {
    if (tokens.isEmpty() || _isNext(tokens, TOKEN_AND) || _isNext(tokens, TOKEN_OR) ||
        _isNext(tokens, TOKEN_CLOSE))
      return null;

    String token = (String)tokens.remove(0);
    if (token.equalsIgnoreCase(TOKEN_NOT))
    {
      SearchExpression exp = _parseNot(tokens, caseSensitive);
      return exp != null ? new BooleanExpression(NOT, exp, null) : null;
    }
    if (token.equals(TOKEN_OPEN))
    {
      SearchExpression exp = _parseOr(tokens, caseSensitive);
      if (_isNext(tokens, TOKEN_CLOSE))
        tokens.removeElementAt(0);
      return exp;
    }
    return new WordExpression(token, caseSensitive);
  }

  private static boolean _isNext(Vector tokens, String token)
  {
    return !tokens.isEmpty() && ((String)tokens.elementAt(0)).equalsIgnoreCase(token);
  }

  /**
   * Joins two operands; a missing one leaves the other alone.
   */
  private static SearchExpression _join(int operator, SearchExpression left, SearchExpression right)
  {
    if (left == null)
      return right;
    if (right == null)
      return left;
    return new BooleanExpression(operator, left, right);
  }

  private int _operator;
  private SearchExpression _left;
  private SearchExpression _right;
}
