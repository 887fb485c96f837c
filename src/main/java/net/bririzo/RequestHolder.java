/*
 * Wraps one h_2 value in a final field set by the constructor.
 */
package net.bririzo;

import e.b.b.a.e.d.h_2;

public class RequestHolder {
    public final h_2 request;

    public RequestHolder(h_2 request) {
        this.request = request;
    }
}
