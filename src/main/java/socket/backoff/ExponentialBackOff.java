/*
 * Plain holder of public, mutable backoff settings and an attempt counter.
 */
package socket.backoff;

public class ExponentialBackOff {
  public long initialInterval = 100L;

  public double randomizationFactor;

  public long maxInterval = 10000L;

  public int multiplier =2;

  public int attempts;

}
