/*
 * Base for factories that build instances of a class; ensureInstantiable throws
 * UnsupportedOperationException for interfaces and abstract classes before any construction is
 * attempted.
 */
package homepage_100;

import java.lang.reflect.Modifier;

public abstract class ConstructorFactory {
    public static void ensureInstantiable(Class<?> type) {
        int mod = type.getModifiers();
        // Interfaces also carry the abstract modifier, so this check must come first to get the
        // interface message.
        if (Modifier.isInterface(mod)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(mod)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }

    public abstract <T> T newInstance(Class<T> received) throws Exception;
}
