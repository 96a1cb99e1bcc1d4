package oracle.help.common.util;

import javax.servlet.ServletRequest;

/**
 * Helpers for servlet requests.
 */
public class ServletUtils
{
	/**
	 * Gets the context path of the web application serving the request,
	 * such as "/ohw", or "" for the root context.  Static files of the web
	 * application (for example the /jsLibs scripts) lie under it.
	 *
	 * @param req  the request.
	 * @return the context path of the web application.
	 */
	public static String getContextURI(ServletRequest req)
	{
		return req.getServletContext().getContextPath();
	}

	private ServletUtils() { } // All methods on this class are static
}
