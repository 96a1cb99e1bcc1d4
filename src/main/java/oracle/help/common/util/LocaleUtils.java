package oracle.help.common.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Contains properties and methods for retrieving locale and encoding information.  If you don't call
 * <code>setLocale</code>, <code>getLocale</code> returns <code>Locale.getDefault()</code>.  If you don't
 * call <code>setEncoding</code>, readers and writers are created with the platform's default encoding.
 */
public class LocaleUtils
{
	/**
	 * Locale used by the help system
	 */
	private static Locale _helpLocale = null;

	/**
	 * Set this encoding to use to set the help system encoding
	 */
	private static String _helpEncoding = null;

	/**
	 * Shared by every caller in the JVM. Passing null restores the fallback to
	 * Locale.getDefault().
	 */
	public static void setLocale(Locale l)
	{
		_helpLocale = l;
	}

	public static Locale getLocale()
	{
		// The default is read on each call, so a later change to the JVM default takes effect
		// while no locale is set.
		if (_helpLocale == null)
			return Locale.getDefault();

		return _helpLocale;
	}

	/**
	 * The name is not checked here. An unsupported name shows up only when a reader or writer is
	 * built, and that reader or writer then uses the platform default.
	 */
	public static void setEncoding(String s)
	{
		_helpEncoding = s;
	}

	/**
	 * Returns the encoding for the current help system session
	 */
	public static String getEncoding()
	{
		return _helpEncoding;
	}

	/**
	 * Creates an InputStreamReader, using the specified encoding if available.  Alternatively, creates
	 * an InputStreamReader for byte-to-character conversion according to the platform's default encoding.
	 */
	public static InputStreamReader createInputStreamReader(InputStream istr)
	{
		InputStreamReader istrr = null;

		try
		{
			if (_helpEncoding != null)
				istrr = new InputStreamReader(istr, _helpEncoding);
			else
				istrr = new InputStreamReader(istr);
		}
		catch (UnsupportedEncodingException e)
		{
			// An unsupported encoding name is not reported. The reader uses the platform default
			// instead.
			istrr = new InputStreamReader(istr);
		}

		return istrr;
	}

	/**
	 * Creates an OutputStreamWriter, using the specified encoding if available.  Alternatively, creates
	 * an OutputStreamWriter for character-to-byte conversion according to the platform's default encoding.
	 */
	public static OutputStreamWriter createOutputStreamWriter(OutputStream ostr)
	{
		OutputStreamWriter ostrw = null;

		try
		{
			if (_helpEncoding != null)
				ostrw = new OutputStreamWriter(ostr, _helpEncoding);
			else
				ostrw = new OutputStreamWriter(ostr);
		}
		catch (UnsupportedEncodingException e)
		{
			// Same silent fallback to the platform default as the reader.
			ostrw = new OutputStreamWriter(ostr);
		}

		return ostrw;
	}

	private LocaleUtils() { } // All methods on this class are static so we don't want users instantiating this class
}
