/*
 * Builds the upgrade dialog from UpgradeInfo and runs one download at a time. Tapping the progress
 * button enqueues an OkHttp download whose FileDownloader reports back through the
 * DownloadListener methods. A finished file is kept in apkFile, so later taps install it again
 * without downloading. A failure resets the flag, so the next tap retries. Installing shares the
 * file through this app's FileProvider.
 */
package homepage_100;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.UpgradeInfo;

import java.io.File;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Offers an upgrade: ok downloads the APK, showing the progress on the button, then starts its
 * install; a forced upgrade has no cancel and can't be dismissed.
 */
public final class UpdateDialog extends Dialog implements DownloadListener, View.OnClickListener {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public final UpgradeInfo upgradeInfo;
    public final LayoutUpdateDialogBinding layoutUpdateDialogBinding;
    public File apkFile;
    public boolean downloading;

    public UpdateDialog(Context context, UpgradeInfo upgradeInfo) {
        super(context, R.style.transparent_dialog);
        this.upgradeInfo = upgradeInfo;
        layoutUpdateDialogBinding = (LayoutUpdateDialogBinding) BindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_update_dialog, null, false);
        setContentView(layoutUpdateDialogBinding.getRoot());
        LayoutUpdateDialogBinding binding = layoutUpdateDialogBinding;
        binding.title.setText(upgradeInfo.getTitle());
        // Joins the content lines one per row; a null list shows empty text.
        binding.contents.setText(TextUtils.join("\n",
                upgradeInfo.getContents() == null ? Collections.emptyList() : upgradeInfo.getContents()));
        String okText = upgradeInfo.getOkText();
        String cancelText = upgradeInfo.getCancelText();
        binding.progressBar.setNormalText(okText != null ? okText : context.getString(R.string.update_now));
        binding.cancel.setText(cancelText != null ? cancelText : context.getString(R.string.update_next));
        binding.cancel.setVisibility(upgradeInfo.getForce() ? View.GONE : View.VISIBLE);
        // A forced upgrade also ignores back presses and outside taps, not only the hidden cancel
        // button.
        setCancelable(!upgradeInfo.getForce());
        binding.progressBar.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The order matters: cancel always closes, a downloaded file is installed before anything
        // else, and the downloading flag keeps repeated taps from starting parallel downloads.
        if (view == layoutUpdateDialogBinding.cancel) {
            dismiss();
        } else if (apkFile != null) {
            install(apkFile);
        } else if (!downloading) {
            downloading = true;
            Request request = new Request.Builder().url(upgradeInfo.getApkDownloadUrl()).build();
            new OkHttpClient().newCall(request).enqueue(new FileDownloader(false, this, null, "update"));
        }
    }

    @Override
    public void onStarted() {
        layoutUpdateDialogBinding.progressBar.setProgress(0);
    }

    @Override
    public void onFailed() {
        downloading = false;
        layoutUpdateDialogBinding.progressBar.setNormalText(getContext().getString(R.string.update_failed));
        layoutUpdateDialogBinding.progressBar.setProgress(-1);
    }

    @Override
    public void onFinished(File file) {
        downloading = false;
        apkFile = file;
        layoutUpdateDialogBinding.progressBar.setProgress(100);
        install(file);
    }

    public void install(File file) {
        Context context = getContext();
        // The authority is this package name plus ".fileprovider" and must match a provider
        // declared for this app. FLAG_GRANT_READ_URI_PERMISSION lets the installer read the
        // content URI, and NEW_TASK allows starting from a non-activity context.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
