/*
 * A JSON array keeping elements in insertion order; equality and hash code follow the element
 * list, so two arrays with equal elements in the same order are equal.
 */
package homepage_100;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArrayList extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements;

    public JsonArrayList() {
        this.elements = new ArrayList<>();
    }

    public void add(JsonElement value) {
        // A null argument is stored as the JsonNullValue singleton, so iteration and equals see an
        // explicit JSON null rather than a Java null.
        if (value == null) {
            this.elements.add(JsonNullValue.INSTANCE);
        } else {
            this.elements.add(value);
        }
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return this.elements.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonArrayList) && ((JsonArrayList) obj).elements.equals(this.elements));
    }

    @Override
    public int hashCode() {
        return this.elements.hashCode();
    }
}
