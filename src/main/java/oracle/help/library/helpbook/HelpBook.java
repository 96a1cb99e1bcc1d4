package oracle.help.library.helpbook;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.xml.XMLParseException;
import oracle.help.library.helpset.HelpSet;

/**
 * A book listed in the help configuration with its own title. Its file
 * follows the help set grammar (see {@link HelpSet HelpSet}); the title
 * given by the configuration replaces the file's title.
 */
public class HelpBook extends HelpSet {

  /**
   * Reads the help book.
   *
   * @param location  URL string of the help book file.
   * @param baseName  the ID of the book in the configuration.
   * @param title     the title of the book.
   * @exception IOException if a file cannot be read.
   * @exception XMLParseException if a file is not a help set or map file.
   * @exception ReflectiveOperationException if a view's engine cannot be
   *            created.
   */
  public HelpBook(String location, String baseName, String title)
         throws IOException, XMLParseException, ReflectiveOperationException {
    super(new URL(location));
    _title = title;
  }

  public String getBookTitle() {
    return _title;
  }

  private String _title;
}
