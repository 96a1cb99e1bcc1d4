// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL encoding. */
public class EncoderUtils
{
  /** The string URL-encoded in the character encoding. */
  public static String encodeString(String s, String encoding)
    throws UnsupportedEncodingException
  {
    return URLEncoder.encode(s, encoding);
  }
}
