package oracle.help;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.url.EncoderUtils;
import oracle.help.common.Topic;
import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.ServletUtils;
import oracle.help.library.Library;

import org.apache.regexp.RE;

/**
 * This class handles the conversion of a topic document (ie html).
 */
public class TopicConverter 
{

  /**
   *  Convert topic requests and
   *  inject javascript functions if the request type is text/html.
   *  A file is only read from inside helpFolder, the folder of the help configuration.
   */
  public static void doTopicConversion(
    HttpServletRequest request,
    HttpServletResponse response,
    Library library,
    String contextPath,
    String helpFolder) {
    
    boolean inOHW = Boolean.valueOf(request.getParameter("inOHW")).booleanValue();
    // agent application 1 is Netscape
    boolean isNetscape = (HttpAgents.getAgent(request).getAgentApplication() == 1);
    
    // determine the url we're quering based on the topic and file parameters
    String urlString = null;
    String topicID = request.getParameter("topic");
    if (topicID != null)  {
      URL url = library.mapIDToURL(topicID);
      if (url != null)  {
        urlString = url.toString();
      }
    }
    else  {
      urlString = request.getParameter("file");
      // no other local file or server is read through the converter
      if (urlString != null && !_isInFolder(urlString, helpFolder))
        urlString = null;
    }

    if (urlString == null)
    {
      _returnErrorPage(request,response);
    }
    else
    {
      try
      {

        // get the input streams
        URL url = new URL(urlString);
        URLConnection connection = url.openConnection();

        // check that the url exists if it is an http url
        if ((connection instanceof HttpURLConnection) &&
              ((HttpURLConnection)connection).getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)  {
          _returnErrorPage(request,response);
          return;
        }

        // parse topic only if text/html
        if  (String.valueOf(connection.getContentType()).startsWith("text/html"))  {

          // set response mime type, with the charset the topic came with
          response.setContentType(connection.getContentType());



          // now do the replacements
          connection.connect();
          InputStream in = connection.getInputStream();

          // get the output stream once the topic could be opened, so that the error page can
          // still be written when it cannot
          OutputStream out = response.getOutputStream();
          Reader reader = new BufferedReader(new InputStreamReader(in,"ISO8859_1"));

          boolean bodyFound = false;

          // search for alinks and replace

          RE linkPattern                    = new RE("((src)|(href))=\"([^\"]*)\"|(<body([^>]*)>)",RE.MATCH_CASEINDEPENDENT);
          RE popupPattern                   = new RE("popup:",RE.MATCH_CASEINDEPENDENT);
          RE alinkPattern                   = new RE("alink:",RE.MATCH_CASEINDEPENDENT);
          RE topicidPattern                 = new RE("topicid:",RE.MATCH_CASEINDEPENDENT);
          RE javaScriptPattern              = new RE("javascript:",RE.MATCH_CASEINDEPENDENT);
          RE httpPattern                    = new RE("http:",RE.MATCH_CASEINDEPENDENT);
          int bufferSize = 1024;
          StringBuffer buffer = new StringBuffer(2 * bufferSize);
          int next = 0;
          int last = 0;
          char[] charBuffer = new char[bufferSize];

          // get the first two buffers
          int readCharCount = reader.read(charBuffer);
          String current_buffer = readCharCount == -1 ? "" : new String(charBuffer,0,readCharCount);
          readCharCount = reader.read(charBuffer);
          String next_buffer = readCharCount == -1 ? "" : new String(charBuffer,0,readCharCount);

          while (!current_buffer.equals(""))  {

            // get the real buffer
            String buf = new StringBuffer().append(current_buffer).append(next_buffer).toString();

            // clear the previous output
            buffer.delete(0,buffer.length());

            // find the next substring that matches the pattern href="."
            while (linkPattern.match(buf,next) && linkPattern.getParenStart(0) < current_buffer.length())
            {

              // update the value of linkDest if it was a link
              String linkDest = null;
              if (linkPattern.getParen(1) != null)
              {

                String href = linkPattern.getParen(4);
                if (linkPattern.getParen(2) == null) //  href link
                {
                  // use a popup window
                  if (popupPattern.match(href))
                  {
                    String popupID = href.substring(popupPattern.getParenEnd(0));
                    linkDest = new StringBuffer().append(contextPath).append("/topic?inOHW=")
                      .append(inOHW).append("&linkHelp=false&topic=").append(popupID).toString();
                    linkDest = new StringBuffer().append("href=\"#\" onClick=\"popup(")
                      .append(isNetscape ? "event, ":"")
                      .append("'").append(linkDest).append("'); return false;\"").toString();
                  }
                  else if (alinkPattern.match(href))  {
                      Topic[] topics = library.getAssociativeLink(
                        href.substring(alinkPattern.getParenEnd(0))).getTopics();
                      linkDest = new StringBuffer().append("\"#\" onClick=\"alink(")
                        .append(isNetscape ? "event, ":"")
                        .append("{").toString();
                      for (int i = 0; i < topics.length - 1; i++)  {
                        String fileDest = _createDestination(topics[i].getTarget().getURL().toString(),contextPath,isNetscape,inOHW);
                        int index = fileDest.indexOf('\'');
                        while (index >= 0)  {
                          fileDest = new StringBuffer().append(fileDest.substring(0,index))
                            .append("\\'").append(fileDest.substring(index + 1)).toString();
                          index = fileDest.indexOf('\'',index + 2);
                        }
                        linkDest = new StringBuffer().append(linkDest).append("'")
                          .append(topics[i].getLabel()).append("'").append(":'")
                          .append(fileDest).append("', ").toString();
                      }
                      // a keyword with no topics gives an empty list
                      if (topics.length == 0)  {
                        linkDest = new StringBuffer().append(linkDest).append("}); return false;").toString();
                      }
                      else  {
                        String fileDest = _createDestination(topics[topics.length - 1].getTarget().getURL().toString(),contextPath,isNetscape,inOHW);
                        int index = fileDest.indexOf('\'');
                        while (index >= 0)  {
                          fileDest = new StringBuffer().append(fileDest.substring(0,index))
                            .append("\\'").append(fileDest.substring(index + 1)).toString();
                          index = fileDest.indexOf('\'',index + 2);
                        }
                        linkDest = new StringBuffer().append(linkDest).append("'")
                          .append(topics[topics.length - 1].getLabel()).append("'")
                            .append(":'").append(fileDest)
                              .append("'}); return false;").toString();
                      }
                    linkDest = new StringBuffer().append("href=").append(linkDest)
                      .append("\"").toString();
                  }
                  else if (topicidPattern.match(href))  {
                    String linkedTopicID = href.substring(topicidPattern.getParenEnd(0));
                    // A mapped ID links to its topic's URL, as a relative link does; the topic
                    // request taken for an unmapped ID gives the error page.
                    URL topicURL = library.mapIDToURL(linkedTopicID);
                    linkDest = _createDestination(topicURL != null ? topicURL.toString() : new StringBuffer().append(contextPath)
                                                               .append("/topic?inOHW=")
                                                               .append(inOHW)
                                                               .append("&linkHelp=false&topic=")
                                                               .append(linkedTopicID).toString(),contextPath,isNetscape,inOHW);
                    linkDest = new StringBuffer().append("href=\"")
                                                 .append(linkDest)
                                                 .append("\"").toString();
                  }
                  else if  (javaScriptPattern.match(href))  {
                    linkDest = new StringBuffer().append("href=\"").append(href).append("\"").toString();
                  }
                  else if (href.endsWith(".css"))  {
                    // create a uri from the css
                    String newhref = (new URL(url,href)).toExternalForm();
                    String filehref = _createNonHTMLTextDestination(newhref,contextPath);
                    linkDest = new StringBuffer().append("href=\"").append(filehref).append("\"").toString();
                  }
                  // url within same doc
                  else if (href.startsWith("#")) {
                      linkDest = new StringBuffer().append("href=\"").append(href).append("\"").toString();
                  }
                  // relative links are resolved against the topic url; links are
                  // only converted to topic requests after the body tag was found
                  else  {
                    // create a uri from the string
                    if (!httpPattern.match(href)) {
                        href = (new URL(url,href)).toExternalForm();
                    }
                    if (bodyFound) {
                        String filehref = _createDestination(href,contextPath,isNetscape,inOHW);
                        linkDest = new StringBuffer().append("href=\"").append(filehref).append("\"").toString();
                    }
                    else {
                        linkDest = new StringBuffer().append("href=\"").append(href).append("\"").toString();
                    }
                  }
                }
                else // src link
                {
                  String newhref = (new URL(url,href)).toExternalForm();
                  String filehref = _createNonHTMLTextDestination(newhref,contextPath);
                  linkDest = new StringBuffer().append("src=\"").append(filehref).append("\"").toString();
                }
              }
              else {
                // add the script to the body tag for the popup to function properly
                bodyFound = true;
                String scriptTag = isNetscape ? _getNNDefinitions(request) : _getIEDefinitions(request);
                linkDest = new StringBuffer().append(linkPattern.getParen(0))
                                             .append(scriptTag).toString();
              }

              // create the new buffer based on the current match
              buffer.append(buf.substring(last,linkPattern.getParenStart(0)));
              buffer.append(linkDest);
              last = linkPattern.getParenEnd(0);

              // continue searching after the start of the matching string
              next = linkPattern.getParenStart(0) + 1;
            }
            // append the rest of the current buffer
            if (last < current_buffer.length())
              buffer.append(buf.substring(last,current_buffer.length()));

            out.write(buffer.toString().getBytes("ISO8859_1"));

            //reinitialize next and last; a match that ran on into the next buffer has already
            //been written up to its end
            last = Math.max(0, last - current_buffer.length());
            next = last;

            //set current_buffer to next_buffer and read a new next_buffer
            current_buffer = next_buffer;
            readCharCount = reader.read(charBuffer);
            next_buffer = readCharCount == -1 ? "" : new String(charBuffer,0,readCharCount);
          }
          reader.close();
        }
        else  {
          // set response mime type
          response.setContentType(connection.getContentType());

          // copy the content unchanged
          connection.connect();
          InputStream in = connection.getInputStream();
          OutputStream out = response.getOutputStream();
          byte bytes[] = new byte[1000];
          int count = in.read(bytes);
          while (count != -1)
          {
            out.write(bytes,0,count);
            count = in.read(bytes);
          }
          in.close();
          out.flush();
          out.close();
        }

      }
      catch (Exception e)  {
        e.printStackTrace();
        _returnErrorPage(request,response);
      }
    }
  }

  private static void _returnErrorPage(HttpServletRequest request, HttpServletResponse response) {
    try  {
      response.setContentType("text/html");
      response.getWriter().write(new StringBuffer().append("<html><head><title>")
                                                   .append(_resources.getString(RESOURCE_ERROR_HEADER))
                                                   .append("</title></head><body>")
                                                   .append(_resources.getString(RESOURCE_ERROR_BODY))
                                                   .append("</body></html>").toString());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // true if the url lies in the folder, or in a jar there, and no ".." segment, escaped or not,
  // leads out of it
  private static boolean _isInFolder(String urlString, String folder) {
    try  {
      String path = Canonicalizer.fixSeparators(URLDecoder.decode(urlString, "UTF-8")) + "/";
      return (urlString.startsWith(folder) || urlString.startsWith("jar:" + folder))
        && path.indexOf("/../") < 0;
    }
    catch (Exception e)  {
      return false;
    }
  }

  private static String _createNonHTMLTextDestination(String fileURL,String contextPath) {
    return new StringBuffer().append(contextPath)
                                          .append("/topic?inOHW=")
                                          .append(false)
                                          .append("&linkHelp=false&file=")
                                          .append(fileURL).toString();
  }

  private static String _createDestination(String fileURL,String contextPath,boolean isNetscape,boolean inOHW) {
    try  {
      String fileDest = null;
      if (inOHW) {
        if (isNetscape) {
          fileDest = new StringBuffer().append("javascript:top.footer.viewTopic('")
                                                              .append(EncoderUtils.encodeString(fileURL,"UTF-8"))
                                                              .append("');").toString();
        }
        else {
          fileDest = new StringBuffer().append("javascript:top.footer.viewTopic('")
                                                   .append(EncoderUtils.encodeString(EncoderUtils.encodeString(fileURL,"UTF-8"),"UTF-8"))
                                                   .append("');").toString();
        }
      }
      else  {
        fileDest = new StringBuffer().append(contextPath)
                                               .append("/topic?inOHW=")
                                               .append(false)
                                               .append("&linkHelp=false&file=")
                                               .append(fileURL).toString();
      }
      return fileDest;
    }
    catch (Exception e)  {
      e.printStackTrace();
    }
    return fileURL;
  }

  private static String _getIEDefinitions(ServletRequest req) {
    String contextPath = ServletUtils.getContextURI(req);
    return new StringBuffer().append("<script language=\"JavaScript\" src=\"").append(contextPath)
                 .append("/jsLibs/IEAlinkPopup.js\"></script>")
                 .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
                 .append(contextPath)
                 .append("/jsLibs/IEAlinkPopup.css\">").toString();
  }

  /*
   * The Netscape definitions also include the popup layers and the alink div.
   */

  private static String _getNNDefinitions(ServletRequest req) {
    String contextPath = ServletUtils.getContextURI(req);
    return new StringBuffer().append("<script language=\"JavaScript\" src=\"").append(contextPath)
                 .append("/jsLibs/NNAlinkPopup.js\"></script>")
                 .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
                 .append(contextPath)
                 .append("/jsLibs/NNAlinkPopup.css\">")
                 .append("<layer ID=\"NNpopupLayer1\" width=100 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer2\" width=200 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer3\" width=300 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer4\" width=400 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer5\" width=500 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer6\" width=600 style=\"visibility:hidden;\" ></layer>")
                 .append("<layer ID=\"NNpopupLayer7\" width=700 style=\"visibility:hidden;\" ></layer>")
                 .append("<div ID=\"NNalinkDiv\" style=\"position:absolute; visibility:hidden;\"></div>")
                 .toString();
  }

  // static members

  // Resource Bundle
  private static String GENERIC_RESOURCE_BUNDLE =
    "oracle.help.resource.GenericBundle";
  private static ResourceBundle _resources = ResourceBundle.getBundle(
          GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
  private static String RESOURCE_ERROR_HEADER = "topic_converter.error_header";
  private static String RESOURCE_ERROR_BODY = "topic_converter.error_body";

}
