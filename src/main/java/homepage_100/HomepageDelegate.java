package homepage_100;

/**
 * The plug-in's entry object that App.onCreate hands to the host through ServiceLocator.
 */
public final class HomepageDelegate {
}
