/*
 * Builds the help system's display version string by placing the five numeric constants between a
 * localized prefix and suffix read from a resource bundle.
 */
package oracle.help.common.util;

import java.util.ResourceBundle;

/**
 * Contains current version info for help components.  Value for <i>generic</i> version is the
 * version of the overall help system.
 */
public class Version
{
	public static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.GenericBundle";
	public static final String VERSION_START = "version.start";
	/**
	 * LEVEL is a bundle key, not the level text; its localized value ends the version string.
	 */
	public static final String LEVEL = "version.beta";
	public static final int MAJORVER = 1;
	public static final int MINORVER = 0;
	public static final int FREEZE = 0;
	public static final int PORTFREEZE = 0;
	public static final int PORTPATCH = 0;

	public static String getVersion()
	{
		// The bundle uses the locale from LocaleUtils, or the default locale when none was set; a
		// missing bundle or key throws MissingResourceException.
		ResourceBundle rb = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
		String returnVal = rb.getString(VERSION_START);
		// With the current constants the middle part is " 1.0.0.0.0 ", so the result is the start
		// text, then that number, then the level text.
		returnVal = returnVal.concat(" ").
									concat(String.valueOf(MAJORVER)).concat(".").
									concat(String.valueOf(MINORVER)).concat(".").
									concat(String.valueOf(FREEZE)).concat(".").
									concat(String.valueOf(PORTFREEZE)).concat(".").
									concat(String.valueOf(PORTPATCH)).concat(" ").
									concat(rb.getString(LEVEL));

		return returnVal;
	}
}
