/*
 * A single shared map with no entries. AbstractMap answers every read from the empty entry set,
 * and its put throws UnsupportedOperationException.
 */
package homepage_100;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The one shared empty, read-only map.
 */
public final class EmptyMapImpl extends AbstractMap<Object, Object> {
    public static final EmptyMapImpl INSTANCE = new EmptyMapImpl();

    private EmptyMapImpl() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
