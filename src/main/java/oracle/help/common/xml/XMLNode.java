package oracle.help.common.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A node of a parsed XML document. Only elements are visited: the child
 * and sibling methods skip text, comments and the like.
 */
public class XMLNode {

  /**
   * @param node the DOM node (an element, or the document) to wrap.
   */
  XMLNode(Node node) {
    _node = node;
  }

  /**
   * @return the first child element, or null if there is none.
   */
  public XMLNode getFirstChild() {
    return _element(_node.getFirstChild());
  }

  /**
   * @return the next sibling element, or null if there is none.
   */
  public XMLNode getNextSibling() {
    return _element(_node.getNextSibling());
  }

  /**
   * @param tag a tag name.
   * @return true if this element has that tag name.
   */
  public boolean tokenEquals(String tag) {
    return _node.getNodeName().equals(tag);
  }

  /**
   * @return the tag name of this element.
   */
  public String getTokenValue() {
    return _node.getNodeName();
  }

  /**
   * @param attr an attribute name.
   * @return the value of the attribute, or null if the element lacks it.
   */
  public String getTokenProperty(String attr) {
    Element element = (Element) _node;

    return element.hasAttribute(attr) ? element.getAttribute(attr) : null;
  }

  /**
   * @return the text inside this element, trimmed.
   */
  public String getString() {
    return _node.getTextContent().trim();
  }

  /**
   * Returns the first element from the node on along its siblings.
   */
  private static XMLNode _element(Node node) {
    while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
      node = node.getNextSibling();

    return (node == null) ? null : new XMLNode(node);
  }

  private Node _node;
}
