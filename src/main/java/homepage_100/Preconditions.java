/*
 * Static guards that throw on a null value or an unset property, each with its own exception type
 * and message built from the parameter name or expression text the caller passes.
 */
package homepage_100;

/**
 * Null and initialization checks that the compiled Kotlin-style code calls; each failure throws
 * the exception Kotlin would.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Unlike checkNotNullExpressionValue, a null here throws IllegalStateException rather than
     * NullPointerException, so a caller catching one type won't see the other.
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Delegates so both names throw the same message.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        throwUninitializedProperty(name);
    }

    public static String stringPlus(String first, Object second) {
        return first + second;
    }
}
