package homepage_100;

import android.os.Bundle;

/**
 * Reports a user event with its page and parameters to the log.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, String page, Bundle params) {
        LogUtils.d("EventTracker", event + " page=" + page + " params=" + params);
    }
}
