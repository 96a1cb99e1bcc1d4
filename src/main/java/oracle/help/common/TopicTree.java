package oracle.help.common;

import oracle.help.library.Book;

/**
 * A tree of topics, as read from a table of contents or a keyword index.
 * The root only holds the top-level nodes as its children.
 */
public class TopicTree {

  /**
   * Creates a tree with an empty root, whose topic is labelled with the
   * name and has no target.
   *
   * @param book  the book the tree belongs to.
   * @param name  the name of the tree.
   */
  public TopicTree(Book book, String name) {
    _root = new TopicTreeNode(new SimpleTopic(name, book));
  }

  public TopicTreeNode getRoot() {
    return _root;
  }

  private TopicTreeNode _root;
}
