package oracle.help.common.util;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Item strings may start with '+' for a checkbox item, then "&" plus a key character, then the
 * label. For example, "+&SStatus" gives a checkbox labelled "Status" with key 'S'.
 */
public class MenuUtils
{
	public static final String SEPARATOR       = "menu.separator";
	public static final String FILE            = "menu.File";
	public static final String DISPLAY         = "menu.Display";
	public static final String DISPLAY_NEW     = "menu.Display_New";
	public static final String PRINT_TOPIC     = "menu.PrintTopic";
	public static final String CLOSE           = "menu.Close";
	public static final String EXIT            = "menu.Exit";

	public static final String PRINT_TREE      = "menu.PrintTree";
	public static final String PRINT_TOPICS    = "menu.PrintTopics";

	public static final String VIEW            = "menu.View";
	public static final String GO              = "menu.Go";
	public static final String BACK            = "menu.Back";
	public static final String FORWARD         = "menu.Forward";
	public static final String TOOLS           = "menu.Tools";
	public static final String PREFERENCES     = "menu.Preferences";
	public static final String DOCK            = "menu.Dock";
	public static final String UNDOCK          = "menu.Undock";
	public static final String NAVIGATOR       = "menu.Navigator";
	public static final String HELP            = "menu.Help";
	public static final String HELP_ON_HELP    = "menu.HelpOnHelp";
	public static final String ABOUT           = "menu.About";

	/**
	 * The menu.* keys above are looked up in this bundle.
	 */
	private static String MENU_RESOURCE_BUNDLE = "oracle.help.resource.MenuLabels";

	/**
	 * Creates a menu from the specified array of names
	 *
	 * menu specifics: the first element is the menu name, remaining elements are
	 * the names of the menu items created for all other element of the array
	 */
	public static JMenu createMenu(String[] menu, boolean noLabels, ActionListener l)
	{
		JMenuItem   mi = null;
		JMenu      mnu = null;
		String    item = null;
		String    name = null;

		// An empty array returns null, not an empty menu.
		if (menu.length > 0)
		{
			//extract the name of the menu and create it
			name = menu[0];
			mnu = new JMenu();
			setMenuAttributes(mnu, name, noLabels);

			//iterate over remaining elements and create items for them
			for (int i=1; i<menu.length; i++)
			{
				//extract a name
				item = menu[i];

				//create the menu item of the specified type
				mi = createItem(item, noLabels);
				// The action command is the raw string, including any '+' or '&' prefix, so
				// listeners must compare against that form.
				mi.setActionCommand(item);
				mi.addActionListener(l);

				//add this menu item to menu
				mnu.add(mi);
			}
		}

		return mnu;
	}

	/**
	 * Creates a menu item based on the name. See MenuUtils for special characters
	 * as they refer to this method.
	 */
	public static JMenuItem createItem(String name, boolean noLabels)
	{
		JMenuItem mi = null;

		//If the string starts with a '+' we create a checkbox menu item
		//and skip over the '+' so that it doesn't end up in the label.
		if (name.charAt(0) == '+')
		{
			mi = new JCheckBoxMenuItem();
			name = name.substring(1);
		}
		else
			mi = new JMenuItem();

		setMenuAttributes(mi, name, noLabels);

		return mi;
	}

	/**
	 * Sets label, mnemonic and accelerator for the given menu item
	 */
	public static void setMenuAttributes(JMenuItem mi, String displayStr, boolean noLabels)
	{
		//Check if the first character of the string indicates that
		//we have to set an accelerator and mnemonic.
		if (displayStr.charAt(0) == '&')
		{
			//Retrieve the label string by stripping off the first two
			//characters of the display string.
			String mlabel = displayStr.substring(2);
			// "&PPrint" shows "Print". Its second character 'P' becomes the mnemonic and, for
			// items, the Ctrl accelerator.
			mi.setText(mlabel);

			// noLabels keeps the stripped text but sets no accelerator and no mnemonic. Menus get
			// no accelerator because JMenu.setAccelerator throws an Error.
			if (!noLabels)
			{
				//Setting the accelerator
				if (!(mi instanceof JMenu))
				{
					// Back and Forward are recognised by matching the full marked string against
					// the localized default label. A differently worded label falls through to
					// Ctrl plus its key character.
					if (displayStr.equals(getDefaultMenuLabel(BACK)))
					{
						mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK));
					}
					else if (displayStr.equals(getDefaultMenuLabel(FORWARD)))
					{
						mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK));
					}
					else
					{
						// The key code of a letter is the VK_ constant of its uppercase form; digits
						// are their own key codes.
						mi.setAccelerator(KeyStroke.getKeyStroke(Character.toUpperCase(displayStr.charAt(1)), InputEvent.CTRL_MASK));
					}
				}

				//Setting the mnemonic
				mi.setMnemonic(displayStr.charAt(1));
			}
		}
		else
			mi.setText(displayStr);
	}

	public static String getDefaultMenuLabel(String label)
	{
		// The bundle is resolved with the current help locale on each call. A missing key throws
		// MissingResourceException.
		return ResourceBundle.getBundle(MENU_RESOURCE_BUNDLE, LocaleUtils.getLocale()).getString(label);
	}

	/**
	 *  Menu display strings can have the following special characters:
	 *  &-  Indicates that the next character is the mnemonic and accelerator key
	 *  +-  Indicates that this menu item is a JCheckBoxMenuItem
	 *
	 *  If one of the menu items mentioned above was detected in the displayStr
	 *  then they are removed from the displayStr.
	 *
	 * @param menuStr String used to build part of the actual label on the screen
	 *
	 * @return   The string minus any special characters that should not be
	 *      displayed on the screen
	 */
	public static String removeSpecialMenuChars(String menuStr)
	{
		// Null passes through unchanged, and an empty string throws. '+' is checked before '&', so
		// "+&FFile" becomes "File".
		String retVal = menuStr;
		if (retVal != null)
		{
			if (retVal.charAt(0) == '+')
			{
				retVal = retVal.substring(1);
			}

			if (retVal.charAt(0) == '&')
			{
				retVal = retVal.substring(2);
			}
		}
		return retVal;
	}
}
