// Stand-in for the core library's preconditions: a null check that names the value.
package com.google.a.a;

public final class j {
    public static <T> T a(T reference, Object name) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(name));
        }
        return reference;
    }
}
