/*
 * Fetches the host app's client details through the remote service and keeps them in a static
 * cache that the getters read. getClientInfo calls METHOD_GET_CLIENT_INFO with the app id and
 * parses the KEY_HOST_RESULT string as JSON. It copies selected fields into a ClientInfo. If any
 * step fails, the cache stays null, so the next call tries again, and each getter returns an empty
 * string while nothing is cached. initLogUtils is separate: it asks the same service for real-time
 * log flags and hands them to LogUtils.
 */
package com.qihoo.manage;

import android.os.Bundle;

import homepage_100.AppConfig;
import homepage_100.ClientInfo;
import homepage_100.LogUtils;
import homepage_100.RemoteService;
import homepage_100.SpStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoManager {
    /**
     * Set only after a reply has been parsed. While it stays null, each getter queries the service
     * again, until one call succeeds.
     */
    public static ClientInfo clientInfo;

    /**
     * Like every getter here, yields an empty string when no client info can be obtained. A field
     * missing from the JSON reply is also empty, since optString returns "" for absent keys.
     */
    public static String getAndroidId() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.androidId : "";
    }

    public static ClientInfo getClientInfo() {
        if (clientInfo == null) {
            RemoteService remoteService = SpStore.INSTANCE.getService();
            Bundle bundle = null;
            if (remoteService != null) {
                try {
                    // Any error from the call, runtime ones included, is treated like a missing
                    // service: the bundle stays null and nothing gets cached.
                    bundle = remoteService.call("METHOD_GET_CLIENT_INFO", AppConfig.appId, new Bundle());
                } catch (Throwable unused) {
                    bundle = null;
                }
            }
            JSONObject json = null;
            if (bundle != null) {
                try {
                    // A reply whose result text is not valid JSON is dropped the same way, leaving
                    // the cache empty for a later retry.
                    json = new JSONObject(bundle.getString("KEY_HOST_RESULT"));
                } catch (JSONException unused2) {
                }
            }
            if (json != null) {
                // A partial reply is still cached, because absent keys simply become empty strings
                // on the new object.
                ClientInfo info = new ClientInfo();
                info.pkgName = json.optString("pkgName");
                info.versionCode = json.optString("version_code");
                info.versionName = json.optString("version_name");
                info.imei = json.optString("imei");
                info.imeiMd5 = json.optString("imei_md5");
                info.imei2 = json.optString("imei2");
                json.optString("model");
                json.optString("brand");
                json.optString("oem");
                json.optString("os");
                json.optString("channel");
                json.optString("sn");
                json.optString("apkChannel");
                json.optString("cpu");
                json.optString("abi");
                json.optString("abi2");
                json.optString("screenSize");
                json.optBoolean("is360Os");
                json.optBoolean("isSupportWebp");
                json.optBoolean("isTestHost");
                json.optString("status2");
                json.optString("vid");
                json.optString("pid");
                json.optDouble("lcdSize");
                info.androidId = json.optString("androidId");
                json.optString("buildId");
                json.optString("authGuideRomAdaptedStatus");
                json.optString("svnRelativeUrl");
                json.optString("svnRevision");
                json.optString("buildTaskId");
                info.oaid = json.optString("oaid");
                info.serialNum = json.optString("serialNum");
                clientInfo = info;
            }
        }
        return clientInfo;
    }

    public static String getIMEI() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.imei : "";
    }

    public static String getIMEI2() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.imei2 : "";
    }

    public static String getIMEIMd5() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.imeiMd5 : "";
    }

    public static String getOAID() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.oaid : "";
    }

    public static String getPkgName() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.pkgName : "";
    }

    public static String getSerialNum() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.serialNum : "";
    }

    public static String getVersionCode() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.versionCode : "";
    }

    public static String getVersionName() {
        ClientInfo clientInfo = getClientInfo();
        return clientInfo != null ? clientInfo.versionName : "";
    }

    /**
     * Unlike getClientInfo, nothing is cached here: each call queries the service again and
     * reconfigures LogUtils from the reply.
     */
    public static void initLogUtils() {
        Bundle bundle;
        RemoteService remoteService = SpStore.INSTANCE.getService();
        if (remoteService != null) {
            try {
                Bundle request = new Bundle();
                request.putString("GET_REALTIME_INFO_ITEM_KEY", "REALTIME_KEY_LOG");
                // The request names the log item, and the reply carries the three boolean flags
                // read below.
                bundle = remoteService.call("METHOD_GET_REALTIME_INFO", AppConfig.appId, request);
            } catch (Throwable th) {
                bundle = new Bundle();
            }
        } else {
            bundle = new Bundle();
        }
        // A null reply enables everything; an empty bundle disables everything
        LogUtils.configure(bundle != null ? bundle.getBoolean("REALTIME_KEY_LOG_IS_DEBUG") : true,
                bundle != null ? bundle.getBoolean("REALTIME_KEY_LOG_CAN_LOG") : true,
                bundle != null ? bundle.getBoolean("REALTIME_KEY_LOG_WRITE_FILE") : true);
    }

}
