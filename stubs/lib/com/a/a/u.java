// Stand-in for the HTTP request library's error: why a request failed.
package com.a.a;

public class u extends Exception {
    public u(Throwable cause) {
        super(cause);
    }
}
