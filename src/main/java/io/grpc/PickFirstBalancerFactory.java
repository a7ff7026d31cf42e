/*
 * Provides a load balancer that merges every resolved address group into one group and keeps a
 * single subchannel over that merged list. The shared factory instance creates one
 * PickFirstBalancer per helper. handleResolvedAddressGroups creates the subchannel on its first
 * call and starts connecting; later calls only hand the new addresses to the helper.
 * handleSubchannelState turns each state of the current subchannel into a fixed-result Picker, and
 * handleNameResolutionError drops the subchannel and publishes an error picker. All of these read
 * or replace the one subchannel field.
 */
package io.grpc;

import com.google.common.base.Preconditions;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless singleton factory. Each instance it creates keeps at most one subchannel, built over
 * every resolved address.
 */
public final class PickFirstBalancerFactory extends LoadBalancer.Factory {

  /**
   * Created eagerly. The factory has no other fields, so every caller can share this one object.
   */
  private static final PickFirstBalancerFactory INSTANCE = new PickFirstBalancerFactory();

  /**
   * Private, so getInstance is the only way to obtain the factory.
   */
  private PickFirstBalancerFactory() {
  }

  public static PickFirstBalancerFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
    // Each call gives a new balancer with its own subchannel field, so balancers from the shared
    // factory never share a subchannel.
    return new PickFirstBalancer(helper);
  }


  // Picker that always hands out the same result
  static final class Picker extends LoadBalancer.SubchannelPicker {

    /**
     * Fixed at construction. Every pick returns this same object, so each state change needs a new
     * Picker.
     */
    private final LoadBalancer.PickResult result;

    Picker(LoadBalancer.PickResult result) {
      // A null result fails here with a NullPointerException naming "result", not later during a
      // pick.
      this.result = Preconditions.checkNotNull(result, "result");
    }

    @Override
    public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
      // args is never read, so a null args still gives the stored result.
      return result;
    }

  }

  static final class PickFirstBalancer extends LoadBalancer {

    private final Helper helper;
    /**
     * The one live subchannel. It is null before the first resolution and after a resolution
     * error; handleSubchannelState compares against it to drop stale updates.
     */
    private Subchannel subchannel;

    PickFirstBalancer(Helper helper) {
      this.helper = Preconditions.checkNotNull(helper, "helper");
    }

    // Merges all address groups into a single one
    private static EquivalentAddressGroup flatten(List<EquivalentAddressGroup> servers) {
      // Addresses keep their order, group by group, as the servers list gives them.
      List<SocketAddress> addrs = new ArrayList<>();
      // For example, groups [a1, a2] and [b1] give one group [a1, a2, b1].
      for (EquivalentAddressGroup s : servers) {
        addrs.addAll(s.getAddresses());
      }
      return new EquivalentAddressGroup(addrs);
    }

    @Override
    public void handleSubchannelState(Subchannel subchannel, ConnectivityStateInfo stateInfo) {
      ConnectivityState state = stateInfo.getState();
      // Updates from any subchannel other than the current one are ignored, such as one dropped
      // after an error.
      if (subchannel != this.subchannel) {
        return;
      }
      // No new picker is published for SHUTDOWN.
      if (state == ConnectivityState.SHUTDOWN) {
        return;
      }

      PickResult pickResult;
      // READY and IDLE share one result built from the subchannel. CONNECTING gets a result
      // without it, and TRANSIENT_FAILURE carries the status from stateInfo.
      switch (state) {
        case READY:
        case IDLE:
          // IDLE keeps handing out the subchannel, just as READY does, instead of making picks
          // wait.
          pickResult = PickResult.withSubchannel(subchannel);
          break;
        case CONNECTING:
          pickResult = PickResult.withNoResult();
          break;
        case TRANSIENT_FAILURE:
          pickResult = PickResult.withError(stateInfo.getStatus());
          break;
        default:
          // Any other state is rejected.
          throw new IllegalArgumentException("Unsupported state:" + state);
      }
      // The published state is the subchannel's own state, paired with the result chosen above.
      helper.updateBalancingState(state, new Picker(pickResult));
    }

    @Override
    public void shutdown() {
      // The null check covers a shutdown that comes before any resolution or after a resolution
      // error.
      if (subchannel != null) {
        subchannel.shutdown();
      }
    }

    @Override
    public void handleNameResolutionError(Status error) {
      if (subchannel != null) {
        // The subchannel is dropped on error, so the next server list creates a fresh one.
        subchannel.shutdown();
        subchannel = null;
      }

      // This is published even when no subchannel existed, so an error before any addresses still
      // gives callers an error picker.
      helper.updateBalancingState(
          ConnectivityState.TRANSIENT_FAILURE,
          new Picker(PickResult.withError(error)));
    }

    @Override
    public void handleResolvedAddressGroups(List<EquivalentAddressGroup> servers, Attributes attrs) {
      // The list is flattened on every call, so both branches below receive the merged group.
      EquivalentAddressGroup serverList = flatten(servers);

      if (subchannel == null) {
        // First resolution: create the subchannel and start connecting right away
        subchannel = helper.createSubchannel(serverList, Attributes.EMPTY);
        // CONNECTING is published with a picker that already names the new subchannel, before
        // requestConnection asks it to connect.
        helper.updateBalancingState(
            ConnectivityState.CONNECTING,
            new Picker(PickResult.withSubchannel(subchannel)));
        subchannel.requestConnection();
      } else {
        // Later resolutions keep the same subchannel and pass it the merged address list.
        helper.updateSubchannelAddresses(subchannel, serverList);
      }
    }
  }
}
