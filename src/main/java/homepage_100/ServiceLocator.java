package homepage_100;

/**
 * Where the host finds the plug-in's delegate once App.onCreate has run.
 */
public final class ServiceLocator {
    public static HomepageDelegate delegate;

    private ServiceLocator() {
    }
}
