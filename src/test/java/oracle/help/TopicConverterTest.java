package oracle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * Topics converted through /ohw/topic?...&linkHelp=false on the shipped example: links rewritten
 * to stay in the help window, the popup script added, other files passed through.
 */
public class TopicConverterTest
{
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static final String DIR = new File("src/main/webapp/help/sample").getAbsoluteFile().toURI().toString();
  private static final String TOPIC = "/ohw/topic?inOHW=false&linkHelp=false&file=";
  private static final String MSIE = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)";

  private static HelpServer _example;
  // a help configuration with no books in the temporary folder, whose files it may read
  private static HelpServer _inFolder;

  @BeforeClass
  public static void start() throws Exception
  {
    _example = new HelpServer("/help/ohwconfig.xml");
    _inFolder = new HelpServer(write("ohwconfig.xml", "<helpConfiguration></helpConfiguration>"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    _example.close();
    _inFolder.close();
  }

  /** A topic, by ID or by file, comes back with its links rewritten; other files pass through. */
  @Test
  public void convertsTopics() throws Exception
  {
    String links = _example.get("/ohw/topic?topic=links&linkHelp=false");
    assertEquals("text/html", _example.contentType());
    assertTrue(links.contains("<link rel=\"stylesheet\" href=\"" + TOPIC + DIR + "sample.css\">"));
    assertTrue(links.contains("<body><script language=\"JavaScript\" src=\"/jsLibs/NNAlinkPopup.js\"></script>"
                              + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/jsLibs/NNAlinkPopup.css\"><layer ID=\"NNpopupLayer1\""));
    assertTrue(links.contains("<img src=\"" + TOPIC + DIR + "logo.png\" alt=\"logo\">"));
    assertTrue(links.contains("<a href=\"#\" onClick=\"popup(event, '/ohw/topic?inOHW=false&linkHelp=false&topic=intro'); "
                              + "return false;\">the introduction</a>"));
    assertTrue(links.contains("<a href=\"#\" onClick=\"alink(event, {'Installing':'" + TOPIC + DIR + "install.html', "
                              + "'Configuring after installing':'" + TOPIC + DIR + "config.html'}); return false;\">"));
    assertTrue(links.contains("<a href=\"" + TOPIC + DIR + "install.html\">Installing</a>"));
    assertTrue(links.contains("<a href=\"" + TOPIC + DIR + "config.html\">Configuring</a>"));

    String intro = _example.get(TOPIC + DIR + "intro.html");
    assertTrue(intro.contains("<title>Introduction</title>"));
    assertTrue(intro.contains("<a href=\"" + TOPIC + DIR + "install.html\">Installing</a>"));

    String css = _example.get(TOPIC + DIR + "sample.css");
    assertEquals("text/css", _example.contentType());
    assertEquals(Files.readString(new File("src/main/webapp/help/sample/sample.css").toPath()), css);
    assertTrue(_example.get(TOPIC + DIR + "logo.png").startsWith("\uFFFDPNG"));
    assertEquals("image/png", _example.contentType());

    assertErrorPage(_example.get("/ohw/topic?topic=nosuch&linkHelp=false"));
  }

  /**
   * Inside the help window (inOHW=true) links call top.footer.viewTopic with the file URL-encoded
   * once for Mozilla browsers and twice for other agents, which also get the IE popup script.
   */
  @Test
  public void linksFollowTheAgent() throws Exception
  {
    String path = "/ohw/topic?topic=links&linkHelp=false&inOHW=true";
    String install = java.net.URLEncoder.encode(DIR + "install.html", "UTF-8");
    String mozilla = _example.get(path);
    assertTrue(mozilla.contains("<a href=\"javascript:top.footer.viewTopic('" + install + "');\">Installing</a>"));
    assertTrue(mozilla.contains("popup(event, '/ohw/topic?inOHW=true&linkHelp=false&topic=intro')"));
    for (String agent : new String[] {MSIE, "Java-http-client"})
    {
      String other = _example.get(path, agent);
      assertTrue(other.contains("<body><script language=\"JavaScript\" src=\"/jsLibs/IEAlinkPopup.js\"></script>"
                                + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/jsLibs/IEAlinkPopup.css\">\n"));
      assertTrue(other.contains("popup('/ohw/topic?inOHW=true&linkHelp=false&topic=intro')"));
      assertTrue(other.contains("<a href=\"javascript:top.footer.viewTopic('" + install.replace("%", "%25") + "');\">Installing</a>"));
      assertTrue(other.contains("alink({'Installing':'javascript:top.footer.viewTopic(\\'" + install.replace("%", "%25") + "\\');', "));
    }
  }

  /**
   * Links before the body stay plain URLs unless they name a style sheet; in-page and script
   * links are kept; tags match in any case; web links become topic requests as they are; an
   * empty link is one to the topic itself, and one to a keyword with no topics lists none.
   */
  @Test
  public void linkRules() throws Exception
  {
    String dir = folder.getRoot().toURI().toString();
    String page = _inFolder.get(TOPIC + write("rules.html", "<HTML><HEAD><LINK rel=\"next\" HREF=\"b.html\"></HEAD>"
                                              + "<BODY bgcolor=\"white\"><a href=\"#top\">t</a> <a href=\"javascript:go()\">g</a> "
                                              + "<a href=\"http://example.com/x.html\">x</a> <a href=\"b.html\">b</a>"
                                              + "<a href=\"\">e</a><a href=\"alink:nosuch\">n</a></BODY></HTML>"));
    assertTrue(page.contains("<LINK rel=\"next\" href=\"" + dir + "b.html\">"));
    assertTrue(page.contains("<BODY bgcolor=\"white\"><script language=\"JavaScript\" src=\"/jsLibs/NNAlinkPopup.js\">"));
    assertTrue(page.contains("<a href=\"#top\">t</a> <a href=\"javascript:go()\">g</a> "));
    assertTrue(page.contains("<a href=\"" + TOPIC + "http://example.com/x.html\">x</a>"));
    assertTrue(page.contains("<a href=\"" + TOPIC + dir + "b.html\">b</a><a href=\"" + TOPIC + dir + "rules.html\">e</a>"
                             + "<a href=\"#\" onClick=\"alink(event, {}); return false;\">n</a></BODY>"));

    // a link that runs across the 1024 characters read at a time is written once
    String padding = " ".repeat(1014);
    assertEquals(padding + "<a href=\"" + dir + "b.html\">b</a>",
                 _inFolder.get(TOPIC + write("long.html", padding + "<a href=\"b.html\">b</a>")));
  }

  /**
   * A missing topic or style sheet, the link written for a topicid: that no map knows, and a file
   * outside the folder of the help configuration give the error page.
   */
  @Test
  public void errorPaths() throws Exception
  {
    assertErrorPage(_inFolder.get(TOPIC + new File(folder.getRoot(), "missing.html").toURI()));
    assertErrorPage(_inFolder.get(TOPIC + new File(folder.getRoot(), "missing.css").toURI()));
    String page = _inFolder.get(TOPIC + write("unmapped.html", "<html><body><a href=\"topicid:nosuch\">n</a></body></html>"));
    String link = page.substring(page.indexOf("<a href=\"") + 9, page.indexOf("\">n</a>"));
    assertErrorPage(_example.get(link));
    assertErrorPage(_example.get(TOPIC + folder.getRoot().toURI() + "unmapped.html"));
  }

  /** A topic served over HTTP with a charset in its content type is converted and keeps the charset. */
  @Test
  public void htmlWithACharset() throws Exception
  {
    write("web.html", "<html><body>caf\u00e9 <a href=\"b.html\">b</a></body></html>");
    HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    web.createContext("/", exchange -> {
      byte[] body = Files.readAllBytes(new File(folder.getRoot(), exchange.getRequestURI().getPath()).toPath());
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    web.start();
    String base = "http://127.0.0.1:" + web.getAddress().getPort() + "/";
    try (HelpServer server = new HelpServer(base + "ohwconfig.xml"))
    {
      String page = server.get(TOPIC + base + "web.html");
      assertEquals("text/html;charset=utf-8", server.contentType().toLowerCase());
      assertTrue(page, page.contains("caf\u00e9 <a href=\"" + TOPIC + base + "b.html\">b</a>"));
    }
    finally
    {
      web.stop(0);
    }
  }

  // the converter's error page; its text is not checked, as its language is fixed on first use
  private static void assertErrorPage(String page)
  {
    assertTrue(page, page.matches("<html><head><title>[^<]+</title></head><body>[^<]+</body></html>"));
  }

  // writes the file into the temporary folder and returns its URL
  private static String write(String name, String text) throws Exception
  {
    File file = new File(folder.getRoot(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.toURI().toString();
  }
}
