package homepage_100;

import com.qihoo.appstore.lite.plugin.homepage.activity.SettingActivity;
import com.qihoo.webview.WebViewActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Creates the settings list on first use: user agreement and privacy policy, each opening its page
 * as the consent screen's links do, then the log info.
 */
public final class SettingListInit implements Function0<List<SettingItem>> {
    private final SettingActivity activity;

    public SettingListInit(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<SettingItem> invoke() {
        String license = activity.getString(R.string.setting_license);
        String privacy = activity.getString(R.string.setting_privacy);
        return Arrays.asList(
                new SettingItem(license, () -> WebViewActivity.Companion.start(activity,
                        "https://app.example/html/protocol/license.html", license, "serviceContract")),
                new SettingItem(privacy, () -> WebViewActivity.Companion.start(activity,
                        "https://app.example/html/protocol/privacy_statement.html", privacy, "privacyPllicy")),
                new SettingItem(SettingActivity.logInfoOf(activity), null));
    }
}
