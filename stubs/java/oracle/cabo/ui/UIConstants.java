// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

/** Attribute names of the beans. */
public interface UIConstants
{
  public static final String ACCESS_KEY_ATTR     = "accessKey";
  public static final String DESTINATION_ATTR    = "destination";
  public static final String MAX_VALUE_ATTR      = "maxValue";
  public static final String NODES_ATTR          = "nodes";
  public static final String ON_SWITCH_APP_ATTR  = "onSwitchApp";
  public static final String RENDERED_ATTR       = "rendered";
  public static final String SELECTED_INDEX_ATTR = "selectedIndex";
  public static final String SHORT_DESC_ATTR     = "shortDesc";
  public static final String SOURCE_ATTR         = "source";
  public static final String TEXT_ATTR           = "text";
  public static final String VALUE_ATTR          = "value";
}
