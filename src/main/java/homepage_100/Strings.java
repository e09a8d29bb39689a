package homepage_100;

/**
 * Text search with Kotlin-style default masks: bit 2 takes the default of the third argument and
 * bit 4 the default of the fourth (start 0, case-sensitive).
 */
public final class Strings {
    private Strings() {
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        int start = (mask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        boolean anyCase = (mask & 4) == 0 && ignoreCase;
        String value = text.toString();
        for (int i = start; i <= value.length() - other.length(); i++) {
            if (value.regionMatches(anyCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return indexOf(text, other.toString(), 0, (mask & 2) == 0 && ignoreCase, 0) >= 0;
    }
}
