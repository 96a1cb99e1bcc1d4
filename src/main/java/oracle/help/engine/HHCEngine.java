package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 * This class reads an object-based .hhc file and returns a TopicTree
 */
public class HHCEngine extends DataEngine
{
	/**
	 * Per-parse state is kept in fields, so one instance cannot run two parses at once.
	 */
	protected StreamTokenizer _st = null;
	protected View _view = null;
	protected Book _book = null;

	// Tokens
	protected static final String HHC_TOKEN_START = "<";
	protected static final String HHC_TOKEN_END   = ">";
	protected static final String HHC_TOKEN_OBJECT = "object";
	protected static final String HHC_TOKEN_ENDOBJECT = "/object";
	protected static final String HHC_TOKEN_SUBTREE = "ul";
	protected static final String HHC_TOKEN_ENDSUBTREE = "/ul";
	protected static final String HHC_TOKEN_SITEMAP = "text/sitemap";
	protected static final String HHC_TOKEN_PARAM = "param";
	protected static final String HHC_TOKEN_PARAMNAME = "name=";
	protected static final String HHC_TOKEN_PARAMVALUE = "value=";
	protected static final String HHC_TOKEN_OBJTYPE = "type=";

	// Parameter values
	protected static final String HHC_PARAM_NAME = "name";
	protected static final String HHC_PARAM_LOCAL = "local";
	protected static final String HHC_PARAM_KEYWORD = "keyword";
	protected static final String HHC_PARAM_SECTION = "section title";
	protected static final String HHC_PARAM_TYPE = "type";

	/** Creates and returns the TopicTree
	  */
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


	/** Creates and returns the TopicTree
	  */
	public Object createDataObject(View view, String name, BufferedReader br) throws IOException
	{
		_view = view;

		if (_view != null)
			_book = _view.getBook();

		// HHCReader doubles each backslash, so escape processing in quoted strings hands the
		// original backslash back.
		HHCReader hhcr = new HHCReader(br);
		_st = new StreamTokenizer(hhcr);

		// Feature: Characters that need escaping
		// in the system are &, <, and >, and in their escaped
		// form, are only present inside the title or name parameter.
		_st.wordChars('/', '/'); // &lt;/LI&gt;
		// Makes "name=" one word, so attributes must have no space before '='.
		_st.wordChars('=', '=');
		_st.wordChars('0', '9');
		_st.quoteChar('"');
		// Apostrophes are quote characters by default. As ordinary characters they cannot open a
		// quoted string, so values need double quotes.
		_st.ordinaryChar('\'');

		TopicTree tree = new TopicTree(_book, name);
		// node is the insertion cursor. "ul" moves into the last added child, and "/ul" climbs
		// back. A "/ul" at the root is ignored.
		TopicTreeNode node = tree.getRoot();

		String token = null;
		while (true)
		{
			token = readToken();
			if (token == null)
				break;

			if (token.equals(HHC_TOKEN_START))
			{
				token = readToken();

				// Tags other than object, ul and /ul are skipped without changing the tree.
				if (token.equalsIgnoreCase(HHC_TOKEN_OBJECT))
				{
					readObject(node);
				}
				else if (token.equalsIgnoreCase(HHC_TOKEN_SUBTREE))
				{
					// Add each subtree as a child of the previous
					// node. Subsequent siblings will then be added as
					// a lower-level children
					if (node.getNumChildren() > 0)
						node = node.getChildByIndex(node.getNumChildren()-1);
				}
				else if (token.equalsIgnoreCase(HHC_TOKEN_ENDSUBTREE))
				{
					// Take a step back up to the parent
					// node to re-assume siblings at that level
					if (node.getParent() != null)
						node = node.getParent();
				}
			}
		}
		return tree;
	}


	/**
	 * The first loop consumes the rest of the object tag. A non-sitemap type returns early,
	 * leaving its params to the caller's loop, where they are ignored.
	 */
	protected void readObject(TopicTreeNode node) throws IOException
	{
		String token = null;
		String prmName = null;
		String prmVal = null;
		SimpleTopic best = null;
		TopicTreeNode objNode = null;

		while (true)
		{
			token = readToken();
			// An object tag with no type= attribute is read as a sitemap. The end of the file ends
			// the object too.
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
					// The node is added only at "</object>", so an object without a name param
					// adds nothing.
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
							// A later name param replaces the topic, and any local read before it
							// is lost.
							best = new SimpleTopic(prmVal, _book);
							objNode = new TopicTreeNode(best);
						}
						else if (prmName.equalsIgnoreCase(HHC_PARAM_LOCAL))
						{
							// local applies to the topic from the latest name param. Before any
							// name it is dropped.
							SimpleURLTarget target = new SimpleURLTarget(_view, prmVal);
							if (best != null)
								best.setTarget(target);
						}
					}
				}
			}
		}
	}


	protected String readToken() throws IOException
	{
		int tokenType = _st.nextToken();

		switch (tokenType)
		{
			case StreamTokenizer.TT_EOF:
				return null;
			case StreamTokenizer.TT_WORD:
			// For a quoted string, sval holds the text without its quotes.
			case '"':
				return _st.sval;
			default:
				// Ordinary characters, including '<' and '>', come back as one-character strings,
				// so tags are compared with equals.
				return (new StringBuffer().append((char) tokenType)
					).toString();
		}
	}


	// Reader that returns every backslash twice, so the tokenizer's
	// escape handling inside quoted strings keeps it intact
	private static class HHCReader extends Reader
	{
		Reader _realReader;
		boolean _wasBackSlash;

		public HHCReader(Reader readerIn)
		{
			_wasBackSlash = false;
			_realReader = readerIn;
		}

		/**
		 * "a\b" is delivered as a, \, \, b.
		 */
		public int read() throws IOException
		{
			int theChar = 0;

			// After a backslash, hand out another backslash
			// before reading on from the underlying reader
			if (_wasBackSlash)
			{
				theChar = '\\';
				_wasBackSlash = false;
			}
			else
			{
				theChar = _realReader.read();

				// EOF is -1, which casts to 0xFFFF, so it never sets the flag.
				if ((char) theChar == '\\')
					_wasBackSlash = true;
			}

			return theChar;
		}

		public int read(char[] cbuf) throws IOException
		{
			return read(cbuf, 0, cbuf.length);
		}

		public int read(char[] cbuf, int off, int len) throws IOException
		{
			int num = off;
			int offNum = 0;
			int retChar = 0;

			// For the phony-read to work, I have to read a single
			// character at a time
			while ((offNum < len) && (offNum + num < cbuf.length))
			{
				retChar = read();

				if (retChar == -1)
					break;
				cbuf[num + offNum] = (char) retChar;
				offNum++;
			}

			// Returns -1 only when end of stream is hit before any character, as Reader requires.
			if (offNum == 0 && retChar == -1)
				offNum = -1;

			return offNum;
		}

		public long skip(long length) throws IOException
		{
			// Reader.skip reads through read(char[], int, int), so the doubled backslashes are
			// counted as skipped characters.
			return super.skip(length);
		}

		public boolean ready() throws IOException
		{
			return _realReader.ready();
		}

		public boolean markSupported()
		{
			return _realReader.markSupported();
		}

		public void mark(int readAheadLimit) throws IOException
		{
			_realReader.mark(readAheadLimit);
		}

		public void reset() throws IOException
		{
			// Drops a pending duplicate backslash so it is not emitted after rewinding.
			_wasBackSlash = false;
			_realReader.reset();
		}

		public void close() throws IOException
		{
			_realReader.close();
		}

	}
}
