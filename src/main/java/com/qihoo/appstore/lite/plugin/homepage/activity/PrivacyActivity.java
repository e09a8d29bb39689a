/*
 * Shows the consent screen for the user agreement and the privacy policy. onCreate formats a
 * description that contains both document titles and turns each title into a bold, tappable link;
 * the link's LinkSpan opens the matching page in WebViewActivity. Agreeing stores consent in
 * shared preferences and sends an ACTION_EXIT_SAFE_MODE broadcast limited to this package. It then
 * requests permissions on API 23 and later, or goes straight to MainActivity on older versions.
 * The permission result for request code 1000 also ends in MainActivity. Disagreeing opens a
 * PrivacyDialog whose choices go to PrivacyDialogHandler, and every button press is logged through
 * trackClick.
 */
package com.qihoo.appstore.lite.plugin.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.webview.WebViewActivity;

import homepage_100.AppGlobals;
import homepage_100.BaseActivity;
import homepage_100.EventTracker;
import homepage_100.Preconditions;
import homepage_100.PrivacyDialog;
import homepage_100.PrivacyDialogHandler;
import homepage_100.Strings;

public final class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keys given to LinkSpan to say which document a tapped link opens; LinkSpan.onClick compares
     * against these same constants.
     */
    public static final String userAgreementKey = "user_agreement";
    public static final String privacyAgreementKey = "privacy_agreement";

    @Override
    public String getPageName() {
        return "contractPopup";
    }

    public PrivacyActivity() {
    }

    /**
     * Static entry that logs a button press on the given activity through its trackClick.
     */
    public static final void logClick(PrivacyActivity activity, String button) {
        activity.trackClick(button);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     */
    public static final void start(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        TextView tvPrivacyDesc = this.findViewById(R.id.privacy_desc);
        Button btnAgree = this.findViewById(R.id.btn_agree);
        TextView btnDisagree = this.findViewById(R.id.btn_disagree);
        String license = this.getString(R.string.privacy_license);
        Preconditions.checkNotNullExpressionValue(license, "getString(R.string.privacy_license)");
        String privacy = this.getString(R.string.privacy_privacy);
        Preconditions.checkNotNullExpressionValue(privacy, "getString(R.string.privacy_privacy)");
        String descFormat = this.getString(R.string.privacy_desc);
        Preconditions.checkNotNullExpressionValue(descFormat, "getString(R.string.privacy_desc)");
        // The description format takes the license title and the privacy title as its two
        // arguments, so both titles appear word for word in the result and can be located below.
        String format = String.format(descFormat, license, privacy);
        Preconditions.checkNotNullExpressionValue(format, "format(format, *args)");
        SpannableString spannableString = new SpannableString(format);
        // Each title is searched from position 0 of the formatted text. The link span and the bold
        // span share the found range.
        int licenseStart = Strings.indexOf(format, license, 0, false, 6);
        // Example: a title 8 characters long found at index 12 gives a span from 12 to 20, with
        // the end exclusive.
        int licenseEnd = licenseStart + license.length();
        spannableString.setSpan(new LinkSpan(userAgreementKey), licenseStart, licenseEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), licenseStart, licenseEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int privacyStart = Strings.indexOf(format, privacy, 0, false, 6);
        int privacyEnd = privacyStart + privacy.length();
        spannableString.setSpan(new LinkSpan(privacyAgreementKey), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrivacyDesc.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would be drawn but would not respond.
        tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // The activity is the listener for both buttons, and onClick tells them apart by view id.
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.btn_agree) {
            this.trackClick("agree");
            // Consent is stored before the broadcast and before leaving, so it stays recorded even
            // if the user then denies permissions.
            AppGlobals.context.getSharedPreferences("gxb.conf", Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_PRIVACY_AGREED", true).apply();
            // setPackage restricts the broadcast to this app's own package, so only its receivers
            // get the exit-safe-mode action.
            Intent pkgIntent = new Intent("ACTION_EXIT_SAFE_MODE");
            pkgIntent.setPackage(AppGlobals.context.getPackageName());
            AppGlobals.context.sendBroadcast(pkgIntent);
            // Runtime permissions exist only from API 23 (M). There, the move to MainActivity
            // waits for onRequestPermissionsResult, while older versions go on at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
                // Request code 1000 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 1000);
            } else {
                MainActivity.start(this);
                this.finish();
            }
        } else if (id != null && id == R.id.btn_disagree) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            String text = this.getString(R.string.disagree_dialog_desc);
            Preconditions.checkNotNullExpressionValue(text, "getString(R.string.disagree_dialog_desc)");
            Preconditions.checkNotNullParameter(text, "text");
            // The dialog's views must already exist; if contentView, or one of the buttons below,
            // is null, the call throws an uninitialized-property error.
            TextView contentView = dialog.contentView;
            if (contentView == null) {
                Preconditions.throwUninitializedProperty("mContentView");
                throw null;
            }
            contentView.setText(text);
            String positive = this.getString(R.string.disagree_dialog_positive);
            String negative = this.getString(R.string.disagree_dialog_negative);
            // A button label is changed only when its string resource resolved to non-null;
            // otherwise the dialog keeps its own text.
            if (positive != null) {
                Button positiveButton = dialog.positiveButton;
                if (positiveButton == null) {
                    Preconditions.throwUninitializedProperty("mPositiveButton");
                    throw null;
                }
                positiveButton.setText(positive);
            }

            if (negative != null) {
                TextView negativeButton = dialog.negativeButton;
                if (negativeButton == null) {
                    Preconditions.throwUninitializedProperty("mNegativeButton");
                    throw null;
                }
                negativeButton.setText(negative);
            }

            // PrivacyDialogHandler receives this activity and is set as the dialog's listener
            // before show, so button presses in the dialog reach it.
            PrivacyDialogHandler listener = new PrivacyDialogHandler(this);
            Preconditions.checkNotNullParameter(listener, "listener");
            dialog.listener = listener;
            dialog.show();
        }

    }

    /**
     * Each tracked click uses the event name ContractPopup_click, the page name contractPopup from
     * getPageName, and the button label under the "button" key, for example "agree".
     */
    public final void trackClick(String button) {
        Bundle params = new Bundle();
        params.putString("button", button);
        EventTracker.track("ContractPopup_click", this.getPageName(), params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, "permissions");
        Preconditions.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for request code 1000 moves on to MainActivity whether or not the permissions
        // were granted; grantResults is not inspected.
        if (requestCode == 1000) {
            MainActivity.start(this);
            this.finish();
        }

    }

    /**
     * Clickable span for one title. It keeps the key it was built with and, as an inner class,
     * reaches the enclosing activity to start the web page and to read strings.
     */
    public final class LinkSpan extends ClickableSpan {
        public final String text;

        public LinkSpan(String text) {
            super();
            Preconditions.checkNotNullParameter(PrivacyActivity.this, "this$0");
            Preconditions.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            Preconditions.checkNotNullParameter(widget, "widget");
            // The key picks the page: the user agreement or the privacy statement, each opened in
            // WebViewActivity with a title from the setting strings. Any other key does nothing.
            if (TextUtils.equals(this.text, PrivacyActivity.userAgreementKey)) {
                WebViewActivity.Companion.start(PrivacyActivity.this, "https://app.example/html/protocol/license.html",
                        getString(R.string.setting_license), "serviceContract");
            } else if (TextUtils.equals(this.text, PrivacyActivity.privacyAgreementKey)) {
                WebViewActivity.Companion.start(PrivacyActivity.this, "https://app.example/html/protocol/privacy_statement.html",
                        getString(R.string.setting_privacy), "privacyPllicy");
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Preconditions.checkNotNullParameter(ds, "ds");
            ds.setUnderlineText(false);
            ds.setColor(PrivacyActivity.this.getResources().getColor(R.color.theme_color));
        }
    }
}
