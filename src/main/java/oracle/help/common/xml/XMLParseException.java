package oracle.help.common.xml;

/**
 * Thrown when an XML file cannot be read or does not follow its grammar.
 */
public class XMLParseException extends Exception {

  /**
   * @param message the description of the problem.
   */
  public XMLParseException(String message) {
    super(message);
  }
}
