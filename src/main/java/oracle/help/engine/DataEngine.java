package oracle.help.engine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import oracle.help.common.View;
import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;

/**
 * An abstract class with a base abstract method createDataObject which
 * parses the URL and passes back an Object. The actual engines maybe used to
 * create Indices, Glossary, TOC etc. from data sources.
 */
public abstract class DataEngine
{
	/**
	 * Creates and returns an Object. This method takes in a <code>String</code>
	 * param which is the URL to the data file.
	 */
	public Object createDataObject(View view, String name, String URIStr)
		throws IOException, MalformedURLException
	{
		// The string is turned into a URL with Canonicalizer, relative to name, and handed to the
		// URL overload that subclasses implement.
		return createDataObject(view, name, Canonicalizer.getAbsoluteURL(name, URIStr));
	}

	/**
	 * Creates and returns an Object. This method takes in a <code>URL</code>
	 * param to the data file.
	 */
	abstract public Object createDataObject(View view, String name, URL url) throws IOException;


	/**
	 * Opens the URL's inputstream and gets a BufferedReader for the stream.
	 */
	protected BufferedReader _getBufferedReader(URL url) throws IOException
	{
		BufferedReader sisBR = null;
		// A null URL gives a null reader rather than an exception.
		if (url != null)
		{
			InputStream sis = null;
			// URL.getFile() keeps percent escapes, so they are decoded ("%20" is a space); a '+'
			// stays a '+'.
			if (url.getProtocol().equals("file"))
				sis = new FileInputStream(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
			else
				sis = url.openStream();
			// Decoding follows LocaleUtils' encoding, or the platform default. The caller owns the
			// reader and must close it.
			InputStreamReader sisR = LocaleUtils.createInputStreamReader(sis);
			sisBR = new BufferedReader(sisR);
		}
		return sisBR;
	}
}
