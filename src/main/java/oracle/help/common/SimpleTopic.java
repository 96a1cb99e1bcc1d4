package oracle.help.common;

import oracle.help.library.Book;

/**
 * A topic holding its label, target and book.
 */
public class SimpleTopic implements Topic {

  /**
   * Creates a topic without a target.
   *
   * @param label  the label of the topic.
   * @param book   the book the topic belongs to.
   */
  public SimpleTopic(String label, Book book) {
    this(label, null, book);
  }

  /**
   * Creates a topic with a target.
   *
   * @param label   the label of the topic.
   * @param target  the target of the topic, or null.
   * @param book    the book the topic belongs to.
   */
  public SimpleTopic(String label, Target target, Book book) {
    _label = label;
    _target = target;
    _book = book;
  }

  /**
   * Creates a topic with a target and an image. No navigator draws topic
   * images, so the image and its description are not kept.
   *
   * @param label             the label of the topic.
   * @param target            the target of the topic, or null.
   * @param book              the book the topic belongs to.
   * @param image             the target of the topic's image, or null.
   * @param imageDescription  the description of the image, or null.
   */
  public SimpleTopic(String label, Target target, Book book, Target image,
                     String imageDescription) {
    this(label, target, book);
  }

  public String getLabel() {
    return _label;
  }

  public Target getTarget() {
    return _target;
  }

  /**
   * Sets the target of this topic.
   *
   * @param target the target, or null for none.
   */
  public void setTarget(Target target) {
    _target = target;
  }

  public boolean hasTarget() {
    return _target != null;
  }

  public Book getParentBook() {
    return _book;
  }

  private String _label;
  private Target _target;
  private Book _book;
}
