package homepage_100;

/**
 * Base of the job classes.
 */
public abstract class JobSupportBase {
}
