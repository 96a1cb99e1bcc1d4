package oracle.help.library.helpset;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import oracle.help.common.View;
import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.common.xml.XMLParser;
import oracle.help.engine.DataEngine;
import oracle.help.library.Book;

/**
 * A book read from a help set file.
 * <P>
 * <B> A sample help set file </B>: <P>
 * <pre>
 * &lt;helpset>
 *   &lt;title>Sample Help&lt;/title>
 *   &lt;maps>&lt;mapref location="sample.map"/>&lt;/maps>
 *   &lt;view>
 *     &lt;name>contents&lt;/name>
 *     &lt;label>Contents&lt;/label>
 *     &lt;title>Sample Help&lt;/title>
 *     &lt;type>oracle.help.navigator.tocNavigator.TOCNavigator&lt;/type>
 *     &lt;data engine="oracle.help.engine.HHCEngine">sample.hhc&lt;/data>
 *   &lt;/view>
 * &lt;/helpset>
 * </pre>
 * A map file holds <code>&lt;map>&lt;mapID target="intro" url="intro.html"/>&lt;/map></code>.
 * Paths in the help set are relative to the help set file, which is also
 * the base path of its views; map urls are relative to the map file. Other
 * tags are ignored. The files are read with the help encoding (see
 * {@link LocaleUtils#createInputStreamReader LocaleUtils}).
 */
public class HelpSet extends Book {

  // these are tags of the help set file
  private static final String TAG_HELPSET  = "helpset";
  private static final String TAG_TITLE    = "title";
  private static final String TAG_MAPS     = "maps";
  private static final String TAG_MAPREF   = "mapref";
  private static final String TAG_VIEW     = "view";
  private static final String TAG_NAME     = "name";
  private static final String TAG_LABEL    = "label";
  private static final String TAG_TYPE     = "type";
  private static final String TAG_DATA     = "data";

  // these are tags of the map file
  private static final String TAG_MAP      = "map";
  private static final String TAG_MAP_ID   = "mapID";

  // these are attributes
  private static final String ATTR_LOCATION = "location";
  private static final String ATTR_ENGINE   = "engine";
  private static final String ATTR_TARGET   = "target";
  private static final String ATTR_URL      = "url";

  /**
   * Reads the help set file and its map files. The views' data is read by
   * their engines on first use.
   *
   * @param url  URL of the help set file.
   * @exception IOException if a file cannot be read.
   * @exception XMLParseException if a file is not a help set or map file.
   * @exception ReflectiveOperationException if a view's engine cannot be
   *            created.
   */
  public HelpSet(URL url) throws IOException, XMLParseException,
                                 ReflectiveOperationException {
    _url = url;

    XMLNode tag = _parse(url, TAG_HELPSET);

    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_TITLE)) {
        _title = tag.getString();
      } else if (tag.tokenEquals(TAG_MAPS)) {
        for (XMLNode ref = tag.getFirstChild(); ref != null;
             ref = ref.getNextSibling()) {
          if (ref.tokenEquals(TAG_MAPREF)) {
            _readMap(Canonicalizer.getAbsoluteURL(url.toString(),
                                    ref.getTokenProperty(ATTR_LOCATION)));
          }
        }
      } else if (tag.tokenEquals(TAG_VIEW)) {
        _views.addElement(_readView(tag));
      }
    }
  }

  public String getBookTitle() {
    return _title;
  }

  public View[] getAllViews() {
    if (_views.size() == 0)
      return null;

    View[] views = new View[_views.size()];
    _views.copyInto(views);
    return views;
  }

  public URL mapIDToURL(String id) {
    return (URL) _map.get(id);
  }

  /**
   * Parses a control file and returns its root element, which must have
   * the given tag.
   */
  private static XMLNode _parse(URL url, String rootTag)
                                throws IOException, XMLParseException {
    Reader reader = LocaleUtils.createInputStreamReader(url.openStream());
    XMLNode root = null;

    try {
      root = new XMLParser(reader).getRoot().getFirstChild();
    } finally {
      reader.close();
    }

    if (root == null || !root.tokenEquals(rootTag)) {
      throw new XMLParseException("Toplevel tag is not <" + rootTag +
                                  "> in " + url);
    }

    return root;
  }

  /**
   * Reads the map file into the ID map.
   */
  private void _readMap(URL mapURL) throws IOException, XMLParseException {
    XMLNode tag = _parse(mapURL, TAG_MAP);

    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_MAP_ID)) {
        _map.put(tag.getTokenProperty(ATTR_TARGET),
                 Canonicalizer.getAbsoluteURL(mapURL.toString(),
                                              tag.getTokenProperty(ATTR_URL)));
      }
    }
  }

  /**
   * Creates the view described by a view tag. A data tag without an
   * engine gives a view without data.
   */
  private View _readView(XMLNode tag) throws IOException,
                                             ReflectiveOperationException {
    String name = null;
    String label = null;
    String title = null;
    String type = null;
    String data = null;
    String engineName = null;

    for (tag = tag.getFirstChild(); tag != null; tag = tag.getNextSibling()) {
      if (tag.tokenEquals(TAG_NAME)) {
        name = tag.getString();
      } else if (tag.tokenEquals(TAG_LABEL)) {
        label = tag.getString();
      } else if (tag.tokenEquals(TAG_TITLE)) {
        title = tag.getString();
      } else if (tag.tokenEquals(TAG_TYPE)) {
        type = tag.getString();
      } else if (tag.tokenEquals(TAG_DATA)) {
        data = tag.getString();
        engineName = tag.getTokenProperty(ATTR_ENGINE);
      }
    }

    DataEngine engine = null;

    if (engineName != null) {
      engine = (DataEngine) Class.forName(engineName)
                                 .getDeclaredConstructor().newInstance();
    }

    return new View(this, _url.toString(), type, engine,
                    Canonicalizer.getAbsoluteURL(_url.toString(), data),
                    title, label, name);
  }

  private URL _url;
  private String _title;
  private Vector _views = new Vector();
  private Hashtable _map = new Hashtable();
}
