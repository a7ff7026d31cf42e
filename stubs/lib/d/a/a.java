// Stand-in for the RPC library's attributes; the empty set is a.
package d.a;

public final class a {
    public static final a a = new a();

    private a() {
    }
}
