package homepage_100;

/**
 * Renders a function object as its function type, taken from the first interface it implements.
 */
public final class RenderUtils {
    public static final RenderUtils INSTANCE = new RenderUtils();

    private RenderUtils() {
    }

    public String renderLambdaToString(Object lambda) {
        String type = lambda.getClass().getGenericInterfaces()[0].getTypeName();
        return type.startsWith("kotlin.jvm.functions.") ? type.substring("kotlin.jvm.functions.".length()) : type;
    }
}
