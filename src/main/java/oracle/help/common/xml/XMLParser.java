package oracle.help.common.xml;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Parses an XML document into a tree of {@link XMLNode XMLNodes}.
 * External entities, such as a DTD named in the DOCTYPE, are not fetched.
 */
public class XMLParser {

  /**
   * Parses the document read from the reader.
   *
   * @param reader  the reader of the document; it is read to the end.
   * @exception XMLParseException if the document cannot be read or parsed.
   */
  public XMLParser(Reader reader) throws XMLParseException {
    try {
      DocumentBuilder builder =
        DocumentBuilderFactory.newInstance().newDocumentBuilder();

      // every external entity reads as empty text
      builder.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      _root = new XMLNode(builder.parse(new InputSource(reader)));
    } catch (Exception e) {
      throw new XMLParseException(e.getMessage());
    }
  }

  /**
   * Gets the document node; its first child is the root element.
   *
   * @return the document node.
   */
  public XMLNode getRoot() {
    return _root;
  }

  private XMLNode _root;
}
