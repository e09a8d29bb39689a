package homepage_100;

/**
 * The reflective adapter factory; each class field it binds is a FieldEntry.
 */
public final class ReflectiveFactory {
    /**
     * A bound field: its JSON name and whether it is written out and read in.
     */
    public static class FieldEntry {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public FieldEntry(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }
}
