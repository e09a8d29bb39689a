package homepage_100;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON values to a character stream, through Gson's stream writer.
 */
public final class JsonWriter {
    private final com.google.gson.stream.JsonWriter writer;

    public JsonWriter(Writer out) {
        this.writer = new com.google.gson.stream.JsonWriter(out);
    }

    /** Writes true, false, or null for a null value. */
    public void value(Boolean value) throws IOException {
        writer.value(value);
    }
}
