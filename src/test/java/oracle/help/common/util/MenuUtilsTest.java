/*
 * Checks that MenuUtils.createMenu turns an array of marked labels into a Swing menu, where the
 * first label names the menu and the rest become its items, and that Version.getVersion gives the
 * expected text. Both tests build menus from labels; the English one fixes the locale first, and
 * resetLocale clears it after each test.
 */
package oracle.help.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

/**
 * Menus built from marked labels, and the version text; run headless.
 */
public class MenuUtilsTest
{
  @After
  public void resetLocale()
  {
    // Clears the locale that a test set, so English does not carry over into tests that run later.
    LocaleUtils.setLocale(null);
  }

  /** Guards createMenu (labels, mnemonics, Ctrl and Alt+Left accelerators, check boxes) and getVersion. */
  @Test
  public void createsMenuFromMarkedLabels()
  {
    // The expected texts, such as "Back", are the English ones, so the locale is fixed before the
    // labels are read.
    LocaleUtils.setLocale(Locale.ENGLISH);
    Vector commands = new Vector();
    ActionListener listener = e -> commands.addElement(e.getActionCommand());
    // Five labels give four items because the first becomes the menu. In "&PPrint Topic", the
    // letter after '&' becomes the mnemonic and is stripped from the text, and a leading '+' makes
    // a check box.
    JMenu menu = MenuUtils.createMenu(new String[] {
      "&FFile", "&PPrint Topic", MenuUtils.getDefaultMenuLabel(MenuUtils.BACK), "+&SStatus", "Plain" }, false, listener);

    assertEquals("File", menu.getText());
    assertEquals('F', menu.getMnemonic());
    assertEquals(4, menu.getItemCount());
    JMenuItem print = menu.getItem(0);
    assertEquals("Print Topic", print.getText());
    assertEquals('P', print.getMnemonic());
    assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK), print.getAccelerator());
    assertEquals("Back", menu.getItem(1).getText());
    assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK), menu.getItem(1).getAccelerator());
    assertTrue(menu.getItem(2) instanceof JCheckBoxMenuItem);
    assertEquals("Status", menu.getItem(2).getText());
    assertEquals("Plain", menu.getItem(3).getText());
    assertNull(menu.getItem(3).getAccelerator());

    // The listener records the action command, which is the label as written with its marks, not
    // the shown text.
    menu.getItem(2).doClick(0);
    assertEquals("[+&SStatus]", commands.toString());

    assertEquals("Version 1.0.0.0.0 Beta", Version.getVersion());
  }

  /** Guards noLabels: the marks are stripped but give no mnemonic or accelerator. */
  @Test
  public void noLabelsStripsMarksOnly()
  {
    // With noLabels set to true, a null listener is passed, since no item is clicked here.
    JMenu menu = MenuUtils.createMenu(new String[] { "&GGo", "&FForward" }, true, null);
    assertEquals("Go", menu.getText());
    assertEquals(0, menu.getMnemonic());
    assertEquals("Forward", menu.getItem(0).getText());
    assertNull(menu.getItem(0).getAccelerator());
  }
}
