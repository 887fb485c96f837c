/*
 * Listener that puts its socket into the manager's connecting set, so that Manager.emit starts
 * copying connection-level events to it.
 */
package socket.io;

import io.socket.emitter.Emitter;

/** Adds a socket that starts connecting to its manager's connecting sockets. */
public class ConnectingListener implements Emitter.Listener {

  public final Manager self;
  public final Socket socket;

  public ConnectingListener(Manager self, Manager io, Socket socket) {
    this.self = self;
    this.socket = socket;
  }

  @Override
  public void call(Object... args) {
    // Because connecting is a set, repeated connecting events add the socket only once.
    self.connecting.add(socket);
  }
}
