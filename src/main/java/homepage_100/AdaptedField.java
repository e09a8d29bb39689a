package homepage_100;

import java.lang.reflect.Field;

/**
 * Field entry that also carries the reflected field, its adapters and type descriptor, and whether
 * nulls are serialized; every value is fixed at construction.
 */
public class AdaptedField extends ReflectiveFactory.FieldEntry {
    public final boolean nullable;
    public final Field field;
    public final ValueAdapter typeAdapter;
    public final JsonContext jsonAdapter;
    public final TypeDescriptor typeToken;
    public final boolean serializeNulls;

    public AdaptedField(ReflectiveFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean
            nullable, ValueAdapter typeAdapter, JsonContext jsonAdapter, TypeDescriptor typeToken, boolean serializeNulls) {
        super(name, serialized,deserialized);
        this.field = field;
        this.nullable = nullable;
        this.typeAdapter = typeAdapter;
        this.jsonAdapter = jsonAdapter;
        this.typeToken = typeToken;
        this.serializeNulls = serializeNulls;
    }
}
