package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * The menu labels that MenuUtils reads. Each is "&", the mnemonic and accelerator character, then
 * the text; MenuUtils.createMenu strips the first two characters for the label.
 */
public class MenuLabels extends ListResourceBundle {
   private Object[][] _contents = {
      {"menu.separator", "-"},
      {"menu.File", "&FFile"},
      {"menu.Display", "&DDisplay"},
      {"menu.Display_New", "&NDisplay in New Window"},
      {"menu.PrintTopic", "&PPrint Topic"},
      {"menu.Close", "&CClose"},
      {"menu.Exit", "&XExit"},
      {"menu.PrintTree", "&RPrint Tree"},
      {"menu.PrintTopics", "&TPrint Topics"},
      {"menu.View", "&VView"},
      {"menu.Go", "&GGo"},
      {"menu.Back", "&BBack"},
      {"menu.Forward", "&FForward"},
      {"menu.Tools", "&TTools"},
      {"menu.Preferences", "&EPreferences"},
      {"menu.Dock", "&DDock"},
      {"menu.Undock", "&UUndock"},
      {"menu.Navigator", "&NNavigator"},
      {"menu.Help", "&HHelp"},
      {"menu.HelpOnHelp", "&OHelp on Help"},
      {"menu.About", "&AAbout"},
    };

    public Object[][] getContents()
    {
        return _contents;
    }
}
