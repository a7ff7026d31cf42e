// Stand-in for the RPC library's connectivity states.
package d.a;

public enum l {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
