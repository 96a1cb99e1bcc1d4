package oracle.help.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Library;
import oracle.help.library.helpset.HelpSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The data engines, as a view runs them on first use of its data.
 */
public class EnginesTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The tree an engine reads from text, as the data of a view of the help set book/book.hs. */
  private TopicTreeNode read(DataEngine engine, String text) throws Exception
  {
    File data = tmp.newFile("data");
    Files.write(data.toPath(), text.getBytes(StandardCharsets.UTF_8));
    String base = new File(tmp.getRoot(), "book/book.hs").toURI().toURL().toString();
    View view = new View(null, base, "type", engine, data.toURI().toURL());
    return ((TopicTree)view.getViewData()).getRoot();
  }

  /** The children of node: label=target (relative to the folder) and (children), space separated. */
  private String tree(TopicTreeNode node) throws Exception
  {
    String root = tmp.getRoot().toURI().toURL().toString();
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < node.getNumChildren(); i++)
    {
      TopicTreeNode child = node.getChildByIndex(i);
      Topic topic = child.getTopic();
      s.append(i > 0 ? " " : "").append(topic.getLabel());
      if (topic.hasTarget())
        s.append('=').append(topic.getTarget().getURL().toString().substring(root.length()));
      if (child.getNumChildren() > 0)
        s.append('(').append(tree(child)).append(')');
    }
    return s.toString();
  }

  private static final String CONTENTS =
    "Guide=book/guide.html(Setup(Install=book/setup/install.html Upgrade=book/setup/upgrade.html)) Index=book/index.html";

  /** Guards the table of contents from a TOC file: nested levels, going up several, targets on the view's base path. */
  @Test
  public void tocEngineReadsLevelLines() throws Exception
  {
    assertEquals(CONTENTS, tree(read(new TOCEngine(),
      "# contents\n\n1|BRANCH||Guide|guide.html\n2|BRANCH||Setup\n3|LEAF||Install|setup/install.html\n"
      + "3|LEAF||Upgrade|setup/upgrade.html\nno level\n1|LEAF|optional|Index|index.html\n"
      + "3|LEAF||Too deep|deep.html\n")));
  }

  /** Guards the table of contents from an HHC sitemap: nested UL, a node without Local, targets on the base path. */
  @Test
  public void hhcEngineReadsNestedLists() throws Exception
  {
    assertEquals(CONTENTS.replace("Index=", "C:\\Index="), tree(read(new HHCEngine(),
      "<HTML><BODY><UL>\n" + item("Guide", "guide.html") + "<UL>\n" + item("Setup", null)
      + "<ul>\n" + item("Install", "setup/install.html") + item("Upgrade", "setup/upgrade.html")
      + "</ul>\n</UL>\n<LI><OBJECT type=\"text/site properties\"><param name=\"Name\" value=\"Skipped\"></OBJECT>\n"
      + item("C:\\Index", "index.html") + "</UL></BODY></HTML>\n")));
  }

  /** Guards reading a data file whose URL escapes a space in its folder, and closing it after. */
  @Test
  public void hhcEngineReadsAndClosesAnEscapedFile() throws Exception
  {
    File data = new File(tmp.newFolder("help files"), "t.hhc");
    Files.write(data.toPath(), item("T", null).getBytes(StandardCharsets.UTF_8));
    TopicTree tree = (TopicTree)new HHCEngine().createDataObject(null, null, data.toURI().toURL());
    assertEquals("T", tree(tree.getRoot()));
    for (File fd : new File("/proc/self/fd").listFiles())
      assertNotEquals(data.getCanonicalPath(), fd.getCanonicalPath());
  }

  private static String item(String name, String local)
  {
    return "<LI><OBJECT type=\"text/sitemap\"><param name=\"Name\" value=\"" + name + "\">"
      + (local != null ? "<param name=\"Local\" value=\"" + local + "\">" : "") + "</OBJECT>\n";
  }

  /** Guards associative links: a keyword's topic and entries, equal sub-keywords, topics with a target only. */
  @Test
  public void associativeLinksListTheKeywordsTopics() throws Exception
  {
    Library lib = new Library();
    lib.addBook(new HelpSet(EnginesTest.class.getResource("/model/index.hs")));
    assertEquals("Installing=install.html After installing=config.html Installing=setup.html", link(lib, "Installing"));
    assertEquals("Fonts,Size=fonts.html Font size=size.html", link(lib, "Fonts,Size"));
    assertEquals("", link(lib, "Folder"));
    assertEquals("", link(lib, "installing"));
  }

  private static String link(Library lib, String keyword) throws Exception
  {
    StringBuilder s = new StringBuilder();
    for (Topic topic : lib.getAssociativeLink(keyword).getTopics())
    {
      String url = topic.getTarget().getURL().toString();
      s.append(s.length() > 0 ? " " : "").append(topic.getLabel()).append('=')
       .append(url.substring(url.lastIndexOf('/') + 1));
    }
    return s.toString();
  }
}
