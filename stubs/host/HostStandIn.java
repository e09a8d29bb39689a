/*
 * Stand-in for the host app that loads this plug-in. It hands the plug-in a HostEnvironment whose
 * binder answers RemoteService calls: METHOD_GET_CLIENT_INFO with client info read from the
 * device, METHOD_GET_REALTIME_INFO for REALTIME_KEY_LOG with the host's own log switches.
 */
package host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import homepage_100.Hashes;
import homepage_100.HostEnvironment;
import homepage_100.RemoteService;

import org.json.JSONException;
import org.json.JSONObject;

public class HostStandIn extends RemoteService.Stub {
    public final Context context;
    /** The host's log settings, handed to the plug-in on METHOD_GET_REALTIME_INFO. */
    public boolean logIsDebug;
    public boolean logCanLog;
    public boolean logWriteFile;

    public HostStandIn(Context context) {
        this.context = context;
    }

    /** Loads the plug-in as the host does: hands in the environment, then runs its onCreate. */
    public void load(Application plugin) {
        HostEnvironment.current = new HostEnvironment(this);
        plugin.onCreate();
    }

    @Override
    public Bundle call(String method, String appId, Bundle args) {
        Bundle result = new Bundle();
        if ("METHOD_GET_CLIENT_INFO".equals(method)) {
            result.putString("KEY_HOST_RESULT", clientInfo().toString());
        } else if ("METHOD_GET_REALTIME_INFO".equals(method)
                && "REALTIME_KEY_LOG".equals(args.getString("GET_REALTIME_INFO_ITEM_KEY"))) {
            result.putBoolean("REALTIME_KEY_LOG_IS_DEBUG", logIsDebug);
            result.putBoolean("REALTIME_KEY_LOG_CAN_LOG", logCanLog);
            result.putBoolean("REALTIME_KEY_LOG_WRITE_FILE", logWriteFile);
        }
        return result;
    }

    public JSONObject clientInfo() {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String imei = imei();
            json.put("pkgName", context.getPackageName());
            json.put("version_code", String.valueOf(info.versionCode));
            json.put("version_name", info.versionName);
            json.put("imei", imei);
            json.put("imei_md5", imei.isEmpty() ? "" : Hashes.digest(imei));
            json.put("imei2", "");
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("oaid", "");
            json.put("serialNum", Build.SERIAL);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private String imei() {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
