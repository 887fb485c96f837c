// Plain stand-in for the ad service's inner ad request.
package e.b.b.a.e.d;

public class h_2 {
}
