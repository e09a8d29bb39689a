package homepage_100;

import com.qihoo.appstore.lite.plugin.homepage.activity.SettingActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Creates the settings screen's view model on first use, over the screen's list items.
 */
public final class SettingViewModelInit implements Function0<SettingViewModel> {
    private final SettingActivity activity;

    public SettingViewModelInit(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SettingViewModel invoke() {
        return new SettingViewModel((List<SettingItem>) SettingActivity.listItemsOf(activity));
    }
}
