// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.bali.share.util;

/** Integer helpers. */
public class IntegerUtils
{
  public static Integer getInteger(int i)
  {
    return Integer.valueOf(i);
  }
}
