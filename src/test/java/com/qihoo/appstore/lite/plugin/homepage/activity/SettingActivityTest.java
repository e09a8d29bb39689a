/*
 * Opens SettingActivity through its static start method and checks its rows and close button. The
 * first two rows each open WebViewActivity with a URL, title and page id. The third row shows
 * DeviceInfo.describe(), with the log tips appended only when the host's logCanLog is on. open
 * loads a fresh host with the chosen log switch, starts from a plain Activity and builds
 * SettingActivity from the captured intent.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.webview.WebViewActivity;

import homepage_100.DeviceInfo;

import host.HostStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity open(boolean hostLogs) {
        HostStandIn host = new HostStandIn(app);
        host.logCanLog = hostLogs;
        // The host is reloaded on every call, so each activity sees the logCanLog value passed in.
        host.load(app);
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        SettingActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When started from an Activity context, the intent carries no FLAG_ACTIVITY_NEW_TASK; the
        // last test checks the Application case.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static TextView row(SettingActivity activity, int index) {
        // Rows are the direct children of settingList, in order: 0 is the agreement, 1 the privacy
        // policy and 2 the log info.
        return (TextView) activity.dataBinding.settingList.getChildAt(index);
    }

    @Test
    public void itemsOpenTheirPages() {
        SettingActivity activity = open(false);
        String[][] pages = {
                {"https://app.example/html/protocol/license.html", "User Agreement", "serviceContract"},
                {"https://app.example/html/protocol/privacy_statement.html", "Privacy Policy", "privacyPllicy"}};
        // Each row's text is checked, then the row is clicked and the next started intent is
        // matched against its {url, title, pageId} entry.
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i][1], row(activity, i).getText().toString());
            row(activity, i).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("url"));
            assertEquals(pages[i][1], page.getStringExtra("title"));
            assertEquals(pages[i][2], page.getStringExtra("pageId"));
        }
    }

    @Test
    public void logInfoHasTheTipsOnlyWhileTheHostLogs() {
        assertEquals(DeviceInfo.describe(), row(open(false), 2).getText().toString());
        SettingActivity logging = open(true);
        // The same row differs only by the log_tips string, which is appended after the device
        // description.
        assertEquals(DeviceInfo.describe() + app.getString(R.string.log_tips), row(logging, 2).getText().toString());
    }

    @Test
    public void closeFinishesAndStartFromTheApplicationIsANewTask() {
        SettingActivity activity = open(false);
        activity.dataBinding.closeButton.performClick();
        assertTrue(activity.isFinishing());

        // The Application is not an Activity, so this start needs FLAG_ACTIVITY_NEW_TASK; the mask
        // isolates that bit from any other flags.
        SettingActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
