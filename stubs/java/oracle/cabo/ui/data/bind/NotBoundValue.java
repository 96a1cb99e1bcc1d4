// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** Boolean.FALSE when the value is Boolean.TRUE, else Boolean.TRUE (null counts as false). */
public class NotBoundValue implements BoundValue
{
  public NotBoundValue(BoundValue value)
  {
    _value = value;
  }

  public Object getValue(RenderingContext context)
  {
    return Boolean.valueOf(!Boolean.TRUE.equals(_value.getValue(context)));
  }

  private final BoundValue _value;
}
