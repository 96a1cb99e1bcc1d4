// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.data.DataObject;

/** Holds the data objects, the configuration and the stamping state of a rendering. */
public abstract class RootRenderingContext implements RenderingContext
{
  /** Uses the configuration registered under the name. */
  public void setConfiguration(String name)
  {
    _configuration = ConfigurationImpl.getConfiguration(name);
  }

  public Configuration getConfiguration()
  {
    return _configuration;
  }

  public void setDataObject(String namespace, String name, DataObject data)
  {
    _data.put(namespace + "\u0000" + name, data);
  }

  public DataObject getDataObject(String namespace, String name)
  {
    return (DataObject)_data.get(namespace + "\u0000" + name);
  }

  public DataObject getCurrentDataObject()
  {
    return _currentData;
  }

  public void setCurrentDataObject(DataObject data)
  {
    _currentData = data;
  }

  public String getFormName()
  {
    return _formName;
  }

  public void setFormName(String formName)
  {
    _formName = formName;
  }

  private final Map _data = new HashMap();
  private Configuration _configuration;
  private DataObject _currentData;
  private String _formName;
}
