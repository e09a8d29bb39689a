/*
 * Shows the settings screen through data binding. The constructor registers two lazily built
 * values, a SettingViewModel and the list of setting items, which are created on their first
 * getValue. onCreate inflates the layout, binds it, hands the view model to the binding and makes
 * the close button finish the activity. Static helpers return the item list and the log text for a
 * given activity, and start opens the screen from any context.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.qihoo.appstore.lite.plugin.homepage.R;

import homepage_100.AppGlobals;
import homepage_100.BaseActivity;
import homepage_100.BindingComponent;
import homepage_100.BindingUtil;
import homepage_100.DeviceInfo;
import homepage_100.KotlinSupport;
import homepage_100.LazyValue;
import homepage_100.LogUtils;
import homepage_100.Preconditions;
import homepage_100.SettingBinding;
import homepage_100.SettingListInit;
import homepage_100.SettingViewModel;
import homepage_100.SettingViewModelInit;

import java.util.List;

public final class SettingActivity extends BaseActivity {
    /**
     * Set in onCreate; reads made before then are guarded by uninitialized-property checks.
     */
    public SettingBinding dataBinding;
    public final LazyValue viewModel;
    public final LazyValue listItems;

    @Override
    public String getPageName() {
        return "setup";
    }

    public SettingActivity() {
        // Nothing is built here. Each initializer holds this activity and runs on the first
        // getValue, for example when onCreate hands the view model to the binding.
        this.viewModel = KotlinSupport.lazy(new SettingViewModelInit(this));
        this.listItems = KotlinSupport.lazy(new SettingListInit(this));
    }

    public static final List listItemsOf(SettingActivity activity) {
        return (List) activity.listItems.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindingComponent component = BindingUtil.defaultComponent;
        this.setContentView(R.layout.activity_setting);
        // The binding attaches to the views setContentView already added to the content view,
        // starting at child 0.
        ViewGroup content = this.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewDataBinding binding = BindingUtil.bindToAddedViews(component, content, 0, R.layout.activity_setting);
        Preconditions.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_setting)");
        this.dataBinding = (SettingBinding) binding;
        SettingBinding current = this.dataBinding;
        if (current == null) {
            Preconditions.throwUninitializedProperty("dataBinding");
            throw null;
        }

        // Reading viewModel builds the view model on first access; the binding then uses it for
        // the layout's expressions.
        current.setViewModel((SettingViewModel) this.viewModel.getValue());
        current = this.dataBinding;
        if (current == null) {
            Preconditions.throwUninitializedProperty("dataBinding");
            throw null;
        }

        current.closeButton.setOnClickListener(it -> onCloseClicked(this, it));
    }

    /**
     * Returns the device description followed by the log_tips text only when logging is enabled;
     * with logging off, the empty suffix leaves the summary unchanged.
     */
    public final String buildLogInfo() {
        String summary = DeviceInfo.describe();
        Object tips;
        if (LogUtils.isEnabled()) {
            tips = this.getString(R.string.log_tips);
        } else {
            tips = "";
        }

        return Preconditions.stringPlus(summary, tips);
    }

    public static final void onCloseClicked(SettingActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public static final void start(Context context) {
        // A null context falls back to the application, and a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context == null) {
            context = AppGlobals.application;
        }

        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static final String logInfoOf(SettingActivity activity) {
        return activity.buildLogInfo();
    }
}
