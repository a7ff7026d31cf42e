// Stand-in for the RPC library's load balancer API: the balancer, its factory, helper, subchannel and picker.
package d.a;

import java.util.List;

public abstract class ad {
    public abstract void a(List<t> servers, d.a.a attributes);

    public abstract void a(e subchannel, m stateInfo);

    public abstract void a(as error);

    public abstract void a();

    public abstract static class a {
        public abstract ad a(b helper);
    }

    /** Handed in by the balancer's caller: makes subchannels and takes the pickers the balancer publishes. */
    public abstract static class b {
        public abstract void a(l state, f picker);

        public abstract e a(t addresses, d.a.a attributes);

        public abstract void a(e subchannel, t addresses);
    }

    /** What a pick gives: a subchannel, nothing yet, or an error status. */
    public static final class c {
        public final e subchannel;
        public final as status;

        private c(e subchannel, as status) {
            this.subchannel = subchannel;
            this.status = status;
        }

        public static c a(e subchannel) {
            return new c(com.google.a.a.j.a(subchannel, "subchannel"), null);
        }

        public static c a() {
            return new c(null, null);
        }

        public static c a(as error) {
            return new c(null, com.google.a.a.j.a(error, "error"));
        }
    }

    /** The arguments of one pick. */
    public static class d_2 {
    }

    public abstract static class e {
        public abstract void a();

        public abstract void b();
    }

    public abstract static class f {
        public abstract c a(d_2 args);
    }
}
