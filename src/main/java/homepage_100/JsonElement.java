package homepage_100;

/**
 * A JSON value, such as an array (JsonArrayList) or null (JsonNullValue).
 */
public abstract class JsonElement {
}
