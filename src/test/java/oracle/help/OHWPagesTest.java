/*
 * Tests the pages the help window builds by fetching them from a HelpServer and checking the HTML
 * text with small regex helpers that pull out attributes, tab labels and select options, marking
 * the selected one with '*'. One server on the shipped example configuration is started before all
 * tests and closed after them. Tests that need another configuration write help sets, a sitemap, a
 * file list and an ohwconfig.xml into the temporary folder, then open their own HelpServer on that
 * configuration's URL inside try-with-resources.
 */
package oracle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.common.util.LocaleUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The pages of the help window that OHW itself builds: the framesets, the footer, the tab
 * header, the View Topic pages and context-sensitive help.
 */
public class OHWPagesTest
{
  /**
   * An instance rule, so every test gets a fresh folder; helpSetSwitcher and japaneseBundle both
   * write ohwconfig.xml and t.* files and would otherwise share them.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Shared by the tests that only read the example help set; it is never reconfigured, so its
   * pages are the same in every test.
   */
  private static HelpServer _example;

  @BeforeClass
  public static void startExample() throws Exception
  {
    _example = new HelpServer("/help/ohwconfig.xml");
  }

  @AfterClass
  public static void stopExample() throws Exception
  {
    _example.close();
  }

  @After
  public void resetLocale()
  {
    // Clears the locale and encoding held on LocaleUtils after every test, so each test starts
    // without values left there by an earlier one, such as a run of the Japanese configuration.
    LocaleUtils.setLocale(null);
    LocaleUtils.setEncoding(null);
  }

  /** The help window is the navigator frame over the footer, which keeps each tab's state. */
  @Test
  public void topFramesetAndFooter() throws Exception
  {
    String top = _example.get("/ohw/");
    assertEquals("navigator", attribute(top, "frame", "main", "src"));
    assertEquals("footer", attribute(top, "frame", "footer", "src"));

    String footer = _example.get("/ohw/footer");
    // Tabs 0 to 2 are the example's three navigators; each starts with its own navigator URL as
    // HTML state and an empty form state.
    for (int n = 0; n < 3; n++)
    {
      assertEquals("/ohw/navigator?nav=" + n, attribute(footer, "input", "HTMLState" + n, "value"));
      assertEquals("", attribute(footer, "input", "formState" + n, "value"));
    }
    // No fourth hidden state field exists: tab 3 is the View Topic tab, as isViewTopicTab checks
    // below, and it keeps no state here.
    assertNull(attribute(footer, "input", "HTMLState3", "value"));
    assertEquals("default", attribute(footer, "input", "currentTopic", "value"));
    assertTrue(footer.contains("function switchToTab(to) {"));
    assertTrue(footer.contains("function isViewTopicTab(t) { return t == 3; }"));
    // The footer builds the View Topic layout URL from the current nav and topic; viewTopicPages
    // requests the same URL shape.
    assertTrue(footer.contains("'/ohw/viewTopic/layout?inOHW=true&linkHelp=false&nav=' + currentNav + '&file=' + topic"));
    // With one help set every tab maps to set 0, and setTabForHelpset is written only for tab 0;
    // compare helpSetSwitcher, where it is also written for tab 2, the first tab of the second
    // set.
    assertTrue(footer.contains("helpsetForTab[0] = 0;setTabForHelpset(0, 0);helpsetForTab[1] = 0;helpsetForTab[2] = 0;"));
  }

  /** View Topic: the layout frames a chosen file under the header, which selects the View Topic tab. */
  @Test
  public void viewTopicPages() throws Exception
  {
    String file = new File("src/main/webapp/help/sample/intro.html").getAbsoluteFile().toURI().toString();
    String layout = _example.get("/ohw/viewTopic/layout?inOHW=true&linkHelp=false&nav=1&file=" + file);
    assertEquals("header?nav=1", attribute(layout, "frame", "header", "src"));
    // The file URL is URL-encoded once inside the content frame's src, and the separators appear
    // as &amp; because they sit in an attribute.
    assertEquals("/ohw/topic?inOHW=true&amp;file=" + URLEncoder.encode(file, "UTF-8") + "&amp;linkHelp=false",
                 attribute(layout, "frame", "content", "src"));
    // Without a file parameter the content frame falls back to the plain content page, which shows
    // the no-topic message checked below.
    assertEquals("content", attribute(_example.get("/ohw/viewTopic/layout?inOHW=true&linkHelp=false"), "frame", "content", "src"));

    String header = _example.get("/ohw/viewTopic/header?nav=1");
    // The View Topic tab is the selected one even though nav=1; the nav value only feeds
    // getCurrentNav.
    assertEquals("[Contents, Index, Search, *View Topic]", tabs(header).toString());
    assertTrue(header.contains(">Printable Page</button>"));
    assertTrue(header.contains("function getCurrentNav() {  return 1;}"));
    assertFalse(header.contains("keywordPrefix"));

    String content = _example.get("/ohw/viewTopic/content");
    assertTrue(content.contains("<h2>No topic has been selected yet</h2>Use the other tabs"));
  }

  /** ?topic=ID frames the Help Contents link over the converted topic. */
  @Test
  public void contextSensitiveHelp() throws Exception
  {
    String frames = _example.get("/ohw/?topic=install");
    assertEquals("/ohw/link", attribute(frames, "frame", "helpContentsLink", "src"));
    // The &amp; escapes are undone so the src can be requested as a path below.
    String topicSrc = attribute(frames, "frame", "helpTopic", "src").replace("&amp;", "&");
    assertEquals("/ohw/helpTopic?topic=install&linkHelp=false", topicSrc);

    String link = _example.get("/ohw/link");
    assertTrue(link.contains("<a href=\"/ohw/\" target=\"_parent\" accesskey=\"H\">Help Contents</a>"));

    String topic = _example.get(topicSrc);
    assertTrue(topic.contains("<title>Installing</title>"));
    // Links inside the converted topic become /ohw/topic requests with inOHW=false and the file
    // URL written unencoded.
    assertTrue(topic.contains("<a href=\"/ohw/topic?inOHW=false&linkHelp=false&file="
                              + new File("src/main/webapp/help/sample/config.html").getAbsoluteFile().toURI() + "\">"));

    String file = new File("src/main/webapp/help/sample/intro.html").getAbsoluteFile().toURI().toString();
    String byFile = attribute(_example.get("/ohw/?file=" + file), "frame", "helpTopic", "src").replace("&amp;", "&");
    // Unlike the topic ID, the file parameter is URL-encoded in the frame src.
    assertEquals("/ohw/helpTopic?file=" + java.net.URLEncoder.encode(file, "UTF-8") + "&linkHelp=false", byFile);
    assertTrue(_example.get(byFile).contains("<title>Introduction</title>"));
  }

  /** A help configuration that cannot be read gives a help window with no navigator tabs. */
  @Test
  public void unreadableConfiguration() throws Exception
  {
    // missing.xml is never written, so the server starts on a configuration it cannot read.
    try (HelpServer server = new HelpServer(new File(folder.getRoot(), "missing.xml").toURI().toString()))
    {
      assertEquals("navigator", attribute(server.get("/ohw/"), "frame", "main", "src"));
      // Only the View Topic tab is left, and it is the selected one.
      assertEquals("[*View Topic]", tabs(server.get("/ohw/navigator")).toString());
    }
  }

  /** With combineBooks="false" each help set has its own tabs and a switcher selects the set. */
  @Test
  public void helpSetSwitcher() throws Exception
  {
    writeSitemapAndList();
    // Tabs are numbered across sets in order: Alpha's views take nav 0 and 1, Beta's single view
    // takes nav 2.
    write("alpha.hs", helpSet("Alpha", "TOC", "Alpha Contents", "KEY", "Alpha Index"));
    write("beta.hs", helpSet("Beta", "TOC", "Beta Contents"));
    String config = write("ohwconfig.xml", "<helpConfiguration><books combineBooks=\"false\">"
                          + "<helpSet location=\"alpha.hs\"/><helpSet location=\"beta.hs\"/></books></helpConfiguration>");
    try (HelpServer server = new HelpServer(config))
    {
      String first = server.get("/ohw/navigator?nav=0");
      assertEquals("[*Alpha Contents, Alpha Index, View Topic]", tabs(first).toString());
      assertEquals("[*Alpha, Beta]", options(first, "whichHelpset").toString());
      assertEquals("0", attribute(first, "input", "currentHelpset", "value"));

      // nav=2 falls in Beta, so the switcher selects Beta and currentHelpset becomes 1.
      String second = server.get("/ohw/navigator?nav=2");
      assertEquals("[*Beta Contents, View Topic]", tabs(second).toString());
      assertEquals("[Alpha, *Beta]", options(second, "whichHelpset").toString());
      assertEquals("1", attribute(second, "input", "currentHelpset", "value"));

      String footer = server.get("/ohw/footer");
      // Traced from the numbering above: tabs 0 and 1 map to set 0 and tab 2 to set 1, and
      // setTabForHelpset is written for tabs 0 and 2, each the first tab of its set.
      assertTrue(footer.contains("helpsetForTab[0] = 0;setTabForHelpset(0, 0);helpsetForTab[1] = 0;"
                                 + "helpsetForTab[2] = 1;setTabForHelpset(2, 1);"));
      assertEquals("/ohw/navigator?nav=2", attribute(footer, "input", "HTMLState2", "value"));
    }
  }

  /** A Japanese locale in localeSettings gives the Japanese labels and page texts. */
  @Test
  public void japaneseBundle() throws Exception
  {
    writeSitemapAndList();
    // Labels are null so the tab names come from the locale's bundle instead of the help set.
    write("sample.hs", helpSet("Sample", "TOC", null, "KEY", null, "SEARCH", null));
    String config = write("ohwconfig.xml", "<helpConfiguration><localeSettings><locale language=\"ja\" country=\"JP\"/>"
                          + "</localeSettings><books><helpSet location=\"sample.hs\"/></books></helpConfiguration>");
    try (HelpServer server = new HelpServer(config))
    {
      String index = server.get("/ohw/navigator?nav=1");
      assertEquals("[目次, *索引, 検索, トピックの表示]", tabs(index).toString());
      assertTrue(index.contains("<label>移動先: <input type=\"text\" name=\"keywordPrefix\">"));
      assertTrue(server.get("/ohw/navigator?nav=2").contains("<h2>検索はまだ実行されていません。</h2>"));
      assertTrue(server.get("/ohw/viewTopic/header?nav=0").contains(">印刷可能ページ(P)</button>"));
      assertTrue(server.get("/ohw/viewTopic/content").contains("<h2>まだトピックが選択されていません</h2>"));
      assertEquals("非表示のフレーム", attribute(server.get("/ohw/"), "frame", "footer", "title"));
    }
  }

  /**
   * The nav parameter picks the tab: it is written into the scripts as a plain number, a nav
   * that is not a number stops the page after its head, and one past the last tab shows no
   * navigator.
   */
  @Test
  public void navNumberRules() throws Exception
  {
    // A zero-padded nav is read as the number 1 and written into every script as plain 1, not as
    // the text "01".
    String padded = _example.get("/ohw/navigator?nav=01");
    assertTrue(padded.contains("function getCurrentNav() {  return 1;}"));
    assertTrue(padded.contains("['formState' + 1].value = state;"));
    assertTrue(padded.contains("['HTMLState' + 1].value = document.location.href;"));
    assertEquals("[Contents, *Index, Search, View Topic]", tabs(padded).toString());

    // A nav that is not a number ends the page after its head, and the raw value is not echoed
    // anywhere.
    String text = _example.get("/ohw/navigator?nav=x1");
    assertFalse(text.contains("<body"));
    assertFalse(text.contains("x1"));

    // nav=9 is past the three navigator tabs, so no tab is marked and neither the index field nor
    // the contents browser appears.
    String beyond = _example.get("/ohw/navigator?nav=9");
    assertEquals("[Contents, Index, Search, View Topic]", tabs(beyond).toString());
    assertFalse(beyond.contains("keywordPrefix"));
    assertFalse(beyond.contains("contentBrowser"));
  }

  // the value of attribute attr of the first element el whose name is name, or null
  private static String attribute(String page, String el, String name, String attr)
  {
    // The element pattern needs a space before name= and stops at the first match; for
    // attribute(top, "frame", "main", "src") it finds the main frame tag and then reads
    // src="navigator" from it. Null comes back when either the element or the attribute is absent.
    Matcher m = Pattern.compile("<" + el + "[^>]* name=\"" + name + "\"[^>]*>").matcher(page);
    if (!m.find())
      return null;
    Matcher a = Pattern.compile(" " + attr + "=\"([^\"]*)\"").matcher(m.group());
    return a.find() ? a.group(1) : null;
  }

  // the tab labels, the selected one marked with '*'
  private static List tabs(String page)
  {
    List tabs = new ArrayList();
    // An optional <b> just before the tab link marks it as selected; group 1 is null for the other
    // tabs.
    Matcher m = Pattern.compile("(<b>)?<a href=\"javascript:top\\.footer\\.switchTo[^\"]*\">([^<]*)</a>").matcher(page);
    while (m.find())
      tabs.add((m.group(1) != null ? "*" : "") + m.group(2));
    return tabs;
  }

  // the options of the select named name, the selected one marked with '*'
  private static List options(String page, String name)
  {
    List options = new ArrayList();
    // Without DOTALL the non-greedy match needs the whole select on one line; the assertion fails
    // the test when the select is absent.
    Matcher select = Pattern.compile("<select name=\"" + name + "\".*?</select>").matcher(page);
    assertTrue(select.find());
    // An option counts as selected when its attributes contain the word selected anywhere.
    Matcher m = Pattern.compile("<option([^>]*)>([^<]*)").matcher(select.group());
    while (m.find())
      options.add((m.group(1).contains("selected") ? "*" : "") + m.group(2));
    return options;
  }

  // a help set whose views are given as type ("TOC", "KEY" or "SEARCH") and label (null for none)
  private static String helpSet(String title, String... typesAndLabels)
  {
    StringBuilder hs = new StringBuilder("<helpset><title>" + title + "</title>");
    // Arguments are read in type and label pairs, so an odd count throws on the missing label.
    // helpSet("Beta", "TOC", "Beta Contents") gives one labelled TOCNavigator view whose HHCEngine
    // reads t.hhc; KEY views read the same t.hhc with HHKEngine, and SEARCH views read t.lst.
    for (int i = 0; i < typesAndLabels.length; i += 2)
    {
      String type = typesAndLabels[i];
      String label = typesAndLabels[i + 1];
      hs.append("<view>").append(label != null ? "<label>" + label + "</label>" : "").append("<type>oracle.help.navigator.")
        .append(type.equals("TOC") ? "tocNavigator.TOCNavigator" : type.equals("KEY") ? "keywordNavigator.KeywordNavigator"
                : "searchNavigator.SearchNavigator")
        .append("</type><data engine=\"oracle.help.engine.")
        .append(type.equals("TOC") ? "HHCEngine\">t.hhc" : type.equals("KEY") ? "HHKEngine\">t.hhc" : "SearchEngine\">t.lst")
        .append("</data></view>");
    }
    return hs.append("</helpset>").toString();
  }

  private void writeSitemapAndList() throws Exception
  {
    // One topic t.html, a one-entry sitemap pointing at it, and a search list naming it, enough
    // for every view type that helpSet writes.
    write("t.html", "<html><head><title>T</title></head><body>t</body></html>");
    write("t.hhc", "<UL><LI><OBJECT type=\"text/sitemap\"><param name=\"Name\" value=\"T\">"
          + "<param name=\"Local\" value=\"t.html\"></OBJECT></UL>");
    write("t.lst", "t.html\n");
  }

  // writes the file into the temporary folder and returns its URL
  private String write(String name, String text) throws Exception
  {
    // Returns the file's URL so it can be passed straight to HelpServer or written into a
    // configuration.
    File file = new File(folder.getRoot(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.toURI().toString();
  }
}
