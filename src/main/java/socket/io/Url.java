/*
 * Parses a socket URI by handing it to the client library's Url.parse; PATTERN_HTTPS matches a
 * whole scheme of exactly https or wss.
 */
package socket.io;

import java.net.URI;
import java.net.URL;
import java.util.regex.Pattern;

public class Url {

  public static final Pattern PATTERN_HTTP = Pattern.compile("^http|ws$");

  public static final Pattern PATTERN_HTTPS = Pattern.compile("^(http|ws)s$");

  /** The full URL of uri: https where the scheme is missing or unknown, "/" where the path is empty. */
  public static URL parse(URI uri) {
    return io.socket.client.Url.parse(uri);
  }
}
