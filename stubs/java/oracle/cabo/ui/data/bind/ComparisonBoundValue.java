// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * A Boolean comparing a left value with a right one, which is a BoundValue or a plain value.
 * The callers use two operators, EQUALS (1) and LESS_THAN (-4); the stand-in knows no others
 * and compares any other for equality. Numbers compare by value; LESS_THAN with a null side
 * is false.
 */
public class ComparisonBoundValue implements BoundValue
{
  public static final int EQUALS = 1;
  public static final int LESS_THAN = -4;

  public ComparisonBoundValue(int operator, BoundValue left, Object right)
  {
    _operator = operator;
    _left = left;
    _right = right;
  }

  public Object getValue(RenderingContext context)
  {
    Object left = _left.getValue(context);
    Object right = (_right instanceof BoundValue)
      ? ((BoundValue)_right).getValue(context) : _right;
    if (left instanceof Number && right instanceof Number)
    {
      int comparison = Double.compare(((Number)left).doubleValue(),
                                      ((Number)right).doubleValue());
      return Boolean.valueOf((_operator == LESS_THAN) ? comparison < 0 : comparison == 0);
    }
    if (_operator == LESS_THAN)
    {
      if (left == null || right == null)
        return Boolean.FALSE;
      return Boolean.valueOf(((Comparable)left).compareTo(right) < 0);
    }
    return Boolean.valueOf((left == null) ? right == null : left.equals(right));
  }

  private final int _operator;
  private final BoundValue _left;
  private final Object _right;
}
