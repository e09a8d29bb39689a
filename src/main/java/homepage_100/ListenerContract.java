package homepage_100;

/**
 * The listener contract; Callback marks the callbacks a listener target is given.
 */
public interface ListenerContract {
    interface Callback {
    }
}
