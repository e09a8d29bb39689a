package homepage_100;

import java.lang.reflect.Type;

public final class RenderUtils {
    public static final RenderUtils INSTANCE = new RenderUtils();

    private RenderUtils() {
    }

    /**
     * The function type the lambda's class implements, such as "Function2" or
     * "Function1<java.lang.String, java.lang.Integer>"; its class name when it implements none.
     */
    public String renderLambdaToString(FunctionWithArity<?> lambda) {
        for (Type type : lambda.getClass().getGenericInterfaces()) {
            String name = type.getTypeName();
            if (name.startsWith("kotlin.jvm.functions.")) {
                return name.substring("kotlin.jvm.functions.".length());
            }
        }
        return lambda.getClass().getName();
    }
}
