package oracle.help.engine;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/** This class reads an object-based .hhk file and returns a TopicTree
  */
public class HHKEngine extends HHCEngine
{
	/** Creates and returns the Index Object
	  */
	public Object createDataObject(View view, String name, URL url) throws IOException
	{
		// The shared parse loop calls this class's readObject, which builds keyword nodes.
		return super.createDataObject(view, name, url);
	}


	/**
	 * Like HHCEngine.readObject(), but allows subtopics
	 */
	protected void readObject(TopicTreeNode node) throws IOException
	{
		String token = null;
		String prmName = null;
		String prmVal = null;
		SimpleTopic best = null;
		SimpleTopic subTopic = null;
		KeywordTopicTreeNode objNode = null;

		while (true)
		{
			token = readToken();
			// The end of the file ends the object too.
			if (token == null || token.equals(HHC_TOKEN_END))
				break;

			if (token.equals(HHC_TOKEN_OBJTYPE))
			{
				// Only "text/sitemap" objects are read
				token = readToken();
				if (!HHC_TOKEN_SITEMAP.equalsIgnoreCase(token))
					return;
			}
		}

		while (true)
		{
			token = readToken();
			if (token == null)
				break;
			if (token.equals(HHC_TOKEN_START))
			{
				token = readToken();

				if (token.equalsIgnoreCase(HHC_TOKEN_ENDOBJECT))
				{
					// Only add a TOC node if one is created within
					// our object-tags
					if (objNode != null)
						node.addChild(objNode);
					break;
				}
				else if (token.equalsIgnoreCase(HHC_TOKEN_PARAM))
				{
					prmName = null;
					prmVal = null;

					while (true)
					{
						token = readToken();
						if (token == null || token.equals(HHC_TOKEN_END))
							break;

						if (token.equalsIgnoreCase(HHC_TOKEN_PARAMNAME))
						{
							// get value of "name=", then get value of
							// "value=" for <param... value="some string" ...>
							token = readToken();
							prmName = token;
						}
						else if (token.equalsIgnoreCase(HHC_TOKEN_PARAMVALUE))
						{
							token = readToken();
							prmVal = token;
						}
					}

					if (prmName != null && prmVal != null)
					{
						// We have a name/val pair, store it
						if (prmName.equalsIgnoreCase(HHC_PARAM_NAME))
						{
							// The first name param creates the keyword node. Later name params in
							// the same object become its entries.
							if (best == null)
							{
								best = new SimpleTopic(prmVal, _book);
								objNode = new KeywordTopicTreeNode(best);
							}
							else
							{
								subTopic = new SimpleTopic(prmVal, _book);
								// Entries need an earlier name param in the same object, because
								// objNode is still null before it.
								objNode.addEntry(subTopic);
							}
						}
						else if (prmName.equalsIgnoreCase(HHC_PARAM_LOCAL))
						{
							SimpleURLTarget target = new SimpleURLTarget(_view, prmVal);
							// local goes to the most recent entry, or to the keyword topic if
							// there is none yet. After an entry, it cannot reach the keyword
							// topic.
							if (subTopic != null)
								subTopic.setTarget(target);
							else if (best != null)
								best.setTarget(target);
						}
						else if (prmName.equalsIgnoreCase(HHC_PARAM_KEYWORD))
						{
							// Like name entries, keyword and section title params require a name
							// param first.
							subTopic = new SimpleTopic(prmVal, _book);
							objNode.addEntry(subTopic);
						}
						else if (prmName.equalsIgnoreCase(HHC_PARAM_SECTION))
						{
							subTopic = new SimpleTopic(prmVal, _book);
							objNode.addEntry(subTopic);
						}
					}
				}
			}
		}
	}
}
