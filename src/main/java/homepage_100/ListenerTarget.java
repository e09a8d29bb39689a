package homepage_100;

/**
 * What an ExCallbackWrapper calls back.
 */
public interface ListenerTarget {
}
