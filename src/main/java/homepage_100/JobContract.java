package homepage_100;

/**
 * What a job offers.
 */
public interface JobContract {
}
