// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.BaseWebBean;

/** The bar of global buttons: its children, in order. */
public class GlobalButtonBarBean extends BaseWebBean
{
}
