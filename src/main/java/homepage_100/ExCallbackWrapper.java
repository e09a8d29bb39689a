/*
 * Holds a ListenerTarget as a Callback implementation and adds no behaviour of its own.
 */
package homepage_100;

public class ExCallbackWrapper implements ListenerContract.Callback {
    public final ListenerTarget target;

    public ExCallbackWrapper(ListenerTarget listenerTarget) {
        this.target = listenerTarget;
    }
}
