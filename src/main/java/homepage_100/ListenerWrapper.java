/*
 * Holds a ListenerHost as a HostCallback implementation and adds no behaviour of its own.
 */
package homepage_100;

public class ListenerWrapper implements ListenerHost.HostCallback {
    public final ListenerHost delegate;

    public ListenerWrapper(ListenerHost listenerHost) {
        this.delegate = listenerHost;
    }
}
