package oracle.help.navigator.keywordNavigator;

import java.util.ArrayList;
import java.util.Vector;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * Flat table: each row is three consecutive entries, in the order Topic, View, URI. Row n starts
 * at n*3; for example, row 2's source is entry 7.
 */
public class EntryDataSource 
{
  public static final int COLUMN_TITLE 	= 0;
  public static final int COLUMN_SOURCE = 1;
  public static final int COLUMN_URI 	= 2;
  public static final int NUM_COLUMNS 	= 3;
  
  private ArrayList _entries;
  private KeywordListItem _listItem;
  private int lastColumnClicked = -1;
  private boolean invertSort = false;

  
  public EntryDataSource()
  {
    _entries = new ArrayList();
    _listItem = null;
  }
  

  public Object getData(int nCol, int nRow) 
  {
    // A row past the end throws IndexOutOfBoundsException from the ArrayList.
    Object data = _entries.get(nRow*NUM_COLUMNS + nCol);
    
    if (nCol == COLUMN_TITLE)
    {
        data = ((Topic)data).getLabel();
    }
    else if (nCol == COLUMN_SOURCE)
    {
        String str = ((View)data).getTitle();
        // A view without a title is shown as an empty string.
        if (str == null)
            str = "";
        data = str;
    }
    else
    {
        data = null;	// no data is returned for the URI column
    }
    
    return data;
  }
  
  
  
  public Topic getTopicForRow(int nRow) 
  {
    return (Topic)_entries.get(nRow*NUM_COLUMNS + COLUMN_TITLE);
  }

  public KeywordListItem getListItem() 
  {
	return _listItem;
  }
  
  
  
  /**
   * The old rows are cleared even when listItem is null, which leaves an empty source.
   */
  public void populateDataSource(KeywordListItem listItem)
  {
    // remove the items in the old list item
    resetDataSource();
	
    // insert the items in the new list item
    _listItem = listItem;
    if (listItem != null)
    {
        int size = listItem.getNodeInfoCount();
        for (int i=0; i<size; i++)
        {
          KeywordNodeInfo nodeInfo = listItem.getNodeInfoByIndex(i);
          _addNodeEntries(nodeInfo.node, nodeInfo.view);
        }
    }
    else
    {
        return;
    }

  } // populateDataSource
  
  
  
  public int getRowCount()
  { 
    // The size is always a multiple of three, because _addTopic adds whole rows.
    return (_entries.size() / NUM_COLUMNS); 
  }
  
  
  
  public synchronized void resetDataSource()
  {
    if (_entries.size() <= 0)
    {
        return;
    }

    _entries.clear();
  } // resetDataSource
  
  
  
  

  private void _addNodeEntries(TopicTreeNode node, View view)
  {
    // add the Topic, if not folder-type topic
	// no folder entries in the EntryDataSource
    if (node == null)
    {
        return;
    }
    _addTopic(node.getTopic(), view);
	
    // add the KeywordEntrys, if present
    if (node instanceof KeywordTopicTreeNode)
    {
        Vector kwEntries = ((KeywordTopicTreeNode)node).getEntries();
        if (kwEntries != null)
        {
            for (int i=0; i<kwEntries.size(); i++)
            {
                _addNodeEntries( (TopicTreeNode)kwEntries.elementAt(i), view );
            }
        }
    }

    // add all of the children
    Vector children = node.getChildren();
    if (children != null)
    {
        for (int i=0; i<children.size(); i++)
        {
          _addNodeEntries( (TopicTreeNode)children.elementAt(i), view );
        }
    }

  } // _addNodeEntries
  
  
  
  
  private void _addTopic(Topic topic, View view)
  {
	// Topics without a target add no row, but their entries and children are still walked.
	if ( (topic == null) || (!topic.hasTarget()) )
	{
	    return;	// no folder entries
	}
	
    _entries.add(topic);				// column zero
    _entries.add(view);					// column one
    _entries.add("http://web.mit.edu");	// column two
    // entries added sequentially in row sequence
    // ie one row of all fields, etc
    
  } // _addTopic
  
  

}
