package homepage_100;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plug-in's screens: each names its page for event reports.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String getPageName() {
        return "";
    }

    public String getPageId() {
        return "";
    }

    public boolean isHomeActivity() {
        return false;
    }
}
