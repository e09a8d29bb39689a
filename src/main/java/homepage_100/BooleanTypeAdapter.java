/*
 * Reads and writes Boolean values as JSON booleans for a type adapter; a JSON null reads back as a
 * null Boolean.
 */
package homepage_100;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        Boolean bool = null;
        // The null token is consumed with nextNull so the reader moves past it, and null is
        // returned.
        if (peek == JsonToken.NULL) {
            reader.nextNull();
        } else {
            bool = Boolean.valueOf(reader.nextBoolean());
        }
        return bool;
    }

    @Override
    public void write(JsonWriter writer, Boolean bool) throws IOException {
        writer.value(bool);
    }
}
