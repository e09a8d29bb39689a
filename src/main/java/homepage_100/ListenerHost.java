package homepage_100;

/**
 * Hosts listeners; HostCallback marks the callbacks it hands out.
 */
public interface ListenerHost {
    interface HostCallback {
    }
}
