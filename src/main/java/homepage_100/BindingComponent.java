package homepage_100;

/**
 * Marker for the component that bindings are made with; the plug-in's bindings need nothing from it.
 */
public final class BindingComponent {
}
