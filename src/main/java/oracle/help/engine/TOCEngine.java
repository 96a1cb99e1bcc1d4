package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 * The table of contents engine reads the .toc file, creates a tree indexed
 * by node indent levels and returns the tree.
 */
public class TOCEngine extends DataEngine
{
	/**
	 * Lines look like "2|LEAF||Intro|intro.htm": level, type, an optional field that is read and
	 * discarded, name, then target.
	 */
	private static final String TOC_LINE_BRANCH = "BRANCH";
	private static final String TOC_LINE_LEAF   = "LEAF";

	private Book _book = null;
	private View _view = null;

	public Object createDataObject(View view, String name, URL url) throws IOException
	{
		if (url == null)
		{
			throw new IllegalArgumentException("Null parameter passed to DataEngine constructor");
		}
		try (BufferedReader br = _getBufferedReader(url))
		{
			return createDataObject(view, name, br);
		}
	}


	public Object createDataObject(View view, String name, BufferedReader br) throws IOException
	{
		//Parse the TOC file and return the tree as the
		//Data Object

		Book book = null;

		if (view != null)
		{
			book = view.getBook();
		}

		TopicTree tree = new TopicTree(book, name);
		parseTOC(book, view, br, tree.getRoot());
		return tree;
	}


	protected void parseTOC(Book book, View view, BufferedReader br, TopicTreeNode root)
	{
		TopicTreeNode  node = root;
		TopicTreeNode  ch   = null;

		String   line       = "";
		String   type       = "";
		int      level      = 0;
		int      prevlevel  = level;

		_book = book;
		_view = view;

		//Read through the data file stripping out comments and blank lines
		while (true)
		{
			try
			{
				// A read error ends parsing, and the tree built so far is returned.
				line = br.readLine();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				line = null;
			}

			if (line == null)
				break;
			// Only truly empty lines are skipped here. A line of spaces fails the level parse
			// below and is skipped there.
			if (line.equals(""))
				continue;
			if (line.charAt(0) == '#')
				continue;

			StringTokenizer tk = new StringTokenizer(line, "|", true);

			//Check whether we have a properly formatted line
			try
			{
				// A line without a numeric level and '|' after it is skipped.
				level = Integer.parseInt(tk.nextToken().trim());
				type = tk.nextToken().trim();
				if (!type.equals("|"))
					continue;
			}
			catch (Exception e)
			{
				continue;
			}

			//Create the TopicTreeNode from the data in the line
			ch = _parseLine(tk, level);

			//If the node was created then we proceed building the tree
			//otherwise we get the next line and try again.
			if (ch == null)
				continue;

			// With a first line at level 1, the root takes it through the one-deeper case. Any
			// other first level becomes the root's level.
			if (prevlevel == 0 && level != 1)
			{
				prevlevel = level;
			}

			// The new line is either a sibling, one level deeper under the last child, or
			// shallower. A jump of two or more levels deeper drops the line.
			if (level == prevlevel) //2 branches on the same level
			{
				node.addChild(ch);
			}
			else
				if (level == prevlevel + 1)
				{
					if ((node.getNumChildren() > 0))
					{
						node = node.getChildByIndex(node.getNumChildren() - 1);
					}
					node.addChild(ch);
				}
				else
					if (level < prevlevel) //going up a number of branches
					{
						//move up until i find the parent
						for (int i = prevlevel; i > level; i--)
							node = node.getParent();

						//add it to the parent of the branch
						node.addChild(ch);
					}
					else
						continue;

			// Only lines that were added update the level.
			prevlevel = level;
		}
	}


	/**
	 * Unknown types yield null. Short lines throw NoSuchElementException, which is printed, and
	 * the line is skipped.
	 */
	private TopicTreeNode _parseLine(StringTokenizer tk, int level)
	{
		TopicTreeNode  node = null;
		String   type       = "";

		try
		{
			type = tk.nextToken().trim();

			//Check whether we have a properly formatted line, if not
			//return node = null which does not get added to the tree
			if (!tk.nextToken().trim().equals("|"))
			{
				return null;
			}

			//Create the branch or leaf based on the type and add it to the tree
			if (type.equals(TOC_LINE_BRANCH))
			{
				node = _parseBranch(tk, level);
				if (node == null)
				{
					return null;
				}
			}
			else if (type.equals(TOC_LINE_LEAF))
			{
				node = _parseLeaf(tk, level);
				if (node == null)
				{
					return null;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return node;
	}

	/**
	 * After type and '|', an empty optional field is just "|". Otherwise one field and its '|' are
	 * consumed.
	 */
	private TopicTreeNode _parseBranch(StringTokenizer tk, int level)
	{
		String   hyperlink  = "";
		String   name       = "";
		SimpleTopic tp      = null;

		//Get the whole topic
		if ((!tk.nextToken().trim().equals("|")) && (!tk.nextToken().trim()
																		 .equals("|")))
		{
			return null;
		}

		//Create the SimpleTopic
		name = tk.nextToken().trim();
		tp = new SimpleTopic(name, _book);

		// A branch's target is optional.
		if (tk.hasMoreTokens())
		{
			//Try to get the hyperlink
			if (tk.nextToken().trim().equals("|"))
			{
				if (tk.hasMoreTokens())
				{
					hyperlink = tk.nextToken().trim();
					SimpleURLTarget target = new SimpleURLTarget(_view, hyperlink);
					tp.setTarget(target);
				}
			}
		}

		//Add the SimpleTopic to the tree
		return new TopicTreeNode(tp);
	}


	private TopicTreeNode _parseLeaf(StringTokenizer tk, int level)
	{

		String name = "";
		String hyperlink = "";
		SimpleTopic tp = null;

		//Get the whole topic
		if ((!tk.nextToken().trim().equals("|")) && (!tk.nextToken().trim()
																		 .equals("|")))
		{
			return null;
		}

		//Create the SimpleTopic
		name = tk.nextToken().trim();

		// A leaf needs a target. Without one, the next token read fails, and _parseLine skips the
		// line.
		if (!tk.nextToken().trim().equals("|"))
		{
			return null;
		}

		hyperlink = tk.nextToken().trim();
		tp = new SimpleTopic(name, _book);

		SimpleURLTarget target = new SimpleURLTarget(_view, hyperlink);
		tp.setTarget(target);

		//Add the SimpleTopic to the tree
		return new TopicTreeNode(tp);
	}
}
