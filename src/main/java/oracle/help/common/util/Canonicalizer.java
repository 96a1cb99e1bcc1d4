package oracle.help.common.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds absolute URLs from the relative paths found in help files.
 */
public class Canonicalizer
{
	/**
	 * Resolves a path against a base, both taken as URLs.  For example, base
	 * "file:/h/sample/sample.hs" and path "intro.html" give
	 * "file:/h/sample/intro.html".
	 *
	 * @param base  the URL string to resolve against, or null.
	 * @param path  the (possibly relative) path.
	 * @return the absolute URL; with a null base, path as a URL.
	 * @exception MalformedURLException if no URL can be built.
	 */
	public static URL getAbsoluteURL(String base, String path)
		throws MalformedURLException
	{
		if (base == null)
			return new URL(path);

		return new URL(new URL(base), path);
	}

	/**
	 * Turns file separators into URL separators: each '\\' becomes '/'.
	 *
	 * @param path  the path to fix.
	 * @return the path with '/' separators.
	 */
	public static String fixSeparators(String path)
	{
		return path.replace('\\', '/');
	}

	private Canonicalizer() { } // All methods on this class are static
}
