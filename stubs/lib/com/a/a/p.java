// Stand-in for the HTTP request library's response: its success and error listeners.
package com.a.a;

public class p {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(u error);
    }
}
