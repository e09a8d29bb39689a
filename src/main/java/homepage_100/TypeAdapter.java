package homepage_100;

import java.io.IOException;

/**
 * Reads a value of type T from a JSON stream and writes one to it.
 */
public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T value) throws IOException;
}
