package oracle.help.library;

import java.net.URL;
import java.util.Vector;

import oracle.help.common.View;

/**
 * A Book is a unit of help content in the {@link Library Library}: a title,
 * views of its topics (table of contents, index, search, ...) and a map
 * from topic IDs to URLs.
 */
public abstract class Book {

  /**
   * @return the title of the book.
   */
  public abstract String getBookTitle();

  /**
   * @return all views of the book, or null if it has none.
   */
  public abstract View[] getAllViews();

  /**
   * Maps a topic ID to the URL of its document.
   *
   * @param id  the topic ID.
   * @return the URL, or null if the book does not map the ID.
   */
  public abstract URL mapIDToURL(String id);

  /**
   * Gets the views of a type, i.e. those shown by the navigator class of
   * that name.
   *
   * @param type  the view type.
   * @return the views of the type, in book order, or null if there are none.
   */
  public View[] getViewsByType(String type) {
    View[] all = getAllViews();
    Vector found = new Vector();

    if (all != null) {
      for (int i = 0; i < all.length; i++) {
        if (type.equals(all[i].getType()))
          found.addElement(all[i]);
      }
    }

    if (found.size() == 0)
      return null;

    View[] views = new View[found.size()];
    found.copyInto(views);
    return views;
  }
}
