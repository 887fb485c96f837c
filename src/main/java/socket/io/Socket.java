/*
 * id() returns the id field, which stays null until ConnectListener sets it on connect.
 */
package socket.io;

/** A socket on one namespace of a Manager's connection, run by the served client's Socket. */
public class Socket extends io.socket.client.Socket {

  public String id;

  public Socket(Manager io, String nsp, Manager.Options opts) {
    super(io, nsp, opts);
  }

  @Override
  public String id() {
    return id;
  }
}
