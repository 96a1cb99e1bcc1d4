// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** Data that a bound value selects from by key. */
public interface DataObject
{
  Object selectValue(RenderingContext context, Object select);
}
