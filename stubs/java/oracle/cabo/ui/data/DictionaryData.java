// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

import java.util.HashMap;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;

/** A data object of keys and values; values may be null. */
public class DictionaryData implements DataObject
{
  public DictionaryData()
  {
  }

  /** Data holding one key and its value. */
  public DictionaryData(Object key, Object value)
  {
    put(key, value);
  }

  public void put(Object key, Object value)
  {
    _values.put(key, value);
  }

  /** The value put under the key, or null. */
  public Object selectValue(RenderingContext context, Object select)
  {
    return _values.get(select);
  }

  private final Map _values = new HashMap();
}
