package oracle.help.library;

import java.util.EventObject;

/**
 * Tells that a book was added to (ID 2001) or removed from (ID 2002) a
 * library.
 */
public class LibraryEvent extends EventObject {

  /**
   * @param source  the object the event comes from.
   * @param id      2001 when the book was added, 2002 when it was removed.
   * @param book    the book.
   */
  public LibraryEvent(Object source, int id, Book book) {
    super(source);
    _id = id;
    _book = book;
  }

  public Book getBook() {
    return _book;
  }

  public int getID() {
    return _id;
  }

  private int _id;
  private Book _book;
}
