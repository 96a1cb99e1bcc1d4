// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import java.util.ResourceBundle;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** A string of a resource bundle, read in the rendering's locale. */
public class BundleBoundValue implements BoundValue
{
  public BundleBoundValue(String bundleName, String key)
  {
    _bundleName = bundleName;
    _key = key;
  }

  public Object getValue(RenderingContext context)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(_bundleName,
      context.getLocaleContext().getLocale());
    return bundle.getString(_key);
  }

  private final String _bundleName;
  private final String _key;
}
