// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

/** A list of data objects; items may be null. */
public interface DataObjectList
{
  int getLength();

  DataObject getItem(int index);
}
