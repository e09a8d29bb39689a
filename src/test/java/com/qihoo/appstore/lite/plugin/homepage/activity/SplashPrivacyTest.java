/*
 * Covers the consent flow. SplashActivity waits, then routes to PrivacyActivity or MainActivity
 * according to the stored KEY_PRIVACY_AGREED flag. PrivacyActivity shows bold, clickable links;
 * agreeing stores consent, sends a broadcast and asks for permissions. Disagreeing confirms
 * through a PrivacyDialog. Under Robolectric the main looper advances only when the test idles it,
 * so each delay in the code passes only at those points.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.webview.WebViewActivity;

import homepage_100.PrivacyDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent routeFromSplash(boolean agreed) {
        // Mode 4 is Context.MODE_MULTI_PROCESS. The flag is written to the same gxb.conf file and
        // key that the agree test reads back.
        app.getSharedPreferences("gxb.conf", 4).edit().putBoolean("KEY_PRIVACY_AGREED", agreed).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 500 ms nothing has started yet, so the splash delay is longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The second 500 ms idle reaches the delay, so it is at most 1,000 ms, and by then the
        // splash has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByConsentAfterItsDelay() {
        assertEquals(PrivacyActivity.class.getName(), routeFromSplash(false).getComponent().getClassName());
        // Two routes can run in one test because each call overwrites the flag before it builds a
        // new splash.
        assertEquals(MainActivity.class.getName(), routeFromSplash(true).getComponent().getClassName());
    }

    @Test
    public void linksAreBoldAndOpenTheirPages() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.privacy_desc)).getText();
        String license = activity.getString(R.string.privacy_license);
        // The link is found at its string's first index in the rendered text, and both the bold
        // StyleSpan and the LinkSpan must cover that range.
        int start = text.toString().indexOf(license);
        StyleSpan[] bold = text.getSpans(start, start + license.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        PrivacyActivity.LinkSpan[] links = text.getSpans(start, start + 1, PrivacyActivity.LinkSpan.class);
        // The span's onClick is called directly instead of simulating a touch on the TextView.
        links[0].onClick(activity.findViewById(R.id.privacy_desc));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/html/protocol/license.html", page.getStringExtra("url"));
        assertEquals("serviceContract", page.getStringExtra("pageId"));
    }

    @Test
    public void agreeStoresConsentAsksPermissionsThenOpensMain() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.btn_agree).performClick();

        assertTrue(app.getSharedPreferences("gxb.conf", 4).getBoolean("KEY_PRIVACY_AGREED", false));
        // Agreeing sends an ACTION_EXIT_SAFE_MODE broadcast that is limited to this app's package.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("ACTION_EXIT_SAFE_MODE", broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getPackage());
        // Three permissions are requested at once with request code 1000, and the result callback
        // below answers with the same code.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        // Empty permission and grant arrays still lead to MainActivity, so the route does not
        // depend on what was granted.
        activity.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeDialogPositiveStaysNegativeExits() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.btn_disagree).performClick();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.disagree_dialog_desc), dialog.contentView.getText().toString());
        // The positive button only dismisses the dialog; the second round shows that the negative
        // button finishes the activity.
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_disagree).performClick();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
