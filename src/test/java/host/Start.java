/*
 * Runs the plug-in end to end under Robolectric and prints what each screen shows. It first loads
 * the host environment with logging on and prints the client info and log switches. It then starts
 * the content server as the JVM's HTTP proxy with a 64 KiB APK and sets the "server" preference to
 * "t". The run walks from splash through consent to the main screen, waits for the home card and
 * the update dialog, and starts the download. The server is stopped in a finally block whatever
 * happens.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.activity.SplashActivity;
import com.qihoo.appstore.lite.plugin.homepage.view.LifeToolView;
import com.qihoo.manage.ClientInfoManager;

import homepage_100.LogUtils;
import homepage_100.UpdateDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/**
 * Starts the plug-in under Robolectric as a user does, with the stand-in host and the stand-in
 * server, and prints what each screen shows. Run with:
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostStandIn host = new HostStandIn(app);
        // Set before load, so the value is already in place when the plug-in's onCreate runs.
        host.logCanLog = true;
        host.load(app);
        System.out.println("client info: package " + ClientInfoManager.getPkgName() + ", version "
                + ClientInfoManager.getVersionName() + " (" + ClientInfoManager.getVersionCode() + "), androidId "
                + ClientInfoManager.getAndroidId() + ", serial " + ClientInfoManager.getSerialNum());
        System.out.println("log switches: debug " + LogUtils.isDebug + ", log " + LogUtils.canLog
                + ", file " + LogUtils.writeFile);

        // The path is relative, so the test has to run from the project root.
        ContentServer server = new ContentServer(new File("stubs/server/data"));
        server.apk = File.createTempFile("homepage-update", ".apk");
        // 64 × 1024 = 65536 zero bytes, the length the final line should report.
        Files.write(server.apk.toPath(), new byte[64 * 1024]);
        // Plain-http requests to the app's test host reach this server through the JVM proxy
        // properties.
        server.useAsProxy();
        // commit writes the value synchronously, so it is stored before the first activity starts.
        app.getSharedPreferences("config.conf", Context.MODE_PRIVATE).edit().putString("server", "t").commit();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            System.out.println("splash: " + app.getString(R.string.app_name));
            // Moves the main looper one second ahead, so work posted by the splash in that time
            // runs. next then expects that work to have started an activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

            Activity privacy = next(app);
            System.out.println("consent: " + ((TextView) privacy.findViewById(R.id.privacy_desc)).getText());
            privacy.findViewById(R.id.btn_agree).performClick();
            // Delivers a permission result with no entries; next below expects this to start the
            // main activity.
            privacy.onRequestPermissionsResult(1000, new String[0], new int[0]);

            Activity main = next(app);
            Menu menu = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
            System.out.println("main: tabs " + menu.getItem(0).getTitle() + " | " + menu.getItem(1).getTitle());
            LifeToolView card = main.findViewById(R.id.life_tool);
            // Waits up to 10 s for both the card data and the update dialog. The result is not
            // checked, so the lines below run even on timeout.
            MainLooper.waitFor(() -> card.getMLifeToolInfo() != null && ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10_000);
            System.out.println("home card: " + card.dataBinding.weatherSite.getText() + " " + card.dataBinding.weatherTemperature.getText()
                    + " " + card.dataBinding.weatherDesc.getText() + "; " + card.dataBinding.calendarLunar.getText()
                    + "; " + card.dataBinding.zodiacTitle.getText());
            UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            System.out.println("update dialog: " + dialog.layoutUpdateDialogBinding.title.getText() + " - "
                    + dialog.layoutUpdateDialogBinding.contents.getText().toString().replace('\n', ' ') + " ["
                    + dialog.layoutUpdateDialogBinding.progressBar.getNormalText() + "] ["
                    + dialog.layoutUpdateDialogBinding.cancel.getText() + "]");
            // The click starts the download; the wait below polls until the dialog holds the file.
            dialog.layoutUpdateDialogBinding.progressBar.performClick();
            MainLooper.waitFor(() -> dialog.apkFile != null, 10_000);
            // Prints the next started activity, or null when no install was started.
            System.out.println("downloaded " + dialog.apkFile.length() + " bytes; install: " + shadowOf(app).getNextStartedActivity());
        } finally {
            // stop also clears the proxy properties, so later requests in this JVM are not sent to
            // the closed port.
            server.stop();
        }
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call moves on to the
     * following start. The intent must name a component, or this throws.
     */
    private static Activity next(Application app) throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
