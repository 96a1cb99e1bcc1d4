// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes well-formed HTML: an element's start tag is closed by its first attribute-free
 * write, text and attribute values are escaped, and empty HTML void elements get no end tag.
 */
public class OutputMethod
{
  public OutputMethod(Writer out)
  {
    _out = out;
  }

  public void startElement(String name) throws IOException
  {
    _closeStartTag();
    _out.write('<');
    _out.write(name);
    _startTagOpen = true;
  }

  /** A null value writes no attribute. */
  public void writeAttribute(String name, Object value) throws IOException
  {
    if (value == null)
      return;
    _out.write(' ');
    _out.write(name);
    _out.write("=\"");
    _out.write(escape(value.toString(), true));
    _out.write('"');
  }

  public void endElement(String name) throws IOException
  {
    if (_startTagOpen)
    {
      _startTagOpen = false;
      _out.write('>');
      if (_VOID_ELEMENTS.indexOf("," + name.toLowerCase() + ",") >= 0)
        return;
    }
    _out.write("</");
    _out.write(name);
    _out.write('>');
  }

  /** Escaped text; null writes nothing. */
  public void writeText(Object text) throws IOException
  {
    if (text == null)
      return;
    _closeStartTag();
    _out.write(escape(text.toString(), false));
  }

  /** Text written as it is, such as a script's body. */
  public void writeRawText(String text) throws IOException
  {
    if (text == null)
      return;
    _closeStartTag();
    _out.write(text);
  }

  public static String escape(String s, boolean attribute)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '<')
        sb.append("&lt;");
      else if (c == '>')
        sb.append("&gt;");
      else if (c == '&')
        sb.append("&amp;");
      else if (c == '"' && attribute)
        sb.append("&quot;");
      else
        sb.append(c);
    }
    return sb.toString();
  }

  private void _closeStartTag() throws IOException
  {
    if (_startTagOpen)
    {
      _startTagOpen = false;
      _out.write('>');
    }
  }

  private static final String _VOID_ELEMENTS = ",br,img,input,frame,link,meta,hr,";

  private final Writer _out;
  private boolean _startTagOpen;
}
