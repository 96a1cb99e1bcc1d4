package oracle.help.common.search;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;

import oracle.help.common.View;
import oracle.help.engine.SearchEngine;
import oracle.help.navigator.searchNavigator.SearchDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Full-text search over the topic files of a search list, as the search navigator runs it.
 */
public class SearchTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A search view titled "Guide" over topics t1.html, t2.html, ... holding the given html. */
  private View view(String... topics) throws Exception
  {
    StringBuilder list = new StringBuilder("# the topics\n\n");
    for (int i = 0; i < topics.length; i++)
    {
      write("topics/t" + (i + 1) + ".html", topics[i]);
      list.append("  topics/t" + (i + 1) + ".html\n\n");
    }
    File file = write("search.lst", list.toString());
    return new View(null, file.toURI().toURL().toString(), "search", new SearchEngine(),
                    file.toURI().toURL(), "Guide");
  }

  private File write(String path, String text) throws Exception
  {
    File file = new File(tmp.getRoot(), path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** The rows of a search: rank, title and source, each row followed by '|'. */
  private static String rows(SearchDataSource source)
  {
    StringBuilder s = new StringBuilder();
    for (int row = 0; row < source.getRowCount(); row++)
      s.append(source.getData(SearchDataSource.COLUMN_RANK, row)).append(' ')
       .append(source.getData(SearchDataSource.COLUMN_TITLE, row)).append(" @")
       .append(source.getData(SearchDataSource.COLUMN_SOURCE, row)).append('|');
    return s.toString();
  }

  /** Guards the search of listed topics: whole words, case, all or any word, titles, scores and ranks. */
  @Test
  public void searchFindsWholeWordsInTheListedTopics() throws Exception
  {
    SearchDataSource source = new SearchDataSource(new View[] { view(
      "<html><head><title>Q &amp; A</title></head><body><a href=\"install.html\">Install</a> install, reinstall</body></html>",
      "<html><body><p>INSTALL install install</p></body></html>") });
    String untitled = SearchDataSource.getUntitledDocumentName();

    source.startSearch(new String[] { "install" }, true, false);
    assertEquals("100 " + untitled + " @Guide|66 Q & A @Guide|", rows(source));

    source.startSearch(new String[] { "INSTALL" }, true, true);
    assertEquals("100 " + untitled + " @Guide|", rows(source));

    source.startSearch(new String[] { "reinstall", "install" }, true, false);
    assertEquals("100 Q & A @Guide|", rows(source));

    source.startSearch(new String[] { "reinstall", "install" }, false, false);
    assertEquals("100 Q & A @Guide|100 " + untitled + " @Guide|", rows(source));

    source.startSearch(new String[] { "href" }, false, false);
    assertEquals("", rows(source));
  }

  /** Guards boolean queries: not binds tightest, then and (also implied), then or; parentheses group. */
  @Test
  public void booleanQueriesFollowPrecedence() throws Exception
  {
    // a title is text too: "ab" holds the words ab, alpha and beta twice
    QueryHandler handler = (QueryHandler)view(
      "<title>ab</title>alpha beta beta", "<title>bc</title>beta gamma", "<title>c</title>gamma").getViewData();
    assertEquals("ab=1 c=1", find(handler, "alpha OR gamma and NOT beta"));
    assertEquals("ab=3 bc=2", find(handler, "(alpha or gamma) beta"));
    assertEquals("bc=1", find(handler, "not (alpha or c) and beta"));
    assertEquals("c=0", find(handler, "not beta"));
    assertEquals("bc=2", find(handler, "beta ) gamma"));
    assertEquals("ab=2 bc=1", find(handler, "beta and"));
    assertEquals("", find(handler, "or"));
  }

  /** The titles and scores of the documents matching query, case-insensitively. */
  private static String find(QueryHandler handler, String query)
  {
    StringBuilder s = new StringBuilder();
    for (Enumeration e = handler.executeQuery(BooleanExpression.buildExpressionTree(query, false)); e.hasMoreElements();)
    {
      QueryResult result = (QueryResult)e.nextElement();
      s.append(s.length() > 0 ? " " : "").append(result.getResultTopic().getLabel()).append('=')
       .append(result.getResultScore());
    }
    return s.toString();
  }
}
