// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The "then" value when the test is Boolean.TRUE, else the "else" value. */
public class IfBoundValue implements BoundValue
{
  public IfBoundValue(BoundValue test, BoundValue thenValue, BoundValue elseValue)
  {
    _test = test;
    _thenValue = thenValue;
    _elseValue = elseValue;
  }

  public Object getValue(RenderingContext context)
  {
    if (Boolean.TRUE.equals(_test.getValue(context)))
      return _thenValue.getValue(context);
    return _elseValue.getValue(context);
  }

  private final BoundValue _test;
  private final BoundValue _thenValue;
  private final BoundValue _elseValue;
}
