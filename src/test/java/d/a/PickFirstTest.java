package d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PickFirstTest {
    static final class Sub extends ad.e {
        final t addresses;
        int shutdowns, connects;

        Sub(t addresses) {
            this.addresses = addresses;
        }

        @Override public void a() { shutdowns++; }

        @Override public void b() { connects++; }
    }

    static final class Helper extends ad.b {
        final List<Sub> subs = new ArrayList<>();
        final List<l> states = new ArrayList<>();
        final List<ad.f> pickers = new ArrayList<>();
        final List<t> updates = new ArrayList<>();

        @Override public void a(l state, ad.f picker) {
            states.add(state);
            pickers.add(picker);
        }

        @Override public ad.e a(t addresses, a attributes) {
            Sub s = new Sub(addresses);
            subs.add(s);
            return s;
        }

        @Override public void a(ad.e subchannel, t addresses) {
            assertSame(subs.get(subs.size() - 1), subchannel);
            updates.add(addresses);
        }

        ad.c pick() {
            return pickers.get(pickers.size() - 1).a(new ad.d_2());
        }
    }

    final Helper helper = new Helper();
    final ad balancer = ao.a().a(helper);
    final SocketAddress a1 = new InetSocketAddress("127.0.0.1", 1), a2 = new InetSocketAddress("127.0.0.1", 2),
            b1 = new InetSocketAddress("127.0.0.1", 3);

    Sub resolve() {
        balancer.a(List.of(new t(List.of(a1, a2)), new t(List.of(b1))), a.a);
        return helper.subs.get(helper.subs.size() - 1);
    }

    @Test
    public void firstAddressesMakeOneSubchannelAndConnect() {
        Sub sub = resolve();
        assertEquals(1, helper.subs.size());
        assertEquals(List.of(a1, a2, b1), sub.addresses.a());
        assertEquals(List.of(l.CONNECTING), helper.states);
        assertSame(sub, helper.pick().subchannel);
        assertEquals(1, sub.connects);
    }

    @Test
    public void updatesAndStatesPublishThePicks() {
        Sub sub = resolve();
        balancer.a(List.of(new t(List.of(b1)), new t(List.of(a2))), a.a);
        assertEquals(1, helper.subs.size());
        assertEquals(List.of(b1, a2), helper.updates.get(0).a());

        for (l s : new l[] {l.READY, l.IDLE}) {
            balancer.a(sub, new m(s, null));
            assertSame(sub, helper.pick().subchannel);
        }
        balancer.a(sub, new m(l.CONNECTING, null));
        assertNull(helper.pick().subchannel);
        assertNull(helper.pick().status);
        as down = new as("down");
        balancer.a(sub, new m(l.TRANSIENT_FAILURE, down));
        assertSame(down, helper.pick().status);
        assertEquals(List.of(l.CONNECTING, l.READY, l.IDLE, l.CONNECTING, l.TRANSIENT_FAILURE), helper.states);

        balancer.a(sub, new m(l.SHUTDOWN, null));
        balancer.a(new Sub(null), new m(l.READY, null));
        assertEquals(5, helper.states.size());
        balancer.a();
        assertEquals(1, sub.shutdowns);
    }

    @Test
    public void errorDropsTheSubchannel() {
        Sub sub = resolve();
        as error = new as("no dns");
        balancer.a(error);
        assertEquals(1, sub.shutdowns);
        assertEquals(l.TRANSIENT_FAILURE, helper.states.get(1));
        assertSame(error, helper.pick().status);
        assertNotSame(sub, resolve());
        assertEquals(2, helper.subs.size());
    }
}
