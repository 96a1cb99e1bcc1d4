// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Radio buttons with their prompt, one per item of the child data, valued by the item's index
 * ("0", "1", ...) and labelled by the text binding resolved with the item as the current data
 * object: &lt;fieldset&gt;&lt;legend&gt;prompt&lt;/legend&gt; then per item
 * &lt;div&gt;&lt;label&gt;&lt;input type="radio" name value&gt;text&lt;/label&gt;&lt;/div&gt;,
 * then &lt;/fieldset&gt;.
 */
public class MessageRadioGroupBean extends BaseMutableUINode
{
  public MessageRadioGroupBean(String name)
  {
    _name = name;
  }

  public void setPrompt(String prompt)
  {
    _prompt = prompt;
  }

  public void setTextBinding(BoundValue binding)
  {
    _textBinding = binding;
  }

  public void setChildData(DataObjectList childData)
  {
    _childData = childData;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("fieldset");
    out.startElement("legend");
    out.writeText(_prompt);
    out.endElement("legend");
    DataObject outerData = context.getCurrentDataObject();
    for (int i = 0; i < _childData.getLength(); i++)
    {
      context.setCurrentDataObject(_childData.getItem(i));
      out.startElement("div");
      out.startElement("label");
      out.startElement("input");
      out.writeAttribute("type", "radio");
      out.writeAttribute("name", _name);
      out.writeAttribute("value", String.valueOf(i));
      out.endElement("input");
      out.writeText(_textBinding.getValue(context));
      out.endElement("label");
      out.endElement("div");
    }
    context.setCurrentDataObject(outerData);
    out.endElement("fieldset");
  }

  private final String _name;
  private String _prompt;
  private BoundValue _textBinding;
  private DataObjectList _childData;
}
