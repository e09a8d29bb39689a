/*
 * Hosts the home screen. It draws under a transparent status bar, links a bottom navigation bar to
 * the main nav host fragment, and starts a self-update check when created. start launches it from
 * any Context; FLAG_ACTIVITY_NEW_TASK lets non-activity contexts such as the application start it.
 * isHomeActivity reports true to the BaseActivity base class.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qihoo.appstore.lite.plugin.homepage.R;

import homepage_100.AppGlobals;
import homepage_100.BaseActivity;
import homepage_100.Preconditions;
import homepage_100.SelfUpdateCallback;
import homepage_100.UpdateService;

public final class MainActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return "";
    }

    public MainActivity() {
    }

    public static final void start(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Window w = this.getWindow();
        View decorView = w.getDecorView();
        // Edge-to-edge layout: the window flag lets the app paint the status bar, here transparent.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);

        BottomNavigationView navView = this.findViewById(R.id.nav_view);
        Preconditions.checkNotNullExpressionValue(navView, "findViewById(R.id.nav_view)");
        Preconditions.checkNotNullParameter(this, "<this>");
        // The controller is looked up through the activity's views, so setContentView must run
        // first or the nav host fragment is not found.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        Preconditions.checkNotNullParameter(navView, "<this>");
        Preconditions.checkNotNullParameter(navController, "navController");
        // Selecting a bottom item navigates to the destination with the same id, and the current
        // destination keeps its item checked.
        NavigationUI.setupWithNavController(navView, navController);
        // A null tint list lets each icon keep its own drawable colors instead of the default
        // selected and unselected tint.
        navView.setItemIconTintList(null);
        SelfUpdateCallback callback = new SelfUpdateCallback(this);
        // The "server" setting switches the self-update check to the test host.
        String baseUrl = UpdateService.baseUrl(AppGlobals.context);
        // The endpoint is the base URL with "zsSpeedUpdateSelf" appended; the call is enqueued
        // with a callback built around this activity.
        UpdateService.api().checkUpdate(Preconditions.stringPlus(baseUrl, "zsSpeedUpdateSelf")).enqueue(callback);
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }
}
