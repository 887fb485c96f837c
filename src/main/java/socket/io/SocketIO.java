package socket.io;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SocketIO {

  public static final Logger LOGGER = Logger.getLogger(SocketIO.class.getName());

  public static final ConcurrentHashMap<String, Manager> _openConnections = new ConcurrentHashMap<>();

  /**
   * Initializes a socket or reuses a cached one.
   *
   * @param uri url of the server
   * @return {@link Socket} instance
   */
  public static Socket socket(String uri) throws URISyntaxException {
    URI target = new URI(uri);
    Options opts = new Options();
    URL parsed = Url.parse(target);
    URI source;
    try {
      source = parsed.toURI();
    } catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }

    Manager io;
    String protocol = parsed.getProtocol();
    int port = parsed.getPort();
    // Fill in the default port so cached connections are keyed consistently
    if (port == -1) {
      if (Url.PATTERN_HTTP.matcher(protocol).matches()) {
        port = 80;
      } else if (Url.PATTERN_HTTPS.matcher(protocol).matches()) {
        port = 443;
      }
    }
    String id = protocol + "://" + parsed.getHost() + ":" + port;
    String path = parsed.getPath();
    // True when the cached Manager already holds a Socket for this path, which forces a separate
    // Manager.
    boolean sameNamespace = _openConnections.containsKey(id) && _openConnections.get(id).sockets.containsKey(path);
    // Options are newly made with forceNew false and multiplex true, so only sameNamespace can
    // choose a new connection here.
    boolean newConnection = opts.forceNew || !opts.multiplex || sameNamespace;
    if (newConnection) {
      if (LOGGER.isLoggable(Level.FINE)) {
        LOGGER.fine(String.format("ignoring socket cache for %s", source));
      }
      // This Manager is not put in the cache.
      io = new Manager(source, opts);
    }
    else {
      if (!_openConnections.containsKey(id)) {
        if (LOGGER.isLoggable(Level.FINE)) {
          LOGGER.fine(String.format("new io instance for %s", source));
        }
        _openConnections.putIfAbsent(id, new Manager(source, opts));
      }
      // Reading after putIfAbsent returns whichever Manager won a race between callers.
      io = _openConnections.get(id);
    }

    String query = parsed.getQuery();
    if (query != null) {
      if (opts.query == null || opts.query.isEmpty()) {
        opts.query = query;
      }
    }

    String nsp = parsed.getPath();
    Socket socket = io.sockets.get(nsp);
    if (socket == null) {
      socket = new Socket(io, nsp, opts);
      // If another thread inserted first, its Socket is used and no second set of listeners is
      // attached.
      Socket _socket = io.sockets.putIfAbsent(nsp, socket);
      if (_socket != null) {
        socket = _socket;
      }
      else {
        socket.on("connecting", new ConnectingListener(io, io, socket));
        socket.on("connect", new ConnectListener(io, socket, io, nsp));
      }
    }
    return socket;
  }

  public static class Options extends Manager.Options {
    public boolean forceNew;
    public boolean multiplex = true;
  }
}
