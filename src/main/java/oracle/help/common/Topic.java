package oracle.help.common;

import oracle.help.library.Book;

/**
 * A Topic is an entry of a navigator (a table of contents node, a keyword
 * or a search hit): a label and, optionally, a target.
 */
public interface Topic {

  /**
   * @return the label shown for this topic.
   */
  public String getLabel();

  /**
   * @return the target of this topic, or null if it has none.
   */
  public Target getTarget();

  /**
   * @return true if this topic has a target.
   */
  public boolean hasTarget();

  /**
   * @return the book this topic belongs to, or null.
   */
  public Book getParentBook();
}
