package d.a;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless singleton factory. Each instance it creates keeps at most one subchannel, built over
 * every resolved address.
 */
public final class ao extends ad.a {

  private static final ao a = new ao();

  private ao() {
  }

  public static ao a() {
    return a;
  }

  @Override
  public ad a(ad.b helper) {
    return new a(helper);
  }


  // Picker that always hands out the same result
  static final class b extends ad.f {

    private final ad.c a;

    b(ad.c result) {
      this.a = com.google.a.a.j.a(result, "result");
    }

    @Override
    public ad.c a(ad.d_2 args) {
      return a;
    }

  }

  static final class a extends ad {

    private final ad.b a;
    private ad.e b;

    a(ad.b helper) {
      this.a = com.google.a.a.j.a(helper, "helper");
    }

    // Merges all address groups into a single one
    private static t a(List<t> servers) {
      // Addresses keep their order, group by group, as the servers list gives them.
      List<SocketAddress> addrs = new ArrayList<>();
      for (t s : servers) {
        addrs.addAll(s.a());
      }
      return new t(addrs);
    }

    @Override
    public void a(ad.e subchannel, m stateInfo) {
      l state = stateInfo.a();
      // Updates from any subchannel other than the current one are ignored, such as one dropped
      // after an error.
      if (subchannel != b) {
        return;
      }
      // No new picker is published for SHUTDOWN.
      if (state == l.SHUTDOWN) {
        return;
      }

      ad.c pickResult;
      // READY and IDLE share one result built from the subchannel. CONNECTING gets a result
      // without it, and TRANSIENT_FAILURE carries the status from stateInfo.
      switch (state) {
        case READY:
        case IDLE:
          pickResult = ad.c.a(subchannel);
          break;
        case CONNECTING:
          pickResult = ad.c.a();
          break;
        case TRANSIENT_FAILURE:
          pickResult = ad.c.a(stateInfo.b());
          break;
        default:
          // Any other state is rejected.
          throw new IllegalArgumentException("Unsupported state:" + state);
      }
      a.a(state, new ao.b(pickResult));
    }

    @Override
    public void a() {
      if (b != null) {
        b.a();
      }
    }

    @Override
    public void a(as error) {
      if (b != null) {
        // The subchannel is dropped on error, so the next server list creates a fresh one.
        b.a();
        b = null;
      }

      a.a(
          l.TRANSIENT_FAILURE,
          new ao.b(ad.c.a(error)));
    }

    @Override
    public void a(List<t> servers, d.a.a attrs) {
      t serverList = a(servers);

      if (b == null) {
        // First resolution: create the subchannel and start connecting right away
        b = a.a(serverList, d.a.a.a);
        a.a(
            l.CONNECTING,
            new ao.b(ad.c.a(b)));
        b.b();
      } else {
        // Later resolutions keep the same subchannel and pass it the merged address list.
        a.a(b, serverList);
      }
    }
  }
}
