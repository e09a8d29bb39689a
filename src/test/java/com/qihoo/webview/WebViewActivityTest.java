/*
 * Tests WebViewActivity as started through Companion.start with a URL, a title and the page id
 * "p1". It covers the common query parameters added to the URL, title bar and back handling,
 * progress and error views, the file chooser and the JsBridge exposed to pages. open builds the
 * activity from the captured intent. web returns the ShadowWebView, so tests can read loaded URLs
 * and drive the installed WebChromeClient and WebViewClient by hand. md5 gives lowercase hex
 * padded to 32 digits.
 */
package com.qihoo.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import homepage_100.JsBridge;
import homepage_100.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewActivity open(String url, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.Companion.start(from, url, title, "p1");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf(activity.webView);
    }

    private static String md5(String text) throws Exception {
        // %032x restores leading zeros that BigInteger drops, so a digest starting with byte 0x0f
        // prints as "0f..." and not "f...".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    @Test
    public void urlGetsEveryCommonParamBeforeTheFragment() throws Exception {
        // ANDROID_ID is set so that the "m" parameter can be checked as its MD5.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        String loaded = web(open("http://h.test/p#/tab", null)).getLastLoadedUrl();
        // The parameters go before the '#', so "#/tab" stays last. The second URL shows that a '?'
        // inside the fragment is not taken as the query.
        assertTrue(loaded, loaded.startsWith("http://h.test/p?os=") && loaded.endsWith("#/tab"));
        loaded = web(open("http://h.test/p#/tab?x=1", null)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://h.test/p?os=") && loaded.endsWith("#/tab?x=1"));
        Uri uri = Uri.parse(loaded);
        // getQueryParameterNames keeps the order of the URL, so this list fixes both the 16 names
        // and their order.
        assertEquals(Arrays.asList("os", "os_version", "vc", "v", "br", "md", "pkg", "ca1", "ca2", "m", "m2",
                "ch", "ppi", "dip", "scr_ori", "pvc"), new ArrayList<>(uri.getQueryParameterNames()));
        assertEquals(md5("a1b2"), uri.getQueryParameter("m"));
        assertEquals("official", uri.getQueryParameter("ch"));

        // A URL that already has a=1 and vc=7 keeps that single vc value and gains the other 15
        // names, for 17 in total, so existing keys are not duplicated.
        uri = Uri.parse(web(open("http://h.test/p?a=1&vc=7", null)).getLastLoadedUrl());
        assertEquals("1", uri.getQueryParameter("a"));
        assertEquals(Arrays.asList("7"), uri.getQueryParameters("vc"));
        assertEquals(17, uri.getQueryParameterNames().size());
    }

    @Test
    public void titleBarTitleAndBack() {
        // showTitleBar=0 in the URL hides both the title and the back button.
        WebViewActivity hidden = open("http://h.test/p?showTitleBar=0", "T");
        assertEquals(View.GONE, hidden.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.back).getVisibility());

        WebViewActivity given = open("http://h.test/p", "Given");
        // A title passed in at start wins over the page's title; only the untitled activity takes
        // "Page" from onReceivedTitle.
        web(given).getWebChromeClient().onReceivedTitle(given.webView, "Page");
        assertEquals("Given", ((TextView) given.findViewById(R.id.tv_title)).getText().toString());
        given.findViewById(R.id.back).performClick();
        assertTrue(given.isFinishing());

        WebViewActivity untitled = open("http://h.test/p", null);
        assertEquals(View.VISIBLE, untitled.findViewById(R.id.back).getVisibility());
        web(untitled).getWebChromeClient().onReceivedTitle(untitled.webView, "Page");
        assertEquals("Page", ((TextView) untitled.findViewById(R.id.tv_title)).getText().toString());
        // Back steps through the web history while canGoBack is true and finishes the activity
        // only once it is false.
        web(untitled).setCanGoBack(true);
        untitled.onBackPressed();
        assertEquals(1, web(untitled).getGoBackInvocations());
        assertFalse(untitled.isFinishing());
        web(untitled).setCanGoBack(false);
        untitled.onBackPressed();
        assertTrue(untitled.isFinishing());
    }

    @Test
    public void progressThenErrorThenRetry() {
        WebViewActivity activity = open("http://h.test/p", "T");
        WebChromeClient chrome = web(activity).getWebChromeClient();
        // The progress bar shows with the value at 40 and hides at 100.
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // A load error hides the web view and shows the loading view with its error state.
        web(activity).getWebViewClient().onReceivedError(activity.webView, -2, "offline", activity.url);
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingView.errorView.getVisibility());

        // about:blank is loaded first, so the URL check below proves that the retry reloads
        // activity.url and is not a leftover from the first load.
        activity.webView.loadUrl("about:blank");
        activity.loadingView.errorView.performClick();
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.errorView.getVisibility());
        assertEquals(activity.url, web(activity).getLastLoadedUrl());
        // onPageStarted for the reloaded URL hides the loading view.
        web(activity).getWebViewClient().onPageStarted(activity.webView, activity.url, null);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void fileChooserHandsThePickOrNullToThePage() {
        WebViewActivity activity = open("http://h.test/p", "T");
        ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda store the callback's value, since a lambda cannot
        // assign a local variable.
        Uri[][] got = new Uri[1][];
        // Returning true takes over the request; the activity then starts an ACTION_CHOOSER for
        // result with request code 10000.
        assertTrue(web(activity).getWebChromeClient().onShowFileChooser(activity.webView, v -> got[0] = v, null));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(10000, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://f/1")}, got[0]);

        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, v -> got[0] = v, null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void pageScriptsReachTheBridge() throws Exception {
        WebViewActivity activity = open("http://h.test/p", "T");
        JsBridge bridge = (JsBridge) web(activity).getJavascriptInterface("JsBridge");
        // saveData writes to lite_data.conf, so both getData and the preferences read "v" back.
        assertTrue(bridge.saveData("k", "v"));
        assertEquals("v", bridge.getData("k"));
        assertEquals("v", app.getSharedPreferences("lite_data.conf", 0).getString("k", null));

        JSONObject info = new JSONObject(bridge.getDeviceInfo());
        // sign is the MD5 of a fixed string followed by the unix_time the JSON reports, so the
        // test rebuilds it from that field.
        assertEquals(md5("YOUR_CHANNEL_IDYOUR_SIGN_SECRET" + info.getLong("unix_time")), info.getString("sign"));
        assertEquals("android", info.getString("mobile_sys"));
        // close() on the bridge finishes the activity that hosts the page.
        bridge.close();
        assertTrue(activity.isFinishing());
    }
}
