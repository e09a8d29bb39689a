/*
 * Checks what ClientInfoManager, LogUtils, AppGlobals and ServiceLocator expose in three cases: a
 * loaded host, no host, and a host whose answer is not JSON. resetHost clears the static client
 * info and HostEnvironment, then reruns app.onCreate(), so every test starts from the no-host
 * state.
 */
package com.qihoo.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import homepage_100.AppGlobals;
import homepage_100.HostEnvironment;
import homepage_100.LogUtils;
import homepage_100.RemoteService;
import homepage_100.ServiceLocator;

import host.HostStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoManagerTest {
    private Application app;

    @Before
    public void resetHost() {
        app = RuntimeEnvironment.getApplication();
        ClientInfoManager.clientInfo = null;
        HostEnvironment.current = null;
        // onCreate runs with no HostEnvironment set, which is the state the no-host test asserts
        // on.
        app.onCreate();
    }

    @Test
    public void startWithHostGivesHostValuesAndSwitches() {
        // ANDROID_ID is set before the host loads so that getAndroidId can return it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        HostStandIn host = new HostStandIn(app);
        // The host's logCanLog and logWriteFile switches carry over into LogUtils.canLog and
        // writeFile, while isDebug stays false.
        host.logCanLog = true;
        host.logWriteFile = true;
        host.load(app);

        assertEquals(app, AppGlobals.application);
        assertTrue(ServiceLocator.delegate != null);
        assertFalse(LogUtils.isDebug);
        assertTrue(LogUtils.canLog);
        assertTrue(LogUtils.writeFile);
        assertEquals(app.getPackageName(), ClientInfoManager.getPkgName());
        assertEquals("1.0.0", ClientInfoManager.getVersionName());
        assertEquals("100", ClientInfoManager.getVersionCode());
        assertEquals("a1b2c3", ClientInfoManager.getAndroidId());
    }

    @Test
    public void noHostGivesEmptyValuesAndSwitchesOff() {
        // Without a host, each of these getters returns an empty string rather than null, and all
        // three log switches are off.
        assertEquals("", ClientInfoManager.getPkgName());
        assertEquals("", ClientInfoManager.getVersionName());
        assertEquals("", ClientInfoManager.getOAID());
        assertFalse(LogUtils.isDebug || LogUtils.canLog || LogUtils.writeFile);
    }

    @Test
    public void answerThatIsNotJsonLeavesClientInfoNull() {
        // For any method, this RemoteService stub answers with the text "not json" under
        // KEY_HOST_RESULT.
        HostEnvironment.current = new HostEnvironment(new RemoteService.Stub() {
            @Override
            public Bundle call(String method, String appId, Bundle args) {
                Bundle result = new Bundle();
                result.putString("KEY_HOST_RESULT", "not json");
                return result;
            }
        });
        // onCreate runs again so that the new environment is queried. The parse fails,
        // getClientInfo stays null and getIMEI falls back to an empty string.
        app.onCreate();

        assertNull(ClientInfoManager.getClientInfo());
        assertEquals("", ClientInfoManager.getIMEI());
    }
}
