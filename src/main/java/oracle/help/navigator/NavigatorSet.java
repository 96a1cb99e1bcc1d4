package oracle.help.navigator;

import java.util.Vector;

import oracle.help.library.Book;

/**
 * The navigators shown together for a book (or, when books are combined,
 * for all books, the set being associated with the first).
 */
public class NavigatorSet {

  /**
   * Creates an empty set.
   *
   * @param book the book the set is associated with.
   */
  public NavigatorSet(Book book) {
    _book = book;
  }

  public Book getAssociatedBook() {
    return _book;
  }

  /**
   * @return the navigators, in the order they were added; empty when none.
   */
  public Navigator[] getNavigators() {
    Navigator[] navigators = new Navigator[_navigators.size()];
    _navigators.copyInto(navigators);
    return navigators;
  }

  /**
   * Adds a navigator after those already in the set.
   *
   * @param n the navigator.
   */
  public void addNavigator(Navigator n) {
    _navigators.addElement(n);
  }

  private Book _book;
  private Vector _navigators = new Vector();
}
