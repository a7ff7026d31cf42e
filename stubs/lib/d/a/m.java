// Stand-in for the RPC library's connectivity state info: a state, with its status on failure.
package d.a;

public final class m {
    private final l state;
    private final as status;

    public m(l state, as status) {
        this.state = state;
        this.status = status;
    }

    public l a() {
        return state;
    }

    public as b() {
        return status;
    }
}
