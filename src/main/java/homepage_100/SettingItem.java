package homepage_100;

/**
 * A row of the settings list: its text and what a tap does (null: the row only shows its text).
 */
public final class SettingItem {
    public final String text;
    public final Runnable action;

    public SettingItem(String text, Runnable action) {
        this.text = text;
        this.action = action;
    }
}
