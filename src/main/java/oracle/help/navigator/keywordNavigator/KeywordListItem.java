package oracle.help.navigator.keywordNavigator;

import java.util.Vector;

import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * One item of the keyword list: its labels and the nodes, from any view, that share them.
 */
public class KeywordListItem
{
    public String  sortingLabel;
    public String  displayLabel;
    public String  convertedLabel;
    public boolean indented;

    private Vector _nodeInfos;

    /**
     * @param sortingLabel   the keyword's own label
     * @param displayLabel   the label shown, with the root keyword for sub items
     * @param convertedLabel the display label converted for collation
     * @param indented       whether the item is a sub item
     */
    public KeywordListItem(String sortingLabel, String displayLabel, String convertedLabel, boolean indented)
    {
        this.sortingLabel = sortingLabel;
        this.displayLabel = displayLabel;
        this.convertedLabel = convertedLabel;
        this.indented = indented;
        _nodeInfos = new Vector();
    }

    public void addNodeInfo(TopicTreeNode node, View view)
    {
        _nodeInfos.addElement(new KeywordNodeInfo(node, view));
    }

    public int getNodeInfoCount()
    {
        return(_nodeInfos.size());
    }

    public KeywordNodeInfo getNodeInfoByIndex(int idx)
    {
        return((KeywordNodeInfo) _nodeInfos.elementAt(idx));
    }

    /**
     * Removes the node infos that come from the view.
     *
     * @param view the view
     */
    public void removeNodeInfosForView(View view)
    {
        for(int i = _nodeInfos.size() - 1; i >= 0; i--)
        {
            if(getNodeInfoByIndex(i).view == view)
                _nodeInfos.removeElementAt(i);
        }
    }
}
