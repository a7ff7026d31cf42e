// Stand-in for the RPC library's status: why a call or connection failed.
package d.a;

public final class as {
    private final String description;

    public as(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
