/*
 * Small static helpers for sequences, suppressed exceptions and hash-map sizing, each standing
 * alone.
 */
package homepage_100;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Kotlin standard-library helpers for Java callers.
 */
public final class StdlibUtils {
    private StdlibUtils() {
    }

    public static <T> ElementSequence<T> asSequence(Iterator<T> iterator) {
        return new ElementSequence<>(iterator);
    }

    public static <T> List<T> toMutableList(ElementSequence<T> sequence) {
        List<T> list = new ArrayList<>();
        // Consumes the shared iterator, so a second call on the same sequence yields an empty
        // list.
        while (sequence.iterator.hasNext()) {
            list.add(sequence.iterator.next());
        }
        return list;
    }

    public static void addSuppressed(Throwable target, Throwable exception) {
        // Throwable.addSuppressed throws when a throwable is added to itself, so that case is
        // skipped.
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }

    /** The initial capacity of a hash map that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Divides by the 0.75 load factor, e.g. 12 expected entries give 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
