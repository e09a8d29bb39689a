/*
 * Shows the splash layout and then runs SplashLaunchTask as a coroutine in this activity's
 * lifecycleScope, so the task is cancelled if the activity is destroyed. splashDelayOf returns the
 * activity's fixed delay value of 1000.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.qihoo.appstore.lite.plugin.homepage.R;

import homepage_100.BaseActivity;
import homepage_100.KotlinSupport;
import homepage_100.SplashLaunchTask;

public final class SplashActivity extends BaseActivity {
    public final long splashDelay = 1000L;

    @Override
    public String getPageName() {
        return "splash";
    }

    public SplashActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // The launch task starts after the layout is set, in this activity's lifecycleScope.
        KotlinSupport.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SplashLaunchTask(this, null), 3, null);
    }

    public static final long splashDelayOf(SplashActivity activity) {
        return activity.splashDelay;
    }
}
