package homepage_100;

import java.util.List;

/**
 * What the settings screen shows: its list of items.
 */
public final class SettingViewModel {
    public final List<SettingItem> items;

    public SettingViewModel(List<SettingItem> items) {
        this.items = items;
    }
}
