package homepage_100;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.qihoo.manage.ClientInfoManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device and app facts for requests, pages and the settings screen.
 */
public final class DeviceInfo {
    /** The device's CPU ABIs, URL-encoded once by DeviceParams. */
    public static String cpuAbi;
    public static String cpuAbi2;

    private DeviceInfo() {
    }

    /** The host app's version name as the host reported it, "" without a host. */
    public static String getHostVersionName() {
        return ClientInfoManager.getVersionName();
    }

    /** A short summary for the settings screen: device, Android version, plug-in and host versions, one a line. */
    public static String describe() {
        return "Device: " + brand() + " " + model()
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nPlug-in: " + versionName() + " (" + versionCode() + ")"
                + "\nHost: " + getHostVersionName();
    }

    /** The plug-in's own version code, from its package info. */
    public static int versionCode() {
        return packageInfo().versionCode;
    }

    /** The plug-in's own version name, from its package info. */
    public static String versionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = AppGlobals.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String brand() {
        return Build.BRAND;
    }

    public static String model() {
        return Build.MODEL;
    }

    /** The device's mark: its Android ID, "" when it has none. */
    public static String deviceMark(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** The second mark: a digest of the IMEI the host reported, the device's mark and its serial. */
    public static String deviceMark2(Context context) {
        return Hashes.digest(ClientInfoManager.getIMEI() + deviceMark(context) + Build.SERIAL);
    }

    /** The channel the plug-in was shipped on (manifest meta-data "channel"), URL-encoded when asked. */
    public static String channel(Context context, boolean urlEncoded) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String channel = metaData == null ? "" : metaData.getString("channel", "");
            return urlEncoded ? URLEncoder.encode(channel, "utf-8") : channel;
        } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's density in dots per inch. */
    public static String ppi(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /** The screen's resolution in pixels, width x height. */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static float dip(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The screen's orientation, a Configuration.ORIENTATION_* value. */
    public static int screenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
