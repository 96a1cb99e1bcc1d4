package oracle.help.library;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * The Library holds the books of the help system, in the order they were
 * added, and answers questions over all of them.
 */
public class Library {

  /**
   * The view type of keyword indexes, which associative links look in.
   */
  private static final String TYPE_KEYWORD_NAVIGATOR =
    "oracle.help.navigator.keywordNavigator.KeywordNavigator";

  /**
   * Adds a book after the books already in the library.
   *
   * @param b the book.
   */
  public void addBook(Book b) {
    _books.addElement(b);
  }

  /**
   * @return the books, in the order they were added.
   */
  public Book[] getBooks() {
    Book[] books = new Book[_books.size()];
    _books.copyInto(books);
    return books;
  }

  public int getBookCount() {
    return _books.size();
  }

  /**
   * Gets the views of a type over all books, in book order.
   *
   * @param type  the view type.
   * @return the views, or null if no book has a view of the type.
   */
  public View[] getViewsByType(String type) {
    Vector found = new Vector();

    for (int i = 0; i < _books.size(); i++) {
      View[] views = ((Book) _books.elementAt(i)).getViewsByType(type);

      if (views != null) {
        for (int j = 0; j < views.length; j++)
          found.addElement(views[j]);
      }
    }

    if (found.size() == 0)
      return null;

    View[] views = new View[found.size()];
    found.copyInto(views);
    return views;
  }

  /**
   * Maps a topic ID to a URL, asking each book in turn.
   *
   * @param id  the topic ID.
   * @return the URL from the first book that maps the ID, or null.
   */
  public URL mapIDToURL(String id) {
    for (int i = 0; i < _books.size(); i++) {
      URL url = ((Book) _books.elementAt(i)).mapIDToURL(id);

      if (url != null)
        return url;
    }

    return null;
  }

  /**
   * Gets the topics listed for a keyword by the keyword index views: for
   * every node of their trees whose label equals the keyword, the node's
   * topic and the topics of its entries, those with a target only.
   *
   * @param keyword  the keyword.
   * @return the link; its topics are empty when nothing matches.
   */
  public AssociativeLink getAssociativeLink(String keyword) {
    Vector topics = new Vector();
    View[] views = getViewsByType(TYPE_KEYWORD_NAVIGATOR);

    if (views != null) {
      for (int i = 0; i < views.length; i++) {
        try {
          TopicTree tree = (TopicTree) views[i].getViewData();

          _addKeywordTopics(tree.getRoot(), keyword, topics);
        } catch (IOException e) {
          // an index that cannot be read adds no topics
          e.printStackTrace();
        }
      }
    }

    Topic[] result = new Topic[topics.size()];
    topics.copyInto(result);
    return new AssociativeLink(result);
  }

  /**
   * Adds the topics of the node's descendants labelled with the keyword.
   */
  private void _addKeywordTopics(TopicTreeNode node, String keyword,
                                 Vector topics) {
    for (int i = 0; i < node.getNumChildren(); i++) {
      TopicTreeNode child = node.getChildByIndex(i);

      if (keyword.equals(child.getTopic().getLabel())) {
        _addTopic(child.getTopic(), topics);

        if (child instanceof KeywordTopicTreeNode) {
          KeywordTopicTreeNode keywordNode = (KeywordTopicTreeNode) child;

          for (int j = 0; j < keywordNode.getNumEntries(); j++)
            _addTopic(keywordNode.getEntryByIndex(j), topics);
        }
      }

      _addKeywordTopics(child, keyword, topics);
    }
  }

  private void _addTopic(Topic topic, Vector topics) {
    if (topic.hasTarget())
      topics.addElement(topic);
  }

  private Vector _books = new Vector();
}
