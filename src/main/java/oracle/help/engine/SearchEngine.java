package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.BooleanExpression;
import oracle.help.common.search.QueryHandler;
import oracle.help.common.search.QueryResult;
import oracle.help.common.search.SearchExpression;
import oracle.help.common.search.WordExpression;
import oracle.help.library.Book;

/**
 * The search engine reads a list of topic files, one a line relative to the list, counts the
 * words of each file and returns a QueryHandler that searches them.
 */
public class SearchEngine extends DataEngine
{
	private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>",
	                                                     Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern TAG   = Pattern.compile("<[^>]*>");
	/**
	 * A word is a run of letters, marks and digits.
	 */
	private static final Pattern WORD  = Pattern.compile("[\\p{L}\\p{M}\\p{N}]+");

	public Object createDataObject(View view, String name, URL url) throws IOException
	{
		Book book = (view != null) ? view.getBook() : null;
		Vector documents = new Vector();
		BufferedReader br = _getBufferedReader(url);
		try
		{
			String line;
			while ((line = br.readLine()) != null)
			{
				line = line.trim();
				// Blank lines and comments are skipped.
				if (line.length() == 0 || line.charAt(0) == '#')
					continue;
				documents.addElement(_readDocument(view, book, new URL(url, line)));
			}
		}
		finally
		{
			br.close();
		}
		return new Handler(documents);
	}

	/**
	 * Reads a topic file: its title becomes the topic's label (empty without one), and the words
	 * of its text, without the tags, are counted.
	 */
	private Document _readDocument(View view, Book book, URL url) throws IOException
	{
		StringBuffer html = new StringBuffer();
		BufferedReader br = _getBufferedReader(url);
		try
		{
			String line;
			while ((line = br.readLine()) != null)
				html.append(line).append('\n');
		}
		finally
		{
			br.close();
		}

		String title = "";
		Matcher titleMatcher = TITLE.matcher(html);
		if (titleMatcher.find())
			title = _decode(titleMatcher.group(1)).trim();
		Document doc = new Document(
			new SimpleTopic(title, new SimpleURLTarget(view, url.toString()), book));

		Matcher words = WORD.matcher(_decode(TAG.matcher(html).replaceAll(" ")));
		while (words.find())
		{
			_count(doc.counts, words.group());
			_count(doc.foldedCounts, words.group().toLowerCase());
		}
		return doc;
	}

	private static void _count(Hashtable counts, String word)
	{
		Integer count = (Integer)counts.get(word);
		counts.put(word, Integer.valueOf(count != null ? count.intValue() + 1 : 1));
	}

	/**
	 * Decodes the few entities that plain help text uses; "&amp;" goes last, so "&amp;lt;"
	 * becomes "&lt;".
	 */
	private static String _decode(String text)
	{
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
		           .replace("&nbsp;", " ").replace("&amp;", "&");
	}

	/**
	 * A topic file's topic and word counts.
	 */
	private static class Document
	{
		Topic     topic;
		Hashtable counts       = new Hashtable();
		Hashtable foldedCounts = new Hashtable();

		Document(Topic topic)
		{
			this.topic = topic;
		}
	}

	/**
	 * Searches the documents read by createDataObject. They do not change afterwards, so queries
	 * may run at the same time; stopSearch stops all that are running.
	 */
	private static class Handler implements QueryHandler
	{
		private Vector           _documents;
		private volatile boolean _stopped = false;

		Handler(Vector documents)
		{
			_documents = documents;
		}

		public Enumeration executeQuery(String[] words, boolean all, boolean caseSensitive)
		{
			SearchExpression exp = null;
			for (int i = 0; i < words.length; i++)
			{
				SearchExpression word = new WordExpression(words[i], caseSensitive);
				exp = (exp == null) ? word : new BooleanExpression(
					all ? BooleanExpression.AND : BooleanExpression.OR, exp, word);
			}
			return executeQuery(exp);
		}

		/**
		 * A null expression, as built from a query without words, finds nothing.
		 */
		public Enumeration executeQuery(SearchExpression exp)
		{
			_stopped = false;
			Vector results = new Vector();
			for (int i = 0; exp != null && i < _documents.size() && !_stopped; i++)
			{
				Document doc = (Document)_documents.elementAt(i);
				int score = exp.getScore(doc.counts, doc.foldedCounts);
				if (score != SearchExpression.NO_MATCH)
					results.addElement(new QueryResult(doc.topic, score));
			}
			return results.elements();
		}

		public void stopSearch()
		{
			_stopped = true;
		}
	}
}
