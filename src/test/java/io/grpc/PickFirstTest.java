/*
 * Unit tests of PickFirstBalancer through fakes. Sub counts its shutdown and requestConnection
 * calls, and Helper records every published state and picker, each created subchannel and each
 * address update. resolve feeds the two groups [a1, a2] and [b1] and returns the newest Sub, and
 * pick asks the latest picker for a result. Each test drives resolution, subchannel states or
 * resolution errors, then checks what was published.
 */
package io.grpc;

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
    static final class Sub extends LoadBalancer.Subchannel {
        /**
         * Kept as passed at creation and returned by getAllAddresses; a Sub made with null stands
         * for a subchannel the balancer never created.
         */
        final List<EquivalentAddressGroup> addresses;
        /**
         * Counters the tests check, for example exactly one shutdown after balancer.shutdown.
         */
        int shutdowns, connects;

        Sub(List<EquivalentAddressGroup> addresses) {
            this.addresses = addresses;
        }

        @Override public void shutdown() { shutdowns++; }

        @Override public void requestConnection() { connects++; }

        @Override public List<EquivalentAddressGroup> getAllAddresses() { return addresses; }

        @Override public Attributes getAttributes() { return Attributes.EMPTY; }
    }

    static final class Helper extends LoadBalancer.Helper {
        final List<Sub> subs = new ArrayList<>();
        final List<ConnectivityState> states = new ArrayList<>();
        final List<LoadBalancer.SubchannelPicker> pickers = new ArrayList<>();
        final List<EquivalentAddressGroup> updates = new ArrayList<>();

        @Override public void updateBalancingState(ConnectivityState state, LoadBalancer.SubchannelPicker picker) {
            states.add(state);
            pickers.add(picker);
        }

        /**
         * The test expects sub.getAddresses() to give [a1, a2, b1], so the single flattened group
         * must arrive here inside the list.
         */
        @Override public LoadBalancer.Subchannel createSubchannel(List<EquivalentAddressGroup> addresses, Attributes attributes) {
            Sub s = new Sub(addresses);
            subs.add(s);
            return s;
        }

        @Override public void updateSubchannelAddresses(LoadBalancer.Subchannel subchannel, List<EquivalentAddressGroup> addresses) {
            // Fails the test unless the update targets the newest subchannel, which catches
            // updates sent to a dropped one.
            assertSame(subs.get(subs.size() - 1), subchannel);
            // Each balancer update passes one flattened group, so updates.get(0) is the first
            // update's merged group.
            updates.addAll(addresses);
        }

        @Override public ManagedChannel createOobChannel(EquivalentAddressGroup addresses, String authority) {
            // The balancer never calls this; throwing makes any unexpected call fail the test.
            throw new UnsupportedOperationException();
        }

        @Override public NameResolver.Factory getNameResolverFactory() {
            throw new UnsupportedOperationException();
        }

        @Override public String getAuthority() {
            return "content.example";
        }

        LoadBalancer.PickResult pick() {
            // Throws if nothing has been published yet. The null args is accepted because Picker
            // ignores its argument.
            return pickers.get(pickers.size() - 1).pickSubchannel(null);
        }
    }

    final Helper helper = new Helper();
    /**
     * JUnit makes a new test instance per method, so every test gets a fresh helper and balancer.
     */
    final LoadBalancer balancer = PickFirstBalancerFactory.getInstance().newLoadBalancer(helper);
    final SocketAddress a1 = new InetSocketAddress("127.0.0.1", 1), a2 = new InetSocketAddress("127.0.0.1", 2),
            b1 = new InetSocketAddress("127.0.0.1", 3);

    Sub resolve() {
        balancer.handleResolvedAddressGroups(
                List.of(new EquivalentAddressGroup(List.of(a1, a2)), new EquivalentAddressGroup(b1)), Attributes.EMPTY);
        return helper.subs.get(helper.subs.size() - 1);
    }

    static ConnectivityStateInfo state(ConnectivityState state) {
        return ConnectivityStateInfo.forNonError(state);
    }

    @Test
    public void firstAddressesMakeOneSubchannelAndConnect() {
        Sub sub = resolve();
        assertEquals(1, helper.subs.size());
        // The merged list keeps group order: a1 and a2 from the first group, then b1.
        assertEquals(List.of(a1, a2, b1), sub.getAddresses().getAddresses());
        assertEquals(List.of(ConnectivityState.CONNECTING), helper.states);
        assertSame(sub, helper.pick().getSubchannel());
        assertEquals(1, sub.connects);
    }

    @Test
    public void updatesAndStatesPublishThePicks() {
        Sub sub = resolve();
        balancer.handleResolvedAddressGroups(
                List.of(new EquivalentAddressGroup(b1), new EquivalentAddressGroup(a2)), Attributes.EMPTY);
        assertEquals(1, helper.subs.size());
        assertEquals(List.of(b1, a2), helper.updates.get(0).getAddresses());

        for (ConnectivityState s : new ConnectivityState[] {ConnectivityState.READY, ConnectivityState.IDLE}) {
            balancer.handleSubchannelState(sub, state(s));
            assertSame(sub, helper.pick().getSubchannel());
        }
        balancer.handleSubchannelState(sub, state(ConnectivityState.CONNECTING));
        assertNull(helper.pick().getSubchannel());
        // A no-result pick carries an OK status and no subchannel.
        assertEquals(Status.OK, helper.pick().getStatus());
        Status down = Status.UNAVAILABLE.withDescription("down");
        balancer.handleSubchannelState(sub, ConnectivityStateInfo.forTransientFailure(down));
        // The picker hands back the very Status object from the failure.
        assertSame(down, helper.pick().getStatus());
        assertEquals(List.of(ConnectivityState.CONNECTING, ConnectivityState.READY, ConnectivityState.IDLE,
                ConnectivityState.CONNECTING, ConnectivityState.TRANSIENT_FAILURE), helper.states);

        balancer.handleSubchannelState(sub, state(ConnectivityState.SHUTDOWN));
        balancer.handleSubchannelState(new Sub(null), state(ConnectivityState.READY));
        // Neither SHUTDOWN nor a READY from an unknown subchannel publishes anything, so five
        // states remain.
        assertEquals(5, helper.states.size());
        balancer.shutdown();
        assertEquals(1, sub.shutdowns);
    }

    @Test
    public void errorDropsTheSubchannel() {
        Sub sub = resolve();
        Status error = Status.UNAVAILABLE.withDescription("no dns");
        balancer.handleNameResolutionError(error);
        assertEquals(1, sub.shutdowns);
        // Index 1, because index 0 holds the CONNECTING published by resolve.
        assertEquals(ConnectivityState.TRANSIENT_FAILURE, helper.states.get(1));
        assertSame(error, helper.pick().getStatus());
        // After the error, the next resolution must create a second, new Sub.
        assertNotSame(sub, resolve());
        assertEquals(2, helper.subs.size());
    }
}
