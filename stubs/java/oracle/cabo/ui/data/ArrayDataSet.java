// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

/** A list of data objects held in an array; items may be null. */
public class ArrayDataSet implements DataObjectList
{
  public ArrayDataSet(DataObject[] items)
  {
    _items = items;
  }

  /** One item per value, each selecting its value under the key. */
  public ArrayDataSet(String[] values, Object key)
  {
    _items = new DataObject[values.length];
    for (int i = 0; i < values.length; i++)
      _items[i] = new DictionaryData(key, values[i]);
  }

  public int getLength()
  {
    return _items.length;
  }

  public DataObject getItem(int index)
  {
    return _items[index];
  }

  private final DataObject[] _items;
}
