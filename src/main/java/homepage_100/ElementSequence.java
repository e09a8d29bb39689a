package homepage_100;

import java.util.Iterator;

/**
 * The elements an iterator gives, to be walked once.
 */
public final class ElementSequence<T> {
    public final Iterator<T> iterator;

    public ElementSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }
}
