package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.common.util.Canonicalizer;

/**
 * A target given by a URL string, which may be relative to the base path
 * of the view it was read from.
 */
public class SimpleURLTarget implements Target {

  /**
   * Creates a target.
   *
   * @param view  the view whose base path relative urls are resolved
   *              against, or null.
   * @param url   the (possibly relative) url of the target.
   */
  public SimpleURLTarget(View view, String url) {
    _view = view;
    _url = url;
  }

  /**
   * Gets the URL of the target, resolved against the view's base path.
   * Without a view, or a base path, the url is taken as it is.
   *
   * @return the absolute URL of the target.
   * @exception MalformedURLException if the url cannot be resolved.
   */
  public URL getURL() throws MalformedURLException {
    String basePath = null;

    if (_view != null)
      basePath = _view.getBasePath();

    return Canonicalizer.getAbsoluteURL(basePath, _url);
  }

  private View _view;
  private String _url;
}
