/*
 * Holds the settings for one reflected field. The name and the serialize and deserialize flags go
 * to ReflectiveFactory.FieldEntry, and the Field, nullability, adapters, type token and
 * null-serialization flag are kept here, all fixed at construction.
 */
package homepage_100;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public class AdaptedField extends ReflectiveFactory.FieldEntry {
    public final boolean nullable;
    public final Field field;
    public final TypeAdapter typeAdapter;
    public final Gson jsonAdapter;
    public final TypeToken typeToken;
    public final boolean serializeNulls;

    /**
     * The factory argument is not stored; only the other values are kept.
     */
    public AdaptedField(ReflectiveFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean
            nullable, TypeAdapter typeAdapter, Gson jsonAdapter, TypeToken typeToken, boolean serializeNulls) {
        super(name, serialized,deserialized);
        this.field = field;
        this.nullable = nullable;
        this.typeAdapter = typeAdapter;
        this.jsonAdapter = jsonAdapter;
        this.typeToken = typeToken;
        this.serializeNulls = serializeNulls;
    }
}
