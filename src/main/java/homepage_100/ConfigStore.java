package homepage_100;

import android.content.Context;

/**
 * The plug-in's stored settings (SharedPreferences "config.conf"); "" when a key is not set.
 */
public final class ConfigStore {
    public static final String FILE = "config.conf";

    private ConfigStore() {
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }
}
