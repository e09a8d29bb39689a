package homepage_100;

import android.os.IBinder;

/**
 * What the host app hands the plug-in: current is set by the host before App.onCreate, and its
 * binder answers RemoteService calls.
 */
public final class HostEnvironment {
    public static HostEnvironment current;

    public final IBinder binder;

    public HostEnvironment(IBinder binder) {
        this.binder = binder;
    }
}
