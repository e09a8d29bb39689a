package homepage_100;

public final class AppConfig {
    /** The id this plug-in gives the host with each call. */
    public static final String appId = "homepage";

    private AppConfig() {
    }
}
