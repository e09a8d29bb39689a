/*
 * Shows one web page in a WebView, with an optional title bar, a progress bar and an error panel
 * that offers a retry. onCreate reads the url from the intent and adds any common parameters its
 * query lacks, placing them before the fragment. It then decides whether the title bar shows,
 * builds the views and loads the page. The ProgressWebView reports progress, titles, errors and
 * file-chooser requests back through the Callback methods, which update the views. A pending
 * file-chooser callback is held in a field from onShowFileChooser until onActivityResult answers
 * it. The Companion starts the activity with url, title and page id extras.
 */
package com.qihoo.webview;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import homepage_100.BaseActivity;
import homepage_100.CommonParams;
import kotlin.jvm.internal.DefaultConstructorMarker;
import homepage_100.LoadingView;
import homepage_100.ProgressWebView;
import homepage_100.R;
import homepage_100.Strings;

import java.util.Map;

public final class WebViewActivity extends BaseActivity implements ProgressWebView.Callback, View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onShowFileChooser and cleared once onActivityResult has replied, so each chooser
     * request is answered once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public LoadingView loadingView;
    public ContentLoadingProgressBar progressBar;
    public ImageView backButton;
    public TextView titleView;
    public ViewGroup container;
    public ProgressWebView webView;
    /**
     * Title from the intent. While it is empty, the page's own title fills the title view instead
     * (see onReceivedTitle).
     */
    public String title = "";
    /**
     * Final address: the intent url plus any missing common params. Retries reuse it.
     */
    public String url = "";
    public boolean showTitleBar = true;

    // Request code of the file chooser
    public final int fileChooserRequestCode = 10000;

    /**
     * Retry action of the loading view: it undoes what onReceivedError hid and loads the stored
     * url again.
     */
    public static final void onRetryClick(WebViewActivity activity, View view) {
        activity.webView.setVisibility(View.VISIBLE);
        activity.loadingView.reset();
        activity.loadPage();
    }

    @Override
    public void onProgressChanged(int progress) {
        // At 100 the bar is hidden rather than shown full. Any lower value makes it visible again,
        // so a new load brings it back.
        if (progress == 100) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or arriving with no pending callback, are passed over.
        if (requestCode == this.fileChooserRequestCode && this.filePathCallback != null) {
            Uri[] results = null;
            // A cancel or a missing intent leaves results null, which the WebView takes as no
            // files picked.
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    results = new Uri[itemCount];
                    for (int index = 0; index < itemCount; index++) {
                        results[index] = clipData.getItemAt(index).getUri();
                    }
                }
                // When both are present the data string wins. For example, a clip of three items
                // plus a data string yields one Uri, not three.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            ValueCallback<Uri[]> valueCallback = this.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(results);
            }
            // Cleared so a later result with the same code cannot reply a second time.
            this.filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and leaves the activity only at its start.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a url there is nothing to load, so the activity closes before any view or web
        // view is made. That is why onDestroy checks webView for null.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        String rawUrl = getIntent().getStringExtra("url");
        if (rawUrl == null) {
            rawUrl = "";
        }
        // Split off the fragment so common params go before it
        String fragment;
        StringBuilder sb;
        if (Strings.contains(rawUrl, "#", false, 2)) {
            int hashIndex = Strings.indexOf(rawUrl, "#", 0, false, 6);
            fragment = rawUrl.substring(hashIndex);
            sb = new StringBuilder(rawUrl.subSequence(0, hashIndex));
        } else {
            sb = new StringBuilder(rawUrl);
            fragment = "";
        }
        Map<String, String> params = CommonParams.getParams();
        boolean appendedQuery = false;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A param already in the url after either ? or & is left untouched. The check reads
            // rawUrl, fragment included.
            if (!Strings.contains(rawUrl, "&" + entry.getKey() + "=", false, 2) && !Strings.contains(rawUrl, "?" + entry.getKey() + "=", false, 2)) {
                if (!appendedQuery && !Strings.contains(sb, "?", false, 2)) {
                    sb.append("?" + entry.getKey() + "=" + entry.getValue());
                    appendedQuery = true;
                    continue;
                }
                sb.append("&" + entry.getKey() + "=" + entry.getValue());
            }
        }
        sb.append(fragment);
        this.url = sb.toString();
        this.showTitleBar = getIntent().getBooleanExtra("showTitleBar", true);
        String titleExtra = getIntent().getStringExtra("title");
        if (titleExtra == null) {
            titleExtra = "";
        }
        this.title = titleExtra;
        // The check runs on the final url, so a page link carrying showTitleBar=0 hides the bar
        // even when the extra asks for it.
        this.showTitleBar = this.showTitleBar && !"0".equals(Uri.parse(this.url).getQueryParameter("showTitleBar"));
        setContentView(R.layout.activity_webview);
        this.container = findViewById(R.id.webViewContainer);
        this.titleView = findViewById(R.id.tv_title);
        this.backButton = findViewById(R.id.back);
        this.progressBar = findViewById(R.id.loading_progressbar);
        if (this.showTitleBar) {
            this.titleView.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.backButton.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(this);
        this.titleView.setText(this.title);
        // Built in code rather than from the layout, and reports back to this activity through its
        // Callback methods.
        this.webView = new ProgressWebView(this, this);
        this.loadingView = new LoadingView(this, null, 2);
        this.loadingView.setRefreshListener(view -> onRetryClick(this, view));
        // Starts hidden and is shown only by onReceivedError.
        this.loadingView.setVisibility(View.GONE);
        this.container.addView(this.webView);
        this.container.addView(this.loadingView);
        this.webView.loadUrl(this.url);
    }

    @Override
    public void onDestroy() {
        WebView webView = this.webView;
        // Still null when onCreate closed early for a missing url.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        this.webView.onResume();
        super.onResume();
    }

    @Override
    public String getPageId() {
        String pageId = getIntent().getStringExtra("pageId");
        // Empty when the starter passed no page id.
        return pageId == null ? "" : pageId;
    }

    public final void loadPage() {
        this.webView.loadUrl(this.url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps the page for the error panel; onRetryClick swaps them back.
        this.webView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingView.showError();
    }

    @Override
    public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
        // Any load start, a retry included, removes the error panel.
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Intent intent;
        // Kept until onActivityResult hands it the chosen Uris.
        this.filePathCallback = valueCallback;
        if (fileChooserParams == null) {
            intent = null;
        } else {
            intent = fileChooserParams.createIntent();
        }
        // When the chooser params give no intent, any openable content of any type is offered.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), this.fileChooserRequestCode);
    }

    @Override
    public void onReceivedTitle(WebView view, String receivedTitle) {
        boolean isEmpty;
        if (receivedTitle == null || receivedTitle.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            // The page title is used only when the intent gave no title, and an empty page title
            // never blanks the view.
            if (TextUtils.isEmpty(this.title)) {
                this.titleView.setText(receivedTitle);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String pageUrl) {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Bit 4 and bit 8 of the mask fall back to a null title and page id
        public static void start$default(Companion companion, Context context, String url, String title, String pageId, int mask) {
            String titleArg;
            String pageIdArg = null;
            if ((mask & 4) != 0) {
                titleArg = null;
            } else {
                titleArg = title;
            }
            if ((mask & 8) == 0) {
                pageIdArg = pageId;
            }
            // Other mask bits are not read, so context and url always pass through. E.g. mask 12
            // starts with both title and page id null.
            companion.start(context, url, titleArg, pageIdArg);
        }

        public final void start(Context context, String url, String title, String pageId) {
            // The title extra is set even when null, and onCreate then reads it as empty. The page
            // id is added only when it is non-null.
            Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
            if (pageId != null) {
                intent.putExtra("pageId", pageId);
            }
            context.startActivity(intent);
        }
    }
}
