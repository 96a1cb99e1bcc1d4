package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A Target is the destination of a topic: the document shown when the
 * topic is selected.
 */
public interface Target {

  /**
   * Gets the URL of the document this target points to.
   *
   * @return the absolute URL of the target.
   * @exception MalformedURLException if no URL can be built for the target.
   */
  public URL getURL() throws MalformedURLException;
}
