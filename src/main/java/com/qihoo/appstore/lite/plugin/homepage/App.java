/*
 * Sets up process-wide state when the application starts, before any activity runs: AppGlobals
 * gets the host environment and this Application, log utilities are initialized, and
 * ServiceLocator receives a HomepageDelegate.
 */
package com.qihoo.appstore.lite.plugin.homepage;

import android.app.Application;

import com.qihoo.manage.ClientInfoManager;

import homepage_100.AppGlobals;
import homepage_100.HomepageDelegate;
import homepage_100.HostEnvironment;
import homepage_100.ServiceLocator;

public final class App extends Application {
    public App() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.init(HostEnvironment.current, this);
        ClientInfoManager.initLogUtils();
        ServiceLocator.delegate = new HomepageDelegate();
    }
}
