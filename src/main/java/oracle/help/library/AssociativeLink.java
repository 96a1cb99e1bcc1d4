package oracle.help.library;

import oracle.help.common.Topic;

/**
 * The result of an associative link (alink:NAME in a topic): the topics
 * listed for a keyword by the keyword index views of the library.
 *
 * @see Library#getAssociativeLink(String)
 */
public class AssociativeLink {

  /**
   * @param topics the topics of the link.
   */
  public AssociativeLink(Topic[] topics) {
    _topics = topics;
  }

  /**
   * @return the topics of the link; each has a target.
   */
  public Topic[] getTopics() {
    return _topics;
  }

  private Topic[] _topics;
}
