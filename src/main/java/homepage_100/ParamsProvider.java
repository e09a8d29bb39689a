package homepage_100;

/**
 * Supplies a map of request parameters.
 */
public interface ParamsProvider {
    Object getParams();
}
