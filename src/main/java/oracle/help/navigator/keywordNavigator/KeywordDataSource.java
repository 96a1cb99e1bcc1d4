package oracle.help.navigator.keywordNavigator;

import java.text.Collator;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;

/**
 * Sorted list of keyword items merged from the keyword index views.
 *
 */
public class KeywordDataSource
{
    /**
     * Items are kept sorted by collator order of their converted labels. Nodes with equal labels
     * share one item holding several node infos.
     */
    private static String GENERIC_RESOURCE_BUNDLE   = "oracle.help.resource.GenericBundle";
    private static String WORD_LIST_SEPARATOR       = "navigator.keywordNavigator.wordListSeparator";
    private static String SUB_ITEM_INDENT           = "    ";

    private Vector        _keyViews;
    private Vector        _listItems;
    private int           _itemCount;
    private Collator      _localColl;
    private int           _insertionCompareValue   = -1;
    private boolean       _leftToRight;
    private String        _subItemSeparator;

    public KeywordDataSource(View[] views)
    {
        _keyViews = new Vector();
        _listItems = new Vector();
        _itemCount = 0;
        _localColl = Collator.getInstance(LocaleUtils.getLocale());
        ResourceBundle bundle = ResourceBundle.getBundle(
                                        GENERIC_RESOURCE_BUNDLE,
                                        LocaleUtils.getLocale());
        // The separator comes from the bundle and is used both to split labels and to build
        // sub-item display labels.
        _subItemSeparator = bundle.getString(WORD_LIST_SEPARATOR);
        
        // text direction is always left to right
        _leftToRight = true;
        
        if(views != null)
        {
            for(int i=0; i<views.length; i++)
            {
                // Duplicate views in the array are merged only once.
                if(!_keyViews.contains(views[i]))
                    _keyViews.addElement(views[i]);
            }
        }

        if(_keyViews.size() > 0)
        {
            View[] vv = new View[_keyViews.size()];
            _keyViews.copyInto(vv);
            _mergeKeywordIndices(vv, true);
        }
    }

    /**
     * Return number of items
     *
     * @return      number of items
     */
    public int getItemCount()
    {
        return(_listItems.size());
    }

    /**
     * Return label of specific item
     *
     * @param idx   index of the item
     * @return      display label, indented for sub items
     */
    public Object getData(int idx)
    {
        KeywordListItem listItem = null;
        String s = null;
        // Only the upper bound is checked. An index past the end yields null.
        if(idx < _listItems.size())
        {
            listItem = (KeywordListItem) _listItems.elementAt(idx);
            if (listItem != null)
            {
                s = listItem.displayLabel;
                if (listItem.indented)
                    if (_leftToRight)
                        s = SUB_ITEM_INDENT + s;
                    else
                        s = s + SUB_ITEM_INDENT;
            }
        }
        return(s);
    }

    /**
     * Return specific item
     *
     * @param idx   index of the item
     * @return      the item, or null
     */
    public KeywordListItem getKeywordListItemForIndex(int idx)
    {
        KeywordListItem listItem = null;
        if(idx < _listItems.size())
            listItem = (KeywordListItem) _listItems.elementAt(idx);
        return(listItem);
    }

    /**
     * Return sorting label of specific item
     *
     * @param idx   index of the item
     * @return      sorting label, or null
     */
    public String getSortingLabelForIndex(int idx)
    {
        String s = null;
        if(idx < _listItems.size())
            s = ((KeywordListItem) _listItems.elementAt(idx)).sortingLabel;
        return(s);
    }

    /**
     * Set data
     *
     * @param idx  index of the item
     * @param data new data
     */
    public void setData(int idx, Object data)
    {
        // do nothing for now
    }
    
    /**
     * Adds the items of a view.
     *
     * @param view view to add
     */
    public void addView(View view)
    {
        // Re-adding a present view is ignored, so node infos are not doubled.
        if(view != null && !_keyViews.contains(view))
        {
            _keyViews.addElement(view);
            View[] vv = new View[1];
            vv[0] = view;
            _mergeKeywordIndices(vv, true);
        }
    }

    /**
     * Removes the items of a view.
     *
     * @param view view to remove
     */
    public void removeView(View view)
    {
        if(view != null && _keyViews.contains(view))
        {
            _keyViews.removeElement(view);
            View[] vv = new View[1];
            vv[0] = view;
            _mergeKeywordIndices(vv, false);
        }
    }

    /**
     * Adds the items of the view's topic tree.
     *
     * @param view view to add
     */
    private void _addViewItems(View view)
    {
        if(view != null)
        {
            TopicTree tree = _getTopicTree(view);
            if(tree != null)
            {
                // The root itself produces no item; only its descendants do.
                Vector children = tree.getRoot().getChildren();
                int size = children.size();

                for(int i=0; i<size; i++)
                    _addNodeItems((TopicTreeNode)children.elementAt(i), view, null);
            }
        }
    }

    /**
     * Removes the view's node infos and the items left without any.
     *
     * @param view view to remove
     */
    private void _removeViewItems(View view)
    {
        int idx = 0, idxc = 0;
        KeywordListItem item = null;

        if(view != null)
        {
            idxc = _listItems.size();
            // Walks backwards so that removeElementAt does not shift indices not yet visited.
            for(idx = idxc - 1; idx >= 0; idx--)
            {
                item = (KeywordListItem) _listItems.elementAt(idx);
                item.removeNodeInfosForView(view);
                if(item.getNodeInfoCount() == 0)
                    _listItems.removeElementAt(idx);
            }
        }
    }

    /**
     * Inserts the node and its children into the sorted list.
     *
     * @param node node to add
     */
    private void _addNodeItems(TopicTreeNode node, View view, String rootTopic)
    {
        // Runs before the label is read, so a separated label becomes its first part here. This
        // changes the view's own tree.
        _fixNodeWithSeparators(node);

        // add the Topic, if not folder-type topic
        String label = node.getTopic().getLabel();

        // Keeps track of the display label.
        String displayLabel = label; 
        boolean indented    = false;

        if(rootTopic != null)
        {
            indented = true; 
            // sub items are shown together with their root topic
            if (_leftToRight)
                displayLabel = rootTopic + _subItemSeparator+" " + displayLabel;
            else
                displayLabel = displayLabel + " " + _subItemSeparator + rootTopic;
        }

        String convertedLabel = _convertForCollate(displayLabel);

        // The search returns an exact match, or the last smaller item (-1 if none), and insertion
        // goes after it. For example, inserting "b" into [a, c] gives 0, so the item goes at 1.
        int idx = _findInsertionPoint(convertedLabel);
        if(idx == -1)
            idx = 0;
        else
            idx++;

        KeywordListItem listItem = null;
        // Relies on _insertionCompareValue from this last search: 0 means the match is at idx-1
        // and the node is merged there. On an empty list the search loop does not run and the
        // value is stale, hence the size check.
        if(_insertionCompareValue == 0 && _listItems.size() > 0)
            ((KeywordListItem) _listItems.elementAt(idx-1)).addNodeInfo(node, view);
        else
        {
            listItem = new KeywordListItem(label, displayLabel, convertedLabel, indented);
            listItem.addNodeInfo(node, view);
            _listItems.insertElementAt(listItem, idx);
        }

        // Add the sub topics pointing to the entry given.
        int nodeChildrenCount = node.getNumChildren();
        for (int i=0; i<nodeChildrenCount; ++i) 
        {
            // Descendants at every depth reuse the top-level display label as root, so indentation
            // is one level only. For A > B > C, the items show as "A, B" and "A, C".
            if (rootTopic == null)
                _addNodeItems(node.getChildByIndex(i), view, displayLabel);
            else
                // keep the same root topic.
               _addNodeItems(node.getChildByIndex(i), view, rootTopic);
        }
    }

    private void _fixNodeWithSeparators(TopicTreeNode node)
    {
       
        Topic topic   = node.getTopic();
        Target target = topic.getTarget();
        String label = topic.getLabel();
        String parentLabel = null;
        String childLabel = null;

        // Splits at the first separator, and childLabel starts one character past it. For
        // example, "Fonts,Size" with "," becomes "Fonts" and "Size". Further separators stay in
        // childLabel and are split when that child is added.
        int  subItemSeparatorIndex = label.indexOf(_subItemSeparator);

        // a label containing the separator is split into a parent topic and a child topic
        if (subItemSeparatorIndex != -1)
        {
            int  numEntries  = 0;
            KeywordTopicTreeNode newNode = null;

            if (_leftToRight)
            {
                parentLabel = label.substring(0, subItemSeparatorIndex);
                childLabel = label.substring(subItemSeparatorIndex + 1);
            }
            else
            {
                subItemSeparatorIndex = label.lastIndexOf(_subItemSeparator);
                parentLabel = label.substring(subItemSeparatorIndex + 1 );
                childLabel = label.substring(0, subItemSeparatorIndex);
            }

            Topic parentTopic = new SimpleTopic(parentLabel, topic.getParentBook());
            // Only the new child keeps the target. The node's keyword entries are moved to the
            // child.
            Topic childTopic = new SimpleTopic(childLabel, target, topic.getParentBook());

            node.setTopic(parentTopic);

            newNode      = new KeywordTopicTreeNode(childTopic, node);
            if (node instanceof KeywordTopicTreeNode)
            {
                // Add the same entries to the node entries
                numEntries   = ((KeywordTopicTreeNode)node).getNumEntries();
                for (int i = 0; i < numEntries; ++i)
                    newNode.addEntry(((KeywordTopicTreeNode)node).getEntryByIndex(i));

                // Remove the entries from the node, since we have created a new node.
                ((KeywordTopicTreeNode)node).removeAllEntries();
            }
            node.addChild(newNode);
        }
    }

    /**
     * Finds the index of the item closest to the label.
     * 
     * @param   label label to look for
     * @return  index of the closest item, or -1 if the list is empty
     */
    public int findClosestListItem(String label)
    {
        int idx = _listItems.size();
        if(idx == 0)
            return(-1);

        String convertedLabel = _convertForCollate(label);
        
        idx = _findInsertionPoint(convertedLabel);
        if(idx == -1)
            idx = 0;
        else
        {
            KeywordListItem item = (KeywordListItem) _listItems.elementAt(idx);
            // Case-insensitive check. If it is not an exact match, the next item is preferred when
            // its sorting label starts with the typed text, so a prefix lands on its first
            // completion.
            if(_localColl.compare(item.convertedLabel.toLowerCase(), convertedLabel.toLowerCase()) != 0 && idx + 1 < _listItems.size())
            {
                item = (KeywordListItem) _listItems.elementAt(idx + 1);
                if(_leftToRight)
                {
                    if(item.sortingLabel.toLowerCase().startsWith(label.toLowerCase()))
                        idx++;
                }
                else
                {
                    if(item.sortingLabel.toLowerCase().endsWith(label.toLowerCase()))
                        idx++;
                }
            }
        }
        
        return(idx);
    }

    /**
     * Binary search on the converted labels; returns the matching index or
     * the index of the last smaller item.
     */
    private int _findInsertionPoint(String label)
    {
        int low = 0;
        int high = _listItems.size() - 1;
        int mid = 0;
        int compResult = -1;
        int idx = -1;
        KeywordListItem listItem = null;

        if(label == null)
            idx = -1;
        else
        {
            while(low <= high)
            {
                mid = (low + high) / 2;
                listItem = (KeywordListItem) _listItems.elementAt(mid);
                // All lookups and insertions use this same collator, so list order and search
                // order agree.
                compResult = _localColl.compare(label, listItem.convertedLabel);
                _insertionCompareValue = compResult;
                if(compResult == 0)
                {
                    idx = mid;
                    break;
                }
                if(compResult < 0)
                    high = mid - 1;
                else
                    low = mid + 1;
            }
            // On a miss, high is the last item less than the label, or -1 when the label sorts
            // first.
            if(compResult != 0)
                idx = high;
        }
        return(idx);
    }

    /**
     * Quotes each whitespace character for collation.
     *
     * @param keyword keyword to convert
     */
    private String _convertForCollate(String keyword)
    {
        int nCount = keyword.length();
        char oldChar = 0;
        // Each whitespace character is wrapped in single quotes; for example, "a b" becomes "a'
        // 'b".
        char newChar[] = {'\'', 0, '\''};

        StringBuffer sb = new StringBuffer(nCount);
        for(int n = 0; n < nCount; n++)
        {
	        oldChar = keyword.charAt(n);
	        if(Character.isWhitespace(oldChar))
	        {
	    		newChar[1] = oldChar;
        		sb.append(newChar);
    	    }
	    	else
		        sb.append(oldChar);
        }
        return(sb.toString());
    }

    /**
     * Returns the view's data as a topic tree.
     *
     * @param view  the view
     * @return      the topic tree, or null
     */
    private TopicTree _getTopicTree(View view)
    {
        TopicTree tree = null;
        if (view != null)
        {
	        try
	        {
	            // Data that is not a TopicTree fails this cast, and the view then contributes no
	            // items.
	            tree = (TopicTree)view.getViewData();
	        }
	        catch(Exception e)
	        {
	            System.err.println("View passed to KeywordDataSource does not contain data in TopicTree format.");
	            e.printStackTrace();
	            tree = null;
	        }
        }    

   	    return(tree);   
    }

    /**
     * Adds or removes the items of the views.
     *
     * @param vv    views
     * @param add   true to add, false to remove
     */
    private void _mergeKeywordIndices(View[] vv, boolean add)
    {
        if(vv != null)
        {
            for(int i = 0; i < vv.length; i++)
            {        
                if(add)
                    _addViewItems(vv[i]);
                else
                    _removeViewItems(vv[i]);
            }
        }
    }

}
