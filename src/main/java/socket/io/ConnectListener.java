/*
 * Listener run when a socket connects: it asks the manager to build an id from the connection's
 * session id and the socket's namespace, and stores it on the socket.
 */
package socket.io;

import io.socket.emitter.Emitter;

/** Gives a socket that has connected the id that the server knows it by. */
public class ConnectListener implements Emitter.Listener {

  public final Manager self;
  public final Socket socket;
  public final String nsp;

  public ConnectListener(Manager self, Socket socket, Manager io, String nsp) {
    this.self = self;
    this.socket = socket;
    this.nsp = nsp;
  }

  @Override
  public void call(Object... args) {
    // Needs self.transport with a "sid" query entry, or generateId throws.
    socket.id = self.generateId(nsp);
  }
}
