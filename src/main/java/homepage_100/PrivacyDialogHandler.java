package homepage_100;

import com.qihoo.appstore.lite.plugin.homepage.activity.PrivacyActivity;

/**
 * The consent screen's listener on the disagree dialog; the dialog reports and closes through its
 * activity.
 */
public final class PrivacyDialogHandler implements PrivacyDialog.Listener {
    public final PrivacyActivity activity;

    public PrivacyDialogHandler(PrivacyActivity activity) {
        this.activity = activity;
    }
}
