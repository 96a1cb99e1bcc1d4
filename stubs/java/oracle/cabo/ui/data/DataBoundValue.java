// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * Selects a key from a data object of the rendering: the one bound under a namespace and name,
 * or the current item of the list being stamped. A missing object or key gives null.
 */
public class DataBoundValue implements BoundValue
{
  /** Selects the key from the data object bound under the namespace and name. */
  public DataBoundValue(String namespace, String name, Object key)
  {
    _namespace = namespace;
    _name = name;
    _key = key;
    _fromCurrent = false;
  }

  /** Selects the key from the current item of the list being stamped. */
  public DataBoundValue(Object key)
  {
    _namespace = null;
    _name = null;
    _key = key;
    _fromCurrent = true;
  }

  public Object getValue(RenderingContext context)
  {
    DataObject data = _fromCurrent ? context.getCurrentDataObject()
                                   : context.getDataObject(_namespace, _name);
    return (data == null) ? null : data.selectValue(context, _key);
  }

  private final String _namespace;
  private final String _name;
  private final Object _key;
  private final boolean _fromCurrent;
}
