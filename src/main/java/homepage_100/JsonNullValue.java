package homepage_100;

/**
 * The JSON null, one instance.
 */
public final class JsonNullValue extends JsonElement {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
    }
}
