package oracle.help.navigator;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.help.common.View;
import oracle.help.library.Library;
import oracle.help.library.LibraryEvent;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.keywordNavigator.EntryDataSource;
import oracle.help.navigator.keywordNavigator.KeywordDataSource;

import org.junit.Test;

/**
 * The keyword navigator over the help sets of src/test/resources/model: index.hs, and more.hs
 * with an "Index" and an "Other" keyword view.
 */
public class NavigatorTest
{
  private static final String KEYWORD_TYPE = "oracle.help.navigator.keywordNavigator.KeywordNavigator";

  private static HelpSet helpSet(String name) throws Exception
  {
    return new HelpSet(NavigatorTest.class.getResource("/model/" + name));
  }

  /** The keywords the navigator's index page lists, each followed by '|'. */
  private static String keywords(Navigator nav)
  {
    DictionaryData data = (DictionaryData)nav.getDataBindings(new Hashtable(), false).get("keywordData");
    DataObjectList items = (DataObjectList)data.selectValue(null, "keywordItems");
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < items.getLength(); i++)
      s.append(items.getItem(i).selectValue(null, "keywordText")).append('|');
    return s.toString();
  }

  /** Guards libraryChanged: an added book's views of the navigator's type and label come in, a removed book's go. */
  @Test
  public void libraryChangedAddsAndRemovesABooksKeywords() throws Exception
  {
    Library lib = new Library();
    lib.addBook(helpSet("index.hs"));
    Navigator nav = Navigator.createNavigator(KEYWORD_TYPE, new Hashtable(), lib, "Index", null, true);
    String own = "Folder|Fonts|    Fonts, Size|Installing|    Installing, requirements|Setup|    Setup, Installing|";
    assertEquals(own, keywords(nav));

    HelpSet more = helpSet("more.hs");
    lib.addBook(more);
    nav.libraryChanged(new LibraryEvent(lib, 2001, more));
    // "Installing" of more.hhk joins the existing item; "Outside" is in the view labelled "Other"
    assertEquals(own + "Zebra|", keywords(nav));

    nav.libraryChanged(new LibraryEvent(lib, 2002, more));
    assertEquals(own, keywords(nav));
  }

  /** Guards the keyword rows: entries, sub-keywords, equal labels merged across views, split labels. */
  @Test
  public void keywordItemsListTheirTopicsFromEveryView() throws Exception
  {
    View index = helpSet("index.hs").getAllViews()[0];
    View more = helpSet("more.hs").getAllViews()[0];
    KeywordDataSource keywords = new KeywordDataSource(new View[] { more, index });
    assertEquals(8, keywords.getItemCount());

    assertEquals("Installing", keywords.getData(3));
    // the item's rows come view by view, in the order the views were given
    assertEquals("Installing=more.html@More|Installing=install.html@Index Book|"
                 + "After installing=config.html@Index Book|requirements=req.html@Index Book|", rows(keywords, 3));
    // "Fonts,Size" becomes "Fonts" without a topic, over "Size" with the target and the entries
    assertEquals("Size=fonts.html@Index Book|Font size=size.html@Index Book|", rows(keywords, 1));
    assertEquals("    Fonts, Size", keywords.getData(2));
    assertEquals(rows(keywords, 1), rows(keywords, 2));
    // a keyword without a topic gives no row
    assertEquals("Folder", keywords.getData(0));
    assertEquals("", rows(keywords, 0));
  }

  /** The rows of keyword item i: label=file@source, each followed by '|'. */
  private static String rows(KeywordDataSource keywords, int i) throws Exception
  {
    EntryDataSource entries = new EntryDataSource();
    entries.populateDataSource(keywords.getKeywordListItemForIndex(i));
    StringBuilder s = new StringBuilder();
    for (int row = 0; row < entries.getRowCount(); row++)
    {
      String url = entries.getTopicForRow(row).getTarget().getURL().toString();
      s.append(entries.getData(EntryDataSource.COLUMN_TITLE, row)).append('=')
       .append(url.substring(url.lastIndexOf('/') + 1)).append('@')
       .append(entries.getData(EntryDataSource.COLUMN_SOURCE, row)).append('|');
    }
    return s.toString();
  }
}
