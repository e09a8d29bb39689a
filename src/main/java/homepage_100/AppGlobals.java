/*
 * Static references to the host environment and application, set together by init. context is the
 * application itself, so it outlives any activity.
 */
package homepage_100;

import android.app.Application;
import android.content.Context;

/**
 * The plug-in's globals, filled once in App.onCreate.
 */
public final class AppGlobals {
    public static Context context;
    public static Application application;
    public static HostEnvironment host;

    private AppGlobals() {
    }

    public static void init(HostEnvironment environment, Application app) {
        host = environment;
        application = app;
        context = app;
    }
}
