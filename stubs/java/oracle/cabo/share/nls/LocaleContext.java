// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.nls;

import java.util.Locale;

/** The locale of a request and its reading direction. */
public class LocaleContext
{
  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  public LocaleContext(Locale locale)
  {
    _locale = locale;
  }

  public Locale getLocale()
  {
    return _locale;
  }

  /** 1 for left-to-right locales, 2 for right-to-left ones. */
  public int getReadingDirection()
  {
    String lang = _locale.getLanguage();
    boolean rtl = "ar".equals(lang) || "he".equals(lang) || "iw".equals(lang)
      || "fa".equals(lang) || "ur".equals(lang);
    return rtl ? RIGHT_TO_LEFT : LEFT_TO_RIGHT;
  }

  private final Locale _locale;
}
