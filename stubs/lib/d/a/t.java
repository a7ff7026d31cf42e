// Stand-in for the RPC library's address group: addresses that reach one server.
package d.a;

import java.net.SocketAddress;
import java.util.List;

public final class t {
    private final List<SocketAddress> addresses;

    public t(List<SocketAddress> addresses) {
        this.addresses = addresses;
    }

    public List<SocketAddress> a() {
        return addresses;
    }
}
