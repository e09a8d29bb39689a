package homepage_100;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The plug-in's access to the host's service, to its own SharedPreferences files and to GIF
 * loading.
 */
public final class SpStore {
    public static final SpStore INSTANCE = new SpStore();

    private SpStore() {
    }

    /** A proxy over the binder the host handed in, or null when there is no host. */
    public RemoteService getService() {
        HostEnvironment host = AppGlobals.host;
        if (host == null || host.binder == null) {
            return null;
        }
        return new RemoteService.Stub.Proxy(host.binder);
    }

    public String getString(String file, Context context, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void putString(String file, Context context, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Loads an animated GIF into the view; a non-zero placeholder or error drawable is shown meanwhile. */
    public void loadGif(ImageView view, String url, int placeholder, int error) {
        Glide.with(view).asGif().load(url).placeholder(placeholder).error(error).into(view);
    }
}
