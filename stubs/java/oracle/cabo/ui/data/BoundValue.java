// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** A value computed from the request being rendered. */
public interface BoundValue
{
  Object getValue(RenderingContext context);
}
