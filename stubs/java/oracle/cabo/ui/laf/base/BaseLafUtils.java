// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.laf.base;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;

/** Where the shared files of the pages are served. */
public class BaseLafUtils
{
  /**
   * The URL of the shared directory named by the key, ending in '/': the web application's
   * "/cabo/" folder and the key, so Configuration.JSLIBS_DIRECTORY gives
   * "&lt;context path&gt;/cabo/jsLibs/", where MarlinCore.js is served.
   */
  public static String getSharedConfiguredURL(RenderingContext context, Object directoryKey)
  {
    HttpServletRequest request =
      (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
    return request.getContextPath() + "/cabo/" + directoryKey + "/";
  }
}
