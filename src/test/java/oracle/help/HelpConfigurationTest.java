/*
 * Builds help sets, map files and a help configuration in a temporary folder, loads the
 * configuration and checks what it yields: locale and encoding, branding, books, map IDs,
 * navigator sets and their parameters. Every view written by helpSet names Recorder as its type,
 * so each navigator the configuration creates is a Recorder. A Recorder keeps the parameters it
 * was made with and the views it is given, and the navigators helper reads these back as each
 * navigator's label and view count. Paths in the configuration resolve against ohw.xml, which load
 * writes to the folder root.
 */
package oracle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.help.common.TopicTree;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorSet;
import oracle.help.navigator.tocNavigator.TOCNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loading help configurations written into a temporary folder.
 */
public class HelpConfigurationTest
{
  /**
   * A fresh folder for each test, deleted after it; every file and URL in these tests lies under
   * its root.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A navigator, named as a view's type, that keeps the parameters it was made with and the views it gets. */
  public static class Recorder extends TOCNavigator
  {
    public final Hashtable params;
    public final Vector added = new Vector();

    public Recorder(Hashtable h)
    {
      super(h);
      // A copy taken at construction, so the test sees the parameters as they stood when this
      // navigator was made.
      params = new Hashtable(h);
    }

    /**
     * Records the view without passing it on to TOCNavigator, so the test can count the views each
     * navigator got.
     */
    public void addView(View v)
    {
      added.addElement(v);
    }
  }

  /**
   * Runs before each test: book a has the views One and Two, and book b has its own title File
   * Title and the view One; both maps define home.
   */
  @Before
  public void writeBooks() throws Exception
  {
    write("a/a.hs", helpSet("Set A", "a.map", "One", "Two"));
    write("a/a.map", "<map><mapID target=\"home\" url=\"a.html\"/><mapID target=\"intro\" url=\"intro.html\"/></map>");
    write("b/b.hs", helpSet("File Title", "b.map", "One"));
    write("b/b.map", "<map><mapID target=\"home\" url=\"b.html\"/><mapID target=\"guide\" url=\"g.html\"/></map>");
  }

  /**
   * Help locale and encoding are static, so a test that sets them would otherwise leak them into
   * later tests.
   */
  @After
  public void resetLocale()
  {
    LocaleUtils.setLocale(null);
    LocaleUtils.setEncoding(null);
  }

  private File write(String path, String text) throws Exception
  {
    File file = new File(tmp.getRoot(), path);
    // Creates folders such as a or c/maps as needed.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  private String url(String path) throws Exception
  {
    // File URL string of a path under the folder root, the form the assertions expect for resolved
    // locations.
    return new File(tmp.getRoot(), path).toURI().toURL().toString();
  }

  /** A help set of Recorder views, one a label, each with the TOC toc.toc as its data. */
  private static String helpSet(String title, String map, String... labels)
  {
    // Views get no name tag, and each view's data is toc.toc beside the help set, read by
    // TOCEngine.
    StringBuilder s = new StringBuilder("<helpset><title>" + title + "</title><maps><mapref location=\"" + map + "\"/></maps>");
    for (String label : labels)
      s.append("<view><label>" + label + "</label><type>" + Recorder.class.getName() + "</type>"
               + "<data engine=\"oracle.help.engine.TOCEngine\">toc.toc</data></view>");
    return s.append("</helpset>").toString();
  }

  private HelpConfiguration load(String sections) throws Exception
  {
    File file = write("ohw.xml", "<?xml version=\"1.0\"?>\n<helpConfiguration>" + sections + "</helpConfiguration>");
    return new HelpConfiguration(file.toURI().toURL());
  }

  /** The labels of a set's navigators, each with the number of views it got. */
  private static String navigators(NavigatorSet set)
  {
    StringBuilder s = new StringBuilder();
    // The cast holds because every view's type is Recorder; a set whose One navigator got two
    // views and whose Two navigator got one gives One:2 Two:1.
    for (Navigator n : set.getNavigators())
      s.append(n.getLabel()).append(':').append(((Recorder)n).added.size()).append(' ');
    return s.toString().trim();
  }

  /** Guards loading a configuration: locale, encoding, branding, books, sets, navigators, parameters, maps and view data. */
  @Test
  public void loadsConfiguration() throws Exception
  {
    // The first books element turns combining off and the second sets no attribute; the test
    // expects one navigator set per book, and parameters that apply only to navigators made after
    // their element.
    HelpConfiguration config = load(
      "<localeSettings><locale language=\"fr\" country=\"CA\"/><controlFileEncoding encoding=\"UTF-8\"/></localeSettings>"
      + "<branding><brandingText text=\"Aide café\"/><brandingImage source=\"img/logo.png\" shortDesc=\"Logo\"/></branding>"
      + "<books combineBooks=\"false\"><helpSet location=\"a/a.hs\"/></books>"
      + "<parameters><maxSearchThreads> 4 </maxSearchThreads></parameters>"
      + "<books><helpBook baseName=\"b\" location=\"b/b.hs\" title=\"Guide\"/></books>");

    assertEquals(new Locale("fr", "CA"), HelpConfiguration.getHelpLocale());
    assertEquals("UTF-8", HelpConfiguration.getHelpEncoding());
    // The non-ASCII character checks that the file is read with the UTF-8 encoding it names.
    assertEquals("Aide café", config.getBrandingText());
    assertEquals(url("img/logo.png"), config.getBrandingImageURL().toString());
    assertEquals("Logo", config.getBrandingImageDescription());

    assertEquals(2, config.getBookCount());
    assertEquals("Set A", config.getBooks()[0].getBookTitle());
    // The title given in the configuration replaces File Title from the help book's file.
    assertEquals("Guide", config.getBooks()[1].getBookTitle());
    // home is in both maps; the test expects a's, from the earlier book.
    assertEquals(url("a/a.html"), config.getLibrary().mapIDToURL("home").toString());
    assertEquals(url("b/g.html"), config.getLibrary().mapIDToURL("guide").toString());
    assertNull(config.getLibrary().mapIDToURL("none"));

    NavigatorSet[] sets = config.getNavigatorSets();
    assertEquals(2, sets.length);
    assertSame(config.getBooks()[1], sets[1].getAssociatedBook());
    assertEquals("One:1 Two:1", navigators(sets[0]));
    assertEquals("One:1", navigators(sets[1]));
    // only navigators made after <parameters> get them
    assertEquals("{}", ((Recorder)sets[0].getNavigators()[0]).params.toString());
    // Whitespace around the value is trimmed: " 4 " becomes 4.
    assertEquals("{maxSearchThreads=4}", ((Recorder)sets[1].getNavigators()[0]).params.toString());

    // the view's engine reads its data on first use, after the configuration was loaded
    write("a/toc.toc", "1|LEAF||Start|start.html");
    // toc.toc was written only after loading, so loading must not have read the view data.
    View view = (View)((Recorder)sets[0].getNavigators()[0]).added.get(0);
    TopicTree toc = (TopicTree)view.getViewData();
    assertEquals("Start", toc.getRoot().getChildByIndex(0).getTopic().getLabel());
  }

  /** Guards combineBooks and useLabelInfo: one set for all books, navigators by type alone or by type and label. */
  @Test
  public void combinesBooksAndLabelsAsConfigured() throws Exception
  {
    String books = "<helpSet location=\"a/a.hs\"/><helpBook baseName=\"b\" location=\"b/b.hs\" title=\"Guide\"/>";
    NavigatorSet[] sets = load("<books>" + books + "</books>").getNavigatorSets();
    assertEquals(1, sets.length);
    // Combining by default merges navigators with the same type and label: One has a view from
    // each book, Two only from a.
    assertEquals("One:2 Two:1", navigators(sets[0]));

    sets = load("<books combineBooks=\"TRUE\" useLabelInfo=\"False\">" + books + "</books>").getNavigatorSets();
    assertEquals(1, sets.length);
    // Without label information, all three views share one navigator chosen by type alone, and it
    // has no label.
    assertEquals("null:3", navigators(sets[0]));
  }

  /** Guards configuration errors: parsing stops at the faulty element, keeping what was loaded before it. */
  @Test
  public void errorsStopTheParseKeepingWhatCameBefore() throws Exception
  {
    // The unknown footer element stops the parse, so the second branding is never read.
    HelpConfiguration config = load("<branding><brandingText text=\"Kept\"/></branding><books><helpSet location=\"a/a.hs\"/></books>"
                                    + "<footer/><branding><brandingText text=\"Lost\"/></branding>");
    assertEquals("Kept", config.getBrandingText());
    assertEquals(1, config.getBookCount());
    assertEquals(1, config.getNavigatorSets().length);

    config = load("<branding><brandingText text=\"Kept\"/></branding>"
                  + "<books combineBooks=\"yes\"><helpSet location=\"a/a.hs\"/></books>");
    assertEquals("Kept", config.getBrandingText());
    // An invalid combineBooks value fails the whole books element: no books, and no navigator sets
    // at all.
    assertEquals(0, config.getBookCount());
    assertNull(config.getNavigatorSets());

    config = load("<books><helpSet location=\"a/a.hs\"/><helpSet location=\"missing.hs\"/><helpSet location=\"b/b.hs\"/></books>");
    // The missing help set stops the books there, so b is never loaded.
    assertEquals(1, config.getBookCount());
  }

  /** Guards where help files are found: a jarred help set, maps relative to the map file, a DTD that is not fetched. */
  @Test
  public void readsMapsRelativeToTheMapFileAndNoDtd() throws Exception
  {
    String doctype = "<!DOCTYPE x SYSTEM \"missing.dtd\">";
    // Loading succeeds though the DTD does not exist, which shows that it is not fetched.
    write("c/c.hs", doctype + "<helpset><title>C</title><maps><mapref location=\"maps/c.map\"/></maps></helpset>");
    // Relative to maps/c.map, ../topics/t.html resolves to c/topics/t.html.
    write("c/maps/c.map", doctype + "<map><mapID target=\"t\" url=\"../topics/t.html\"/></map>");
    try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "j.jar"))))
    {
      jar.putNextEntry(new ZipEntry("in/j.hs"));
      jar.write(helpSet("Jarred", "j.map", "One").getBytes(StandardCharsets.UTF_8));
      jar.putNextEntry(new ZipEntry("in/j.map"));
      jar.write("<map><mapID target=\"j\" url=\"j.html\"/></map>".getBytes(StandardCharsets.UTF_8));
    }

    // The jarred location uses a backslash and is expected to resolve as in/j.hs inside the jar.
    HelpConfiguration config = load("<books><helpSet location=\"c/c.hs\"/><helpSet jar=\"j.jar\" location=\"in\\j.hs\"/></books>");
    assertEquals(2, config.getBookCount());
    assertEquals(url("c/topics/t.html"), config.getLibrary().mapIDToURL("t").toString());
    assertEquals("Jarred", config.getBooks()[1].getBookTitle());
    // j.html is resolved against the map inside the jar, giving a jar: URL with the entry path
    // in/j.html.
    assertEquals("jar:" + url("j.jar") + "!/in/j.html", config.getLibrary().mapIDToURL("j").toString());
  }
}
