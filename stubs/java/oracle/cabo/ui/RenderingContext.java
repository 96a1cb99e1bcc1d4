// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;

/** The state of one page being rendered. */
public interface RenderingContext
{
  /** The configuration set for this rendering, or null. */
  Configuration getConfiguration();

  Agent getAgent();

  LocaleContext getLocaleContext();

  OutputMethod getOutputMethod();

  /** The data object bound under the namespace and name, or null. */
  DataObject getDataObject(String namespace, String name);

  /** The item of the list being stamped, or null outside a stamped list. */
  DataObject getCurrentDataObject();

  void setCurrentDataObject(DataObject data);

  /** The name of the form whose children are being rendered, or null. */
  String getFormName();

  void setFormName(String formName);
}
