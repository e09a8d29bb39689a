/*
 * Builds a WebView that runs page scripts and exposes a JsBridge built over the same context and
 * view. Page-load, error, progress, title and file-chooser events all go to the one Callback given
 * at construction. Both anonymous clients capture that callback and no setter replaces it, so it
 * must be non-null before any page loads.
 */
package homepage_100;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on and the JsBridge exposed to page scripts as "JsBridge"; page
 * events go to its Callback.
 */
public class ProgressWebView extends WebView {
    public static final String JS_INTERFACE = "JsBridge";

    public interface Callback {
        void onProgressChanged(int progress);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedTitle(WebView view, String title);

        void onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);
    }

    public ProgressWebView(Context context, final Callback callback) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The bridge is registered inside the constructor, before any URL can be loaded, so
        // scripts on the first page already see it under JS_INTERFACE.
        addJavascriptInterface(new JsBridge(context, this), JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                callback.onProgressChanged(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                callback.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning true tells the WebView the chooser is handled, so the callback owns
                // filePathCallback and must eventually call onReceiveValue on it (null to cancel),
                // or the WebView won't open another chooser.
                callback.onShowFileChooser(view, filePathCallback, params);
                return true;
            }
        });
    }
}
