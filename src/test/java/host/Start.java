package host;

import android.app.Application;

import com.qihoo.manage.ClientInfoManager;

import homepage_100.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the plug-in under Robolectric with the stand-in host and prints what it got from the
 * host. Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        HostStandIn host = new HostStandIn(app);
        host.logCanLog = true;
        host.load(app);
        System.out.println("client info: package " + ClientInfoManager.getPkgName() + ", version "
                + ClientInfoManager.getVersionName() + " (" + ClientInfoManager.getVersionCode() + "), androidId "
                + ClientInfoManager.getAndroidId() + ", serial " + ClientInfoManager.getSerialNum());
        System.out.println("log switches: debug " + LogUtils.isDebug + ", log " + LogUtils.canLog
                + ", file " + LogUtils.writeFile);
    }
}
