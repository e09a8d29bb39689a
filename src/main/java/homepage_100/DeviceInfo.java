package homepage_100;

import com.qihoo.manage.ClientInfoManager;

/**
 * Device and app facts for requests, pages and the settings screen.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The host app's version name as the host reported it, "" without a host. */
    public static String getHostVersionName() {
        return ClientInfoManager.getVersionName();
    }
}
