package homepage_100;

import com.qihoo.manage.ClientInfoManager;

/**
 * The version code of the platform that loads the plug-in (the host app), 0 without a host.
 */
public final class PlatformVersion {
    private PlatformVersion() {
    }

    public static int code() {
        String code = ClientInfoManager.getVersionCode();
        return code.isEmpty() ? 0 : Integer.parseInt(code);
    }
}
