package oracle.help.navigator.keywordNavigator;

import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * A keyword's node and the view it comes from.
 */
public class KeywordNodeInfo
{
    public TopicTreeNode node;
    public View          view;

    public KeywordNodeInfo(TopicTreeNode node, View view)
    {
        this.node = node;
        this.view = view;
    }
}
