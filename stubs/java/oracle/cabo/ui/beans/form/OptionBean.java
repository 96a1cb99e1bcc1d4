// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UIConstants;

/**
 * An option of an OptionContainerBean, its text in TEXT_ATTR. The container draws its options,
 * as it knows which one is selected.
 */
public class OptionBean extends BaseMutableUINode
{
  public OptionBean(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }
}
