package oracle.help.common;

import java.util.Vector;

/**
 * A node of a topic tree: a topic and the child nodes below it.
 */
public class TopicTreeNode {

  /**
   * Creates a node without parent and children.
   *
   * @param topic the topic of the node.
   */
  public TopicTreeNode(Topic topic) {
    _topic = topic;
  }

  public Topic getTopic() {
    return _topic;
  }

  public void setTopic(Topic topic) {
    _topic = topic;
  }

  /**
   * Appends a child node and makes this node its parent.
   *
   * @param child the node to add.
   */
  public void addChild(TopicTreeNode child) {
    child._parent = this;
    _children.addElement(child);
  }

  /**
   * @return the TopicTreeNode children, in order; empty for a leaf.
   */
  public Vector getChildren() {
    return _children;
  }

  public int getNumChildren() {
    return _children.size();
  }

  public TopicTreeNode getChildByIndex(int i) {
    return (TopicTreeNode) _children.elementAt(i);
  }

  /**
   * @return the parent node, or null for a root.
   */
  public TopicTreeNode getParent() {
    return _parent;
  }

  private Topic _topic;
  private Vector _children = new Vector();

  // set by addChild, and by KeywordTopicTreeNode
  TopicTreeNode _parent;
}
