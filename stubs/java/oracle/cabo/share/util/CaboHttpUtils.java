// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

/** Request helpers. */
public class CaboHttpUtils
{
  /** The context path followed by the servlet path, such as "/help/ohw". */
  public static String getFullServletPath(HttpServletRequest request)
  {
    return request.getContextPath() + request.getServletPath();
  }

  /**
   * The request parameter URL-decoded in the character encoding. The callers pass null as the
   * last argument, which the stand-in does not use. Text that cannot be decoded, such as a lone
   * '%', fails as an UnsupportedEncodingException, the failure the callers handle.
   */
  public static String decodeRequestParameter(String value, String encoding, Object unused)
    throws UnsupportedEncodingException
  {
    try
    {
      return URLDecoder.decode(value, encoding);
    }
    catch (IllegalArgumentException e)
    {
      throw new UnsupportedEncodingException(e.getMessage());
    }
  }
}
