/*
 * Exercises MainActivity's bottom navigation and its update offer, download and install flow
 * against a ContentServer built on stubs/server/data. setUp clears the static client info, loads a
 * HostStandIn host and sets the "server" preference to "t". It also writes a 200,000-byte APK for
 * the server and calls useAsProxy. tearDown stops the server and clears the static host and client
 * fields, so later tests start empty. offeredUpdate is the shared way to build the activity and
 * wait for its UpdateDialog.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.UpgradeInfo;
import com.qihoo.manage.ClientInfoManager;

import homepage_100.ClientInfo;
import homepage_100.HostEnvironment;
import homepage_100.UpdateDialog;

import host.HostStandIn;
import host.MainLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ContentServer server;
    private Application app;
    private byte[] apkBytes;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so a value left by an earlier test would otherwise carry over into
        // this one.
        ClientInfoManager.clientInfo = null;
        new HostStandIn(app).load(app);
        // commit() writes synchronously, so the preference is stored before any activity is built.
        app.getSharedPreferences("config.conf", Context.MODE_PRIVATE).edit().putString("server", "t").commit();
        server = new ContentServer(new File("stubs/server/data"));
        server.apk = File.createTempFile("homepage", ".apk");
        apkBytes = new byte[200_000];
        // A non-zero byte at index 7 means the download check compares real content, not an
        // all-zero buffer that any zero-filled file of the same size would match.
        apkBytes[7] = 42;
        Files.write(server.apk.toPath(), apkBytes);
        server.useAsProxy();
        // FileProvider keeps each authority's roots; Robolectric gives every test new files dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection has to open it, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
        // These static fields are reset so that the next test does not inherit this host or this
        // client info.
        HostEnvironment.current = null;
        ClientInfoManager.clientInfo = null;
    }

    private UpdateDialog offeredUpdate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // If no UpdateDialog appears within 10,000 ms, the assertion fails here instead of the
        // cast on the next line throwing.
        assertTrue(MainLooper.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10_000));
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bottomNavigationSwitchesDestination() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.navigation_home, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerUpdateIsOfferedDownloadedAndInstalled() throws Exception {
        UpdateDialog dialog = offeredUpdate();
        assertEquals("New version", dialog.layoutUpdateDialogBinding.title.getText().toString());
        // The contents text arrives joined by a newline, and the button starts with the update_now
        // label.
        assertEquals("Faster start\nFixes", dialog.layoutUpdateDialogBinding.contents.getText().toString());
        assertEquals(app.getString(R.string.update_now), dialog.layoutUpdateDialogBinding.progressBar.getNormalText());

        // Clicking the progress bar starts the download. apkFile stays null until it is done, so
        // the test waits on it and then compares the saved bytes with those written in setUp.
        dialog.layoutUpdateDialogBinding.progressBar.performClick();
        assertTrue(MainLooper.waitFor(() -> dialog.apkFile != null, 10_000));
        assertArrayEquals(apkBytes, Files.readAllBytes(dialog.apkFile.toPath()));
        assertEquals(app.getString(R.string.update_install), dialog.layoutUpdateDialogBinding.progressBar.progressText);
        // The finished download starts an ACTION_VIEW intent with the APK MIME type and a content:
        // URI, which relies on the FileProvider cache cleared in setUp.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdateDialog.APK_MIME_TYPE, install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void failedDownloadSaysSoAndCanBeRetried() {
        // failDownload makes the first download fail. With force set, the dialog hides its cancel
        // button, as the GONE check below asserts.
        server.failDownload = true;
        server.force = true;
        UpdateDialog dialog = offeredUpdate();
        assertEquals(android.view.View.GONE, dialog.layoutUpdateDialogBinding.cancel.getVisibility());

        dialog.layoutUpdateDialogBinding.progressBar.performClick();
        String failed = app.getString(R.string.update_failed);
        // After a failure, the button's normal text becomes update_failed and no apkFile is kept.
        assertTrue(MainLooper.waitFor(() -> failed.equals(dialog.layoutUpdateDialogBinding.progressBar.getNormalText()), 10_000));
        assertNull(dialog.apkFile);

        // Clearing the flag and clicking the same button again shows that a failed download can be
        // retried.
        server.failDownload = false;
        dialog.layoutUpdateDialogBinding.progressBar.performClick();
        assertTrue(MainLooper.waitFor(() -> dialog.apkFile != null, 10_000));
    }

    @Test
    public void olderUpdateIsNotOffered() {
        // A vc of 0.9.0 is below the 1.0.0 version the loaded host reports, so no dialog should
        // appear and the 2,000 ms wait is expected to time out.
        server.vc = "0.9.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(MainLooper.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 2_000));
    }

    @Test
    public void canUseNeedsUrlAndVcAboveHostVersion() {
        // canUse compares vc with the static client versionName, so this test sets that field
        // directly instead of loading a host.
        ClientInfoManager.clientInfo = new ClientInfo();
        ClientInfoManager.clientInfo.versionName = "2.0.9";
        List<String> none = List.of();
        assertTrue(new UpgradeInfo("u", null, null, none, false, "t", "2.1.0").canUse());
        // 2.0.10 beats 2.0.9, so versions are compared part by part as numbers; as strings, "10"
        // would sort below "9".
        assertTrue(new UpgradeInfo("u", null, null, none, false, "t", "2.0.10").canUse());
        // An equal version is not newer. An empty url fails even with vc 3, and a null vc fails
        // even with a url.
        assertFalse(new UpgradeInfo("u", null, null, none, false, "t", "2.0.9").canUse());
        assertFalse(new UpgradeInfo("", null, null, none, false, "t", "3").canUse());
        assertFalse(new UpgradeInfo("u", null, null, none, false, "t", null).canUse());
    }
}
