package homepage_100;

/**
 * Abstract base joining JobSupportBase with JobContract; it adds no behavior.
 */
public abstract class AbstractJobSupport extends JobSupportBase implements JobContract {
    public AbstractJobSupport() {}

    public AbstractJobSupport(ConstructorMarker marker) {}
}
