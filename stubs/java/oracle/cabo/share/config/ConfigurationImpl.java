// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.config;

import java.util.HashMap;
import java.util.Map;

/** A configuration filled with putProperty and found by name once registered. */
public class ConfigurationImpl extends Configuration
{
  public ConfigurationImpl(String name)
  {
    _name = name;
  }

  public void putProperty(Object key, Object value)
  {
    _properties.put(key, value);
  }

  public Object getProperty(Object key)
  {
    return _properties.get(key);
  }

  /** Makes this configuration the one found under its name. */
  public void register()
  {
    synchronized (_REGISTRY)
    {
      _REGISTRY.put(_name, this);
    }
  }

  /** The configuration registered under the name, or null. */
  public static Configuration getConfiguration(String name)
  {
    synchronized (_REGISTRY)
    {
      return (Configuration)_REGISTRY.get(name);
    }
  }

  private static final Map _REGISTRY = new HashMap();

  private final String _name;
  private final Map _properties = new HashMap();
}
