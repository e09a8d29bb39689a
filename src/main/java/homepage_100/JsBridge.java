/*
 * Exposes methods to JavaScript in a WebView for closing the hosting activity, reading and writing
 * strings in the "lite_data.conf" preference store, and reporting device details as a JSON string.
 * The WebView argument is only null-checked; the bridge keeps the context alone, which every
 * method uses.
 */
package homepage_100;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final Context context;

    public JsBridge(Context context, WebView webView) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(webView, "webView");
        this.context = context;
    }

    @JavascriptInterface
    public final void close() {
        Context context = this.context;
        // Finishing works only when the context is an Activity; any other context makes close do
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public final String getData(String key) {
        Preconditions.checkNotNullParameter(key, "key");
        // A missing key reads as the empty-string default.
        String string = SpStore.INSTANCE.getString("lite_data.conf", this.context, key, "");
        Preconditions.checkExpressionValueIsNotNull(string, "getString(Const.SP_FILE, context, key, \"\")");
        return string;
    }

    @JavascriptInterface
    public final String getDeviceInfo() throws JSONException {
        // Seconds, not milliseconds; the same value feeds the signature and the unix_time field,
        // so the two match.
        long unixTime = System.currentTimeMillis() / 1000;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("m2", DeviceInfo.deviceMark2(this.context));
        jSONObject.put("version", DeviceInfo.versionName());
        // HarmonyCheck decides between the "harmony" and "android" labels.
        jSONObject.put("mobile_sys", HarmonyCheck.isHarmony() ? "harmony" : "android");
        jSONObject.put("model", DeviceInfo.model());
        jSONObject.put("mobile", DeviceInfo.brand());
        jSONObject.put("mobile_ver", Build.VERSION.SDK_INT);
        jSONObject.put("screen_resolution", DeviceInfo.getScreenResolution(this.context));
        // The ip field is always sent as an empty string.
        jSONObject.put("ip", "");
        // sign = hash of channel id, secret and the current unix time
        String hash = Hashes.digest("YOUR_CHANNEL_ID" + "YOUR_SIGN_SECRET" + unixTime);
        jSONObject.put("channel_id", "YOUR_CHANNEL_ID");
        jSONObject.put("unix_time", unixTime);
        jSONObject.put("sign", hash);
        return jSONObject.toString();
    }

    @JavascriptInterface
    public final boolean saveData(String key, String value) {
        Preconditions.checkNotNullParameter(key, "key");
        Preconditions.checkNotNullParameter(value, "value");
        SpStore.INSTANCE.putString("lite_data.conf", this.context, key, value);
        // Returns true after every write.
        return true;
    }
}
