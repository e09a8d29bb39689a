/*
 * Wraps Gson's stream reader for peek, null and boolean reads. peek maps Gson's token to the local
 * JsonToken by constant name.
 */
package homepage_100;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens from a character stream, through Gson's stream reader.
 */
public final class JsonReader {
    private final com.google.gson.stream.JsonReader reader;

    public JsonReader(Reader in) {
        this.reader = new com.google.gson.stream.JsonReader(in);
    }

    public JsonToken peek() throws IOException {
        // valueOf throws IllegalArgumentException if the local enum lacks a constant with Gson's
        // token name.
        return JsonToken.valueOf(reader.peek().name());
    }

    public void nextNull() throws IOException {
        reader.nextNull();
    }

    public boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }
}
