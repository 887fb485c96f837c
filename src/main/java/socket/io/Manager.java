/*
 * Intercepts every event the connection emits. A transport event records the newest transport.
 * Every event except open, close and packet is first replayed on each socket in the connecting
 * set, and then passes to the normal emit. ConnectingListener fills that set, and ConnectListener
 * relies on the recorded transport through generateId.
 */
package socket.io;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URI;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One connection to a server, run by the served client's Manager; this one keeps its sockets by
 * namespace and passes the connection's own events (connect_error, connect_timeout, reconnect...)
 * to those that are connecting.
 */
public class Manager extends io.socket.client.Manager {

  public final ConcurrentHashMap<String, Socket> sockets = new ConcurrentHashMap<>();

  /**
   * Uses a concurrent key set so emit can iterate it while listeners add sockets, without a
   * ConcurrentModificationException.
   */
  public final Set<Socket> connecting = ConcurrentHashMap.newKeySet();

  /** The newest transport; after the handshake its query holds the session id. */
  public Transport transport;

  public Manager(URI uri, Options opts) {
    super(uri, opts);
  }

  @Override
  public Emitter emit(String event, Object... args) {
    if (EVENT_TRANSPORT.equals(event)) {
      // args[0] must be a Transport, or the cast throws; the event still reaches super below.
      transport = (Transport) args[0];
    } else if (!EVENT_OPEN.equals(event) && !EVENT_CLOSE.equals(event) && !EVENT_PACKET.equals(event)) {
      for (Socket socket : connecting) {
        socket.emit(event, args);
      }
    }
    return super.emit(event, args);
  }

  /** The id that the server gives a socket on namespace nsp. */
  public String generateId(String nsp) {
    // Example: nsp "/chat" with sid "abc" gives "/chat#abc", and the root "/" gives just "abc";
    // throws if no transport event has come yet.
    return ("/".equals(nsp) ? "" : (nsp + "#")) + transport.query.get("sid");
  }

  public static class Options extends io.socket.client.Manager.Options {
  }
}
