package oracle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The contents, keyword index and search tabs of the help window, on the shipped example and on
 * a generated help set of twelve keywords and twelve documents.
 */
public class NavigatorPagesTest
{
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static final String[] KEYWORDS = {"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot",
                                            "Golf", "Hotel", "India", "Juliett", "Kilo", "Lima"};
  private static final String INITIAL = "Below is an alphabetical list of the keyword index entries.";
  private static final String WORKING = "Select an index entry to see the list of its topics.";
  private static final String MSIE = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)";

  private static HelpServer _example;
  // index on nav=0: keyword n (1-12) leads to docNN.html; search on nav=1: docNN.html holds n apples
  private static HelpServer _generated;

  @BeforeClass
  public static void start() throws Exception
  {
    _example = new HelpServer("/help/ohwconfig.xml");
    StringBuilder hhk = new StringBuilder("<UL>");
    StringBuilder list = new StringBuilder();
    for (int n = 1; n <= 12; n++)
    {
      String doc = String.format("doc%02d.html", n);
      hhk.append("<LI><OBJECT type=\"text/sitemap\"><param name=\"Name\" value=\"").append(KEYWORDS[n - 1])
         .append("\"><param name=\"Local\" value=\"").append(doc).append("\"></OBJECT>");
      list.append(doc).append('\n');
      write(doc, String.format("<html><head><title>Doc %02d</title></head><body>", n) + "apple ".repeat(n) + "</body></html>");
    }
    write("gen.hhk", hhk.append("</UL>").toString());
    write("search.lst", list.toString());
    write("gen.hs", "<helpset><title>Generated</title>"
          + "<view><type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>"
          + "<data engine=\"oracle.help.engine.HHKEngine\">gen.hhk</data></view>"
          + "<view><title>Generated</title><type>oracle.help.navigator.searchNavigator.SearchNavigator</type>"
          + "<data engine=\"oracle.help.engine.SearchEngine\">search.lst</data></view></helpset>");
    _generated = new HelpServer(write("ohwconfig.xml", "<helpConfiguration><books><helpSet location=\"gen.hs\"/></books></helpConfiguration>"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    _example.close();
    _generated.close();
  }

  /**
   * The contents list a level's chapters and topics, a chapter link carrying its child-index path
   * and a topic link its topic's URL; with combined books, one top node holds each book's tree.
   */
  @Test
  public void tableOfContents() throws Exception
  {
    String top = _example.get("/ohw/navigator?nav=0");
    assertEquals("[0 Sample Help]", browseLinks(top).toString());
    assertEquals("[]", topics(top).toString());
    String sample = _example.get("/ohw/navigator?nav=0&location=0");
    assertEquals("[0,1 Getting Started]", browseLinks(sample).toString());
    assertEquals("[Introduction, Links and Popups]", topics(sample).toString());
    assertTrue(sample.contains("<a href=\"javascript:top.footer.viewTopic('" + encoded("intro.html") + "');\">Introduction</a>"));
    String started = _example.get("/ohw/navigator?nav=0&location=0,1");
    assertEquals("[0 Sample Help]", browseLinks(started).toString());
    assertEquals("[Installing, Configuring]", topics(started).toString());
    assertTrue(started.contains("<a href=\"javascript:top.footer.viewTopic('" + encoded("install.html") + "');\">Installing</a>"));

    write("toc.hs", "<helpset><title>Generated</title><view><label>Contents</label><title>Generated</title>"
          + "<type>oracle.help.navigator.tocNavigator.TOCNavigator</type>"
          + "<data engine=\"oracle.help.engine.HHCEngine\">gen.hhk</data></view></helpset>");
    String sampleSet = new File("src/main/webapp/help/sample/sample.hs").getAbsoluteFile().toURI().toString();
    try (HelpServer combined = new HelpServer(write("combined.xml", "<helpConfiguration><books combineBooks=\"true\">"
         + "<helpSet location=\"" + sampleSet + "\"/><helpSet location=\"toc.hs\"/></books></helpConfiguration>")))
    {
      String both = combined.get("/ohw/navigator?nav=0");
      assertTrue(both.contains("<div id=\"contentBrowser\"><div><div>Top Level</div></div>"));
      assertEquals("[0 Sample Help, 1 Generated]", browseLinks(both).toString());
      String first = combined.get("/ohw/navigator?nav=0&location=0");
      assertEquals("[ Top Level, 0,1 Getting Started]", browseLinks(first).toString());
      assertEquals("[Introduction, Links and Popups]", topics(first).toString());
      List generated = topics(combined.get("/ohw/navigator?nav=0&location=1"));
      assertEquals(12, generated.size());
      assertEquals("Lima", generated.get(11));
    }
  }

  /** The index lists the keywords, pages by ten, jumps to a typed prefix and lists a keyword's topics. */
  @Test
  public void keywordIndex() throws Exception
  {
    String index = _example.get("/ohw/navigator?nav=1");
    assertEquals("[Configuring, Installing,     Installing, requirements, Links,     Links, associative links, "
                 + "    Links, popup links, Overview]", keywords(index).toString());
    assertEquals(3, index.split("<td><div style=\"width:20px;height:1px\"></div></td><td><a href=\"javascript:showTopicsForKeyword").length - 1);
    assertTrue(index.contains("<a href=\"javascript:showTopicsForKeyword(2);  \">    Installing, requirements</a>"));
    assertTrue(index.contains(INITIAL));

    String topics = _example.get("/ohw/navigator?nav=1&page=topics&source=topicClicked&keywordIndex=1");
    assertTrue(topics.contains("<h2>Topics for:  Installing</h2>"));
    assertEquals("[Installing, Configuring after installing, requirements]", topics(topics).toString());
    assertEquals(3, topics.split("<span>Source:  Sample Help</span>").length - 1);
    assertTrue(topics.contains("<a href=\"javascript:top.footer.viewTopic('" + encoded("install.html") + "');\">Installing</a>"));
    assertTrue(topics.contains("submitForm('pageForm', 0, {'page':'keywords', 'keywordIndex':String(1) });"));

    String first = _generated.get("/ohw/navigator?nav=0");
    assertEquals("1-10 of 12", range(first));
    assertEquals("[Alpha, Bravo, Charlie, Delta, Echo, Foxtrot, Golf, Hotel, India, Juliett]", keywords(first).toString());
    assertTrue(first.contains("<a href=\"javascript:submitForm('pageForm', 0, {'value':'11'});\">Next</a>"));
    String paged = _generated.get("/ohw/navigator?nav=0&value=11");
    assertEquals("11-12 of 12", range(paged));
    assertEquals("[Kilo, Lima]", keywords(paged).toString());
    assertTrue(paged.contains("<a href=\"javascript:showTopicsForKeyword(11);  \">Lima</a>"));
    String prefixed = _generated.get("/ohw/navigator?nav=0&keywordPrefix=ki");
    assertEquals("[Kilo, Lima]", keywords(prefixed).toString());
    assertTrue(prefixed.contains(WORKING));
  }

  /** Search finds any words, all words, a boolean expression or case-sensitive words, and pages by ten. */
  @Test
  public void search() throws Exception
  {
    String header = _example.get("/ohw/navigator?nav=2");
    Matcher radio = Pattern.compile("name=\"TentativeallAnyBool\" value=\"(\\d)\">([^<]*)<").matcher(header);
    List options = new ArrayList();
    while (radio.find())
      options.add(radio.group(1) + " " + radio.group(2));
    assertEquals("[0 all words., 1 any words., 2 Boolean expression]", options.toString());
    assertTrue(header.contains("<input type=\"checkbox\" name=\"TentativecaseSensitive\" value=\"on\">Case sensitive"));

    String any = _example.get("/ohw/navigator?nav=2&TentativesearchTerms=installing+configuring&TentativeallAnyBool=1");
    assertTrue(any.contains("<h2>Search results for:  \"installing configuring\"</h2>"));
    assertEquals("[Installing (100%), Links and Popups (75%), Configuring (50%), Introduction (25%)]", topics(any).toString());
    assertTrue(any.contains("<a href=\"javascript:top.footer.viewTopic('" + encoded("install.html") + "');\">Installing</a>"));
    assertEquals("[Installing (100%), Links and Popups (75%)]",
                 topics(_example.get("/ohw/navigator?nav=2&TentativesearchTerms=installing+configuring&TentativeallAnyBool=0")).toString());
    assertEquals("[Installing (100%), Introduction (33%)]",
                 topics(_example.get("/ohw/navigator?nav=2&TentativesearchTerms=installing+and+not+popup&TentativeallAnyBool=2")).toString());
    assertEquals("[Links and Popups (100%)]",
                 topics(_example.get("/ohw/navigator?nav=2&TentativesearchTerms=installing&TentativecaseSensitive=on&TentativeallAnyBool=1")).toString());
    assertTrue(_example.get("/ohw/navigator?nav=2&TentativesearchTerms=zebra&TentativeallAnyBool=1")
               .contains("<h2>The search found no results.</h2>"));

    String paged = _generated.get("/ohw/navigator?nav=1&value=11&RealsearchTerms=apple&RealcaseSensitive=off&RealallAnyBool=1");
    assertEquals("11-12 of 12", range(paged));
    assertEquals("[Doc 02 (16%), Doc 01 (8%)]", topics(paged).toString());
  }

  /**
   * The typed prefix is URL-decoded once more, an explicit row number wins over it, and row and
   * keyword numbers past the end are held to the last keyword.
   */
  @Test
  public void keywordPositionRules() throws Exception
  {
    String decoded = _generated.get("/ohw/navigator?nav=0&keywordPrefix=%254Bi");
    assertEquals("[Kilo, Lima]", keywords(decoded).toString());
    // a prefix that cannot be decoded again is taken as no prefix
    assertTrue(_generated.get("/ohw/navigator?nav=0&keywordPrefix=50%25").contains(INITIAL));
    String valueWins = _generated.get("/ohw/navigator?nav=0&keywordPrefix=ki&value=1");
    assertEquals("1-10 of 12", range(valueWins));
    assertTrue(valueWins.contains(INITIAL));
    String prefixPastEnd = _generated.get("/ohw/navigator?nav=0&keywordPrefix=zulu");
    assertEquals("[Kilo, Lima]", keywords(prefixPastEnd).toString());
    assertEquals("11-12 of 12", range(_generated.get("/ohw/navigator?nav=0&value=99")));
    assertTrue(_generated.get("/ohw/navigator?nav=0&page=topics&source=topicClicked&keywordIndex=99")
               .contains("<h2>Topics for:  Lima</h2>"));
  }

  /**
   * A results page asks for the next rows with the Real* fields it echoes, so paging keeps the
   * query, the case sensitivity and the match type; a row past the results goes back to the
   * first page. Terms that cannot be decoded again give the start page.
   */
  @Test
  public void searchPagingKeepsTheQuery() throws Exception
  {
    String paged = _generated.get("/ohw/navigator?nav=1&value=11&TentativesearchTerms=zebra"
                                  + "&RealsearchTerms=Apple&RealcaseSensitive=off&RealallAnyBool=1");
    assertEquals("11-12 of 12", range(paged));
    assertEquals("Apple", hidden(paged, "RealsearchTerms"));
    assertEquals("off", hidden(paged, "RealcaseSensitive"));
    assertEquals("1", hidden(paged, "RealallAnyBool"));
    String first = _generated.get("/ohw/navigator?nav=1&TentativesearchTerms=apple&TentativecaseSensitive=on");
    assertEquals("on", hidden(first, "RealcaseSensitive"));
    assertTrue(_generated.get("/ohw/navigator?nav=1&value=11&RealsearchTerms=Apple&RealcaseSensitive=on&RealallAnyBool=1")
               .contains("<h2>The search found no results.</h2>"));
    assertTrue(_generated.get("/ohw/navigator?nav=1&value=11&RealsearchTerms=apple+pear&RealcaseSensitive=off&RealallAnyBool=0")
               .contains("<h2>The search found no results.</h2>"));
    assertEquals("1-10 of 12", range(_generated.get("/ohw/navigator?nav=1&value=31&RealsearchTerms=apple&RealcaseSensitive=off&RealallAnyBool=1")));
    assertTrue(_generated.get("/ohw/navigator?nav=1&TentativesearchTerms=100%25").contains("<h2>No search has been run yet.</h2>"));
  }

  /**
   * Topic links in the navigators are URL-encoded twice for agents other than Mozilla browsers
   * (which get them encoded once, as the tests above show).
   */
  @Test
  public void topicLinksFollowTheAgent() throws Exception
  {
    String keywordTopics = "/ohw/navigator?nav=1&page=topics&source=topicClicked&keywordIndex=1";
    String results = "/ohw/navigator?nav=2&TentativesearchTerms=container";
    String twice = "viewTopic('" + encoded("install.html").replace("%", "%25") + "');";
    for (String agent : new String[] {MSIE, "Java-http-client"})
    {
      assertTrue(_example.get(keywordTopics, agent).contains(twice));
      assertTrue(_example.get(results, agent).contains(twice));
    }
  }

  // the URL of the example's topic file, URL-encoded once
  private static String encoded(String file) throws Exception
  {
    return java.net.URLEncoder.encode(new File("src/main/webapp/help/sample/" + file).getAbsoluteFile().toURI().toString(), "UTF-8");
  }

  // the links of a contents page that browse to a location (crumbs and chapters), each with that location
  private static List browseLinks(String page)
  {
    List found = new ArrayList();
    Matcher m = Pattern.compile("\\{'location':'([\\d,]*)'\\}\\);\">([^<]*)</a>").matcher(page);
    while (m.find())
      found.add(m.group(1) + " " + m.group(2));
    return found;
  }

  // the keyword links of an index page
  private static List keywords(String page)
  {
    return all(page, "showTopicsForKeyword\\(\\d+\\);  \">([^<]*)</a>()");
  }

  // the topic links of a keyword's topics or search results, with the rank where shown
  private static List topics(String page)
  {
    return all(page, "viewTopic\\('[^']*'\\);\">([^<]*)</a>(?:</td><td><div[^>]*></div></td><td><span>([^<]*)</span>)?");
  }

  private static List all(String page, String regex)
  {
    List found = new ArrayList();
    Matcher m = Pattern.compile(regex).matcher(page);
    while (m.find())
      found.add(m.group(1) + (m.group(2) != null ? m.group(2) : ""));
    return found;
  }

  // the row range shown by the navigation bar, such as "1-10 of 12"
  private static String range(String page)
  {
    Matcher m = Pattern.compile("\\d+-\\d+ of \\d+").matcher(page);
    return m.find() ? m.group() : null;
  }

  private static String hidden(String page, String name)
  {
    Matcher m = Pattern.compile("<input type=\"hidden\" name=\"" + name + "\" value=\"([^\"]*)\">").matcher(page);
    return m.find() ? m.group(1) : null;
  }

  private static String write(String name, String text) throws Exception
  {
    File file = new File(folder.getRoot(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.toURI().toString();
  }
}
