package oracle.help.common;

import java.util.Vector;

/**
 * A node of a keyword index. Besides its sub-keywords (the children) a
 * keyword has entries: further topics listed for the keyword.
 */
public class KeywordTopicTreeNode extends TopicTreeNode {

  /**
   * Creates a keyword node.
   *
   * @param topic the topic of the keyword.
   */
  public KeywordTopicTreeNode(Topic topic) {
    super(topic);
  }

  /**
   * Creates a keyword node with a parent. Only the parent is set; the
   * caller adds the node to it with addChild.
   *
   * @param topic   the topic of the keyword.
   * @param parent  the parent node.
   */
  public KeywordTopicTreeNode(Topic topic, TopicTreeNode parent) {
    super(topic);
    _parent = parent;
  }

  /**
   * Appends an entry to this keyword.
   *
   * @param entry the topic of the entry.
   */
  public void addEntry(Topic entry) {
    _entries.addElement(new TopicTreeNode(entry));
  }

  /**
   * @return a TopicTreeNode for each entry, in order; empty when none.
   */
  public Vector getEntries() {
    return _entries;
  }

  public int getNumEntries() {
    return _entries.size();
  }

  /**
   * @return the topic of the entry at index i.
   */
  public Topic getEntryByIndex(int i) {
    return ((TopicTreeNode) _entries.elementAt(i)).getTopic();
  }

  public void removeAllEntries() {
    _entries.removeAllElements();
  }

  private Vector _entries = new Vector();
}
