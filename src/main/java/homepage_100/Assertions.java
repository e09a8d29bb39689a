package homepage_100;

/**
 * Whether the internal checks run: on when the JVM runs this package with assertions (-ea).
 */
public final class Assertions {
    public static final boolean ENABLED = Assertions.class.desiredAssertionStatus();

    private Assertions() {
    }
}
