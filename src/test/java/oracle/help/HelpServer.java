package oracle.help;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The OHW servlet in an embedded Jetty on a free loopback port, mapped to /ohw/* under the web
 * app of src/main/webapp, as web.xml maps it.
 */
public class HelpServer implements AutoCloseable
{
  /** Starts OHW with the help configuration configFileName (a web-app path or a URL). */
  public HelpServer(String configFileName) throws Exception
  {
    _server = new Server();
    ServerConnector connector = new ServerConnector(_server);
    connector.setHost("127.0.0.1");
    _server.addConnector(connector);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/");
    context.setResourceBase("src/main/webapp");
    ServletHolder holder = new ServletHolder(new OHW());
    holder.setInitParameter("configFileName", configFileName);
    context.addServlet(holder, "/ohw/*");
    _server.setHandler(context);
    _server.start();
    _port = connector.getLocalPort();
  }

  /** The body of a GET of path (such as "/ohw/footer") from a browser of the Mozilla family. */
  public String get(String path) throws Exception
  {
    return get(path, "Mozilla/5.0");
  }

  public String get(String path, String userAgent) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection)new URL("http://127.0.0.1:" + _port + path).openConnection();
    connection.setRequestProperty("User-Agent", userAgent);
    _contentType = connection.getContentType();
    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    in.close();
    return out.toString("UTF-8");
  }

  /** The content type of the last response. */
  public String contentType()
  {
    return _contentType;
  }

  public void close() throws Exception
  {
    _server.stop();
  }

  private final Server _server;
  private final int _port;
  private String _contentType;
}
