package oracle.help;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import oracle.help.common.View;
import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.common.xml.XMLParser;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.library.helpbook.HelpBook;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorSet;

/**
 * This class reads settings from a help configuration file and creates a
 * {@link oracle.help.library.Library Library} data structure to hold
 * information about help books, and one or more
 * {@link oracle.help.navigator.NavigatorSet NavigatorSet} data structures to
 * hold information about the content navigators.
 * <P>
 * The static constants of this class are the tags and attributes of the
 * XML grammar of the configuration file.
 * <P>
 * <B> A sample help configuration file </B>: <P>
 * <pre>
 * &lt;?xml version = "1.0" encoding="ISO8859-1"?>
 * &lt;helpConfiguration>
 *   &lt;books>
 *     &lt;helpBook baseName="solutiondb" location="example/solution/EXhelpIndex.xml" 
 *        title="Sample Solutions DB"/>
 *   &lt;/books>
 * &lt;/helpConfiguration>
 * </pre>
 * <P>
 * A help configuration file can be used to
 * <UL>
 * <LI>specify help books and help sets.
 * <LI>set the encoding of the control files.
 * <LI>set the branding text and image.
 * <LI>set the locale of the help system.
 * <LI>pass parameters to the navigators.
 * </UL>
 * 
 * <P>
 * The locale and encoding set in the configuration file can be retrieved with
 * {@link #getHelpLocale getHelpLocale()} and {@link #getHelpEncoding() getHelpEncoding()}.
 * 
 * @see oracle.help.library.Library Library
 * @see oracle.help.navigator.NavigatorSet NavigatorSet
 */
public class HelpConfiguration {

  //
  // These constants are used when parsing the configuration file.
  //

  // these are tags
  public static final String TAG_HELP_CONFIGURATION    = "helpConfiguration";
  public static final String TAG_BRANDING              = "branding";
  public static final String TAG_BOOKS                 = "books";
  public static final String TAG_LOCALE_SETTINGS       = "localeSettings";
  public static final String TAG_PARAMETERS            = "parameters";
  public static final String TAG_BRANDING_TEXT         = "brandingText";
  public static final String TAG_BRANDING_IMAGE        = "brandingImage";
  public static final String TAG_HELP_BOOK             = "helpBook";
  public static final String TAG_HELP_SET              = "helpSet";
  public static final String TAG_LOCALE                = "locale";
  public static final String TAG_CONTROL_FILE_ENCODING = "controlFileEncoding";
  public static final String TAG_DEFAULT_HOME_ID       = "defaultHomeID";

  // these are attributes valid for the above tags
  public static final String ATTR_TEXT          = "text";
  public static final String ATTR_SOURCE        = "source";
  public static final String ATTR_SHORT_DESC    = "shortDesc";
  public static final String ATTR_COMBINE_BOOKS = "combineBooks";
  public static final String ATTR_USE_LABEL_INFO= "useLabelInfo";
  public static final String ATTR_BASE_NAME     = "baseName";
  public static final String ATTR_LOCATION      = "location";
  public static final String ATTR_JAR           = "jar";
  public static final String ATTR_TITLE         = "title";
  public static final String ATTR_LANG          = "language";
  public static final String ATTR_COUNTRY       = "country";
  public static final String ATTR_VARIANT       = "variant";
  public static final String ATTR_ENCODING      = "encoding";
   
  /**
   * ArrayList of NavigatorSets.
   */
  private ArrayList _navigatorSets;

  /**
   * The Library.
   */
  private Library _library;

  /**
   * Determines whether navigators are combined based on label information.
   */
  private boolean _useLabelInfo = true;

  /**
   * Determines whether all navigators are combined into a single navigator
   * panel.
   */
  private boolean _combineBooks = true;

  /**
   * Branding text.
   */
  private String _brandingText = null;

  /**
   * Branding image description.
   */
  private String _brandingImageDescription = null;

  /**
   * Branding image URL.
   */
  private URL   _brandingImageURL = null;

  /**
   * Parameters to set when returning Navigators.
   */
  private Hashtable _navigatorParameters = new Hashtable();

  /**
   * Configuration file directory.
   */
  private String _configFileDir = null;

  /**
   * Instantiates a HelpConfiguration object based on the configuration URL
   * specified. 
   *
   * @param configURL  URL to the help configuration.
   */
  public HelpConfiguration(URL configURL) {
    _configFileDir = configURL.toString();
    _configFileDir = Canonicalizer.fixSeparators(_configFileDir);

    // Keeps everything up to and including the last '/', e.g. "file:/a/b/config.xml" gives
    // "file:/a/b/". Relative book, set and image locations are resolved against it. With no '/',
    // lastIndexOf gives -1 and the result is "".
    _configFileDir = _configFileDir.substring(0,
         _configFileDir.lastIndexOf('/') + 1);

    _navigatorSets = new ArrayList();
    _library = new Library();

    // Any parse failure is only printed. Sections, books and navigators handled before the failing
    // element are kept, so the object may be partly configured and no exception reaches the
    // caller.
    try {
      _parseConfigFile(configURL);
    } catch (Exception e) {
      // this configuration file is invalid
      e.printStackTrace();
    }
  }

  /**
   * Gets the current locale for the help system.
   * 
   * @return  the locale to be used for the help system.
   * 
   * @see #getHelpEncoding()
   * @see java.util.Locale
   */
  public static Locale getHelpLocale() {
    return LocaleUtils.getLocale();
  }
  
  /**
   * Gets the encoding to use for helpsets and other control files for the 
   * help system. This allows the help control files, such as the helpset, 
   * index, map, and toc files, to be encoded in the native language encoding.
   * 
   * @return the encoding type of help files.
   * 
   * @see #getHelpLocale()
   */
  public static String getHelpEncoding() {
    return LocaleUtils.getEncoding();
  }
  
  /**
   * Gets the folder of the configuration file, against which the paths in it are resolved.
   *
   * @return the URL of the folder, ending in '/'.
   */
  public String getConfigFileDir() {
    return _configFileDir;
  }

  /**
   * Gets the help system library object associated with this configuration.
   *
   * @return the help system library associated with this configuration.
   *
   * @see Library
   */
  public Library getLibrary() {
    return _library;
  }

  /**
   * This method gets a list of help books included in this configuration.
   * 
   * @return a list of help books included in this configuration.
   * 
   * @see #getBookCount() 
   */
  public Book[] getBooks() {
    return _library.getBooks();
  }

  /**
   * This method gets the number of books included in this configuration.
   * 
   * @return the number of books included in this configuration.
   * 
   * @see #getBooks()
   */
  public int getBookCount() {
    return _library.getBookCount();
  }
        
  /**
   * Gets the navigator sets. 
   * 
   * @return an array of <code> NavigatorSet </code> objects, or null if
   *         there are none.
   * 
   * @see NavigatorSet
   */
  public NavigatorSet[] getNavigatorSets() {
    NavigatorSet[] sets = null;

    // Returns null rather than an empty array when no book produced any navigators.
    if (_navigatorSets.size() > 0) {
      sets = new NavigatorSet[_navigatorSets.size()];
      _navigatorSets.toArray(sets);
    }

    return sets;
  }

  /**
   * Fetches the text to display as the branding text on a help window.
   *
   * @return the text of the branding text.
   */
  public String getBrandingText() {
    String brandingText = null;

    if (_brandingText != null) {
      try {
        // The file is read as ISO8859-1, which maps each byte to one char, so
        // getBytes("ISO8859-1") gives back the raw bytes. Those bytes are then decoded with the
        // help encoding current at call time, or the platform's default when none is set, so the
        // text can be in that encoding. If the encoding is unsupported, null is returned.
        byte[] b = _brandingText.getBytes("ISO8859-1");
        String encoding = getHelpEncoding();
        brandingText = (encoding == null) ? new String(b) : new String(b, encoding);
      } catch (UnsupportedEncodingException uee) {
        System.err.println(uee);
      }
    }

    return brandingText;
  }

  /**
   * Fetches the URL to display as the branding image on a help window.
   *
   * @return the URL to the image.
   */
  public URL getBrandingImageURL() {
    return _brandingImageURL;
  }

  /**
   * Fetches the text to display as the short description of the branding image.
   *
   * @return the text of the description.
   */
  public String getBrandingImageDescription() {
    return _brandingImageDescription;
  }

  //
  // Private methods for parsing the configuration file.
  //

  /**
   * Parses the help configuration file.
   *
   * @param configURL  URL to the configuration file.
   * @exception XMLParseException  If the configuration file is invalid.
   * @see #_handleHelpConfiguration(XMLNode)
   */
  private void _parseConfigFile(URL configURL)
                                throws XMLParseException {
    XMLParser configParser = null;

    try {
      // Always read as ISO8859-1, whatever the XML declaration says, so no byte sequence fails to
      // decode. Attribute text needing another encoding is converted later, as in
      // getBrandingText().
      configParser = new XMLParser(new InputStreamReader(
            configURL.openStream(), "ISO8859-1"));
    } catch (Exception e) {
      throw new XMLParseException(e.getMessage());
    }
        
    XMLNode topNode = configParser.getRoot().getFirstChild();

    _handleHelpConfiguration(topNode);
  }

  /**
   * Handles the root element of the configuration file.
   * Valid sub-elements are branding, books, localeSettings and parameters.
   * @exception XMLParseException  If the configuration file is invalid
   */
  private void _handleHelpConfiguration(XMLNode tag) throws XMLParseException {
    // Null when the document has no element under the root.
    if (tag == null) {
      throw new XMLParseException("No toplevel tag in help configuration file");
    }

    if (!tag.tokenEquals(TAG_HELP_CONFIGURATION)) {
      throw new XMLParseException("Toplevel tag is not <" +
                                  TAG_HELP_CONFIGURATION + ">");
    }

    // Children are handled in document order. Sections may repeat, and later values overwrite
    // earlier ones. Navigators for books listed above a parameters section are created before its
    // parameters are stored.
    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_BRANDING)) {
        _handleBrandingSection(tag);
      } else if (tag.tokenEquals(TAG_BOOKS)) {
        _handleBooksSection(tag);
      } else if (tag.tokenEquals(TAG_LOCALE_SETTINGS)) {
        _handleLocaleSection(tag);
      } else if (tag.tokenEquals(TAG_PARAMETERS)) {
        _handleParametersSection(tag);
      } else {
        throw new XMLParseException("Unknown tag under <" +
                                    TAG_HELP_CONFIGURATION + "> " +
                                    tag.getTokenValue());
      }
    }
  }

  /**
   * Handles the tags within the branding section.  Valid subelements are
   * brandingText and brandingImage.
   *
   * @param tag  XMLNode for branding section.
   * @exception XMLParseException  If the configuration file is invalid.
   * @see #_handleHelpConfiguration(XMLNode)
   */
  private void _handleBrandingSection(XMLNode tag) throws XMLParseException {

    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_BRANDING_TEXT)) {
        _brandingText = tag.getTokenProperty(ATTR_TEXT);
      } else if (tag.tokenEquals(TAG_BRANDING_IMAGE)) {
        _brandingImageDescription = tag.getTokenProperty(ATTR_SHORT_DESC);
        String relativePath = tag.getTokenProperty(ATTR_SOURCE);

        // Without a source attribute, any URL from an earlier brandingImage is kept. An
        // unbuildable URL clears it and ends the whole parse.
        if (relativePath != null) {
          try {
            _brandingImageURL = Canonicalizer.getAbsoluteURL(_configFileDir,
                                               relativePath);
          } catch (Exception e) {
            _brandingImageURL = null;
            throw new XMLParseException("Cannot build URL to brandingImage:  " +
                                        relativePath);
          }
        }
      } else {
        throw new XMLParseException("Unknown tag in branding: " +
                                    tag.getTokenValue());
      }
    }
  }

  /**
   * Handles the tags within the books section.  Valid subelements are
   * helpBook and helpSet.
   *
   * @param tag  XMLNode for books section.
   * @exception XMLParseException if the configuration file is invalid.
   * @see #_handleHelpConfiguration(XMLNode)
   */
  private void _handleBooksSection(XMLNode tag) throws XMLParseException {
    // Matched case-insensitively; only "true" or "false" is accepted. Both flags must be set
    // before the child loop, because they steer navigator creation for each book as it is added.
    String combineBooksValue = tag.getTokenProperty(ATTR_COMBINE_BOOKS);
    
    if (combineBooksValue != null) {
      combineBooksValue = combineBooksValue.toLowerCase();
      
      if (combineBooksValue.equals("true")) {
        _combineBooks = true;
      } else if (combineBooksValue.equals("false")) {
        _combineBooks = false;
      } else {
        throw new XMLParseException(
              "The value for the combineBooks attribute must be \"true\" or \"false\": ");
      }
    }
    
    String useLabelInfoValue = tag.getTokenProperty(ATTR_USE_LABEL_INFO);
       
    if (useLabelInfoValue != null) {
      useLabelInfoValue = useLabelInfoValue.toLowerCase();

      if (useLabelInfoValue.equals("true")) {
        _useLabelInfo = true;
      } else if (useLabelInfoValue.equals("false")) {
        _useLabelInfo = false;
      } else {
        throw new XMLParseException(
              "The value for the useLabelInfo attribute must be \"true\" or \"false\": ");
      }
    }
        
    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_HELP_BOOK)) {
        String baseName = tag.getTokenProperty(ATTR_BASE_NAME);
        String location = tag.getTokenProperty(ATTR_LOCATION);
        String title    = tag.getTokenProperty(ATTR_TITLE);
        
        if (baseName == null || location == null || title == null) {
          throw new XMLParseException(
                "You must specify the baseName, location, and title for a helpBook");
        }
        
        _addHelpBook(baseName, location, title);
      } else if (tag.tokenEquals(TAG_HELP_SET)) {
        String location = tag.getTokenProperty(ATTR_LOCATION);
        String jar = tag.getTokenProperty(ATTR_JAR);
        
        if (location == null) {
          throw new XMLParseException(
                "You must specify the location for the helpSet");
        }
        
        _addHelpSet(location, jar); 
      } else {
        throw new XMLParseException("Unknown tag in localeSettings: " +
                                    tag.getTokenValue());
      }
    }
  }

  /**
   * Handles the tags within the locale settings section.  Valid sub elements
   * are <code>locale</code> and <code>controlFileEncoding</code>.
   *
   * @param tag  XMLNode for locale settings section
   * @exception XMLParseException if the configuration file is invalid.
   * @see #_handleHelpConfiguration(XMLNode)
   */
  private void _handleLocaleSection(XMLNode tag) throws XMLParseException
  {       
    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_LOCALE)) {
        String language = tag.getTokenProperty(ATTR_LANG);
        String country = tag.getTokenProperty(ATTR_COUNTRY);
        String variant = tag.getTokenProperty(ATTR_VARIANT);
        
        if (language == null || country == null) {
          throw new XMLParseException(
                "You must specify the country and language for the locale");
        }
        
        Locale locale = null;
        if (variant == null)
          locale = new Locale(language, country);
        else
          locale = new Locale(language, country, variant);
                
        // Stored through LocaleUtils, the static state read by getHelpLocale(), so it is not tied
        // to this instance. With several locale tags, the last one wins.
        LocaleUtils.setLocale(locale);
      } else if (tag.tokenEquals(TAG_CONTROL_FILE_ENCODING)) {
        String encoding = tag.getTokenProperty(ATTR_ENCODING);
                
        // A controlFileEncoding tag without the encoding attribute is accepted and changes
        // nothing.
        if (encoding != null)
          LocaleUtils.setEncoding(encoding);
      } else {
        throw new XMLParseException("Unknown tag in localeSettings: " +
                                    tag.getTokenValue());
      }
    }       
  }

  /**
   * Handles the parameters specified by the tag <code> parameters </code> in
   * the help configuration file. Each child tag name and its text are stored
   * as a parameter passed to the navigators that are created.
   * 
   * @param tag  XMLNode  for parameters section.
   * @see #_handleHelpConfiguration(XMLNode)
   */
  private void _handleParametersSection(XMLNode tag) throws XMLParseException {
    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling())
    {
      // One entry per child, keyed by tag name. A repeated name keeps the last value. The same
      // table is passed to every navigator created.
      _navigatorParameters.put(tag.getTokenValue(), tag.getString());
    }
  }
  
  /**
   * Adds the help book to the library and creates navigators for its views.
   * 
   * @param baseName  Id associated with the help book.
   * @param location Location of the help book.
   * @param title Title of the help book.
   * @exception XMLParseException  If failure to build url to <helpBook>.
   * @exception XMLParseException  If failure to create or add helpBook. 
   * @see #_createNavigatorsForBook(Book)
   */
  private void _addHelpBook(String baseName, String location, String title)
                                                      throws XMLParseException {
    URL url = null;

    try {
      url = Canonicalizer.getAbsoluteURL(_configFileDir, location);
    } catch (Exception e) {
      throw new XMLParseException("Cannot build URL to helpBook:  " + location);
    }
    
    HelpBook helpBook = null;
  
    try {
      helpBook = new HelpBook(url.toString(), baseName, title);
      // The book is added before its navigators are built. If construction or adding throws, no
      // navigators are created for it and parsing stops.
      _library.addBook(helpBook);
    } catch (Exception e) {
      throw new XMLParseException("Cannot create or add helpBook:  " +
            e.getMessage());
    }
  
    _createNavigatorsForBook(helpBook); 
  }

  /**
   * Adds the help set to the library and creates navigators for its views.
   * 
   * @param location   Location of the help set.
   * @param jar        Jar containing the help set.
   * @exception XMLParseException if failure to build URL to <helpSet>.
   * @exception XMLParseException if failure to create or add helpSet. 
   */
  private void _addHelpSet(String location, String jar) 
                                              throws XMLParseException {
    URL url = null;

    if (jar == null) {
        try {
              url = Canonicalizer.getAbsoluteURL(_configFileDir, location);
            } catch (Exception e) {
        throw new XMLParseException("Cannot build URL to helpSet:  " + location);
      }  
    } else {
        try {
         URL jarURL = Canonicalizer.getAbsoluteURL(_configFileDir, jar);
         // Builds a jar URL of the form "jar:<absolute jar URL>!/<location>". The location is
         // taken inside the archive, not relative to the config directory.
         url = new URL("jar:" + jarURL.toString() + "!/" +
                          Canonicalizer.fixSeparators(location));     
          } catch (Exception e) {
        throw new XMLParseException("Cannot build URL to jarred helpSet:  " +
          jar + "!/" + location);
      }
    }
                                          
    HelpSet helpSet = null;
  
    try {
      helpSet = new HelpSet(url);
      _library.addBook(helpSet);
    } catch (Exception e) {
      throw new XMLParseException("Cannot create or add helpSet:  " + e.getMessage());
    }
  
    _createNavigatorsForBook(helpSet); 
  }
  
  /**
   * Creates the navigator sets and adds them to the array list.
   * 
   * @param book  A help book. 
   * @see #_createNavigatorForView(NavigatorSet, View)
   */
  private void _createNavigatorsForBook(Book book) {
    if (book == null) {
      return;
    }
   
    View[] views = book.getAllViews();

    // there is no navigator to be created
    if (views == null) {
      // A book with no views adds no navigator set, even when it is the first book.
      return;
    }
  
    NavigatorSet navSet = null;
  
    // With combineBooks all books share the first set; otherwise each book
    // gets its own set.
    if (_combineBooks) {
      if (_navigatorSets.size() > 0) {
        navSet = (NavigatorSet) _navigatorSets.get(0);
      }
    } else {
      for (int i=0; i<_navigatorSets.size() && navSet==null; i++) {
            NavigatorSet oldSet = (NavigatorSet) _navigatorSets.get(i);
                
            if (oldSet.getAssociatedBook() == book) {
                    navSet = oldSet;
            }
      }
    }
        
    if (navSet == null) {
      navSet = new NavigatorSet(book);
      _navigatorSets.add(navSet);
    }
    
    for (int i=0; i<views.length; i++) {
      _createNavigatorForView(navSet, views[i]);
    }
  }

  /**
   * Finds or creates a navigator in the set for this view and adds the view
   * to it.
   * 
   * @param navSet  The navigator set.
   * @param view  The view.
   */
  private void _createNavigatorForView(NavigatorSet navSet, View view) {
    if (view == null) {
      return;
    }

    Navigator navigator = null;
    
    Navigator[] navigators = navSet.getNavigators();

    if (navigators != null) {
      for (int i=0; navigator==null&&i<navigators.length; i++) {
        Navigator n = navigators[i];
            
        // A navigator matches on view type. With useLabelInfo it must also have an equal label, or
        // both labels must be null. Without it, the type alone decides, so all views of one type
        // share a navigator.
        if (n.getType().equals(view.getType()) == true) {
          if (_useLabelInfo) {
            if (n.getLabel() != null) {
              if (n.getLabel().equals(view.getLabel()) == true) {
                navigator = n;
              }
            } else if (view.getLabel() == null) {
              navigator = n;
            }
                } else {
            navigator = n;
          }
          
        }
      }
    }
    

    if (navigator == null) {
      String label = null;
          String iconURLString = null;

      // Without useLabelInfo the view label is ignored, so navigators are created unlabelled. This
      // matches the type-only matching above.
      if (_useLabelInfo) {
        label = view.getLabel();
      }
      
          if (view.getLabelImage() != null) {
            try {
               URL url = view.getLabelImage().getURL();
               if (url != null)
                  iconURLString = url.toString();
          
            } catch (Exception e) {}
          }
          
      try {
        navigator = Navigator.createNavigator(view.getType(), _navigatorParameters,
                                              label, iconURLString);
        navSet.addNavigator(navigator);  
      } catch (Exception e) {
        System.err.println("Could Not Create Navigator " + e.getMessage());
        e.printStackTrace();
        return;
      } 
    }

    // Reached only with a matched or newly added navigator. Every view of the set ends up in
    // exactly one navigator.
    navigator.addView(view);
  } 
}
