// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The value, or the default when the value is null. */
public class DefaultingBoundValue implements BoundValue
{
  public DefaultingBoundValue(BoundValue value, Object defaultValue)
  {
    _value = value;
    _defaultValue = defaultValue;
  }

  public Object getValue(RenderingContext context)
  {
    Object value = _value.getValue(context);
    return (value == null) ? _defaultValue : value;
  }

  private final BoundValue _value;
  private final Object _defaultValue;
}
