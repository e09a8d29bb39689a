package homepage_100;

import kotlin.jvm.functions.Function0;

/**
 * A value created by its initializer on the first getValue and kept after that.
 */
public final class LazyValue {
    private Function0<?> initializer;
    private Object value;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
