/*
 * Tests LifeToolView, the weather, almanac and zodiac card on HomeFragment, against a
 * ContentServer built on stubs/server/data. setUp calls useAsProxy, builds a host activity and
 * sets the "server" preference. loadHome attaches a new HomeFragment and waits until its view
 * holds a LifeToolInfo. The tests check bound text and tap URLs, rebinding with an empty zodiac
 * URL and the zodiac picker's saved choice. They also cover the helpers appendParam, getIconRes
 * and createScoreDrawable.
 */
package com.qihoo.appstore.lite.plugin.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.LifeToolInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacModelKt;
import com.qihoo.appstore.lite.plugin.homepage.fragment.HomeFragment;

import homepage_100.ScoreStarDrawable;
import homepage_100.ZodiacEditDialog;

import host.MainLooper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LifeToolViewTest {
    private ContentServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer(new File("stubs/server/data"));
        server.useAsProxy();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The preference is written before any HomeFragment is attached, so each load made through
        // loadHome sees it.
        activity.getSharedPreferences("config.conf", Context.MODE_PRIVATE).edit().putString("server", "t").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LifeToolView loadHome() {
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment synchronously, but the card data arrives later, so the
        // test waits up to 10,000 ms for getMLifeToolInfo to become non-null.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertTrue("timed out", MainLooper.waitFor(() -> fragment.lifeToolView.getMLifeToolInfo() != null, 10_000));
        return fragment.lifeToolView;
    }

    private String tapUrl(LifeToolView view, int id) {
        view.findViewById(id).performClick();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        // A tap that starts nothing yields a null intent, which tapUrl reports as a null URL.
        return intent == null ? null : intent.getStringExtra("url");
    }

    @Test
    public void cardIsBoundFromServerDataAndTapsOpenTheirPages() {
        LifeToolView view = loadHome();
        assertEquals("Chaoyang", view.dataBinding.weatherSite.getText().toString());
        assertEquals("Sunny·Good", view.dataBinding.weatherDesc.getText().toString());
        assertEquals("Good for: travel, moving", view.dataBinding.calendarYi.getText().toString());
        assertEquals("Aries today", view.dataBinding.zodiacTitle.getText().toString());
        // The love score drawable is a ScoreStarDrawable whose score field holds 4 for this server
        // data.
        assertEquals(4f, ((ScoreStarDrawable) view.dataBinding.zodiacLoveScore.getDrawable()).score, 0f);

        // Logging is configured before the taps so that the weather tap's EventTracker line can be
        // read from ShadowLog.
        homepage_100.LogUtils.configure(false, true, false);
        assertTrue(tapUrl(view, R.id.weather_bg).startsWith("http://test.update.example/weather?from=card&user_city=1"));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("card=weather"));
        // Only the part before '?' is compared, because the rest of this URL's query is not pinned
        // down by the test.
        assertEquals("http://test.update.example/almanac", tapUrl(view, R.id.calendar_bg).split("\\?")[0]);
        assertTrue(tapUrl(view, R.id.zodiac_bg).startsWith("http://test.update.example/zodiac?zodiac=aries"));
    }

    @Test
    public void emptyUrlOnlyReports() {
        LifeToolView view = loadHome();
        LifeToolInfo info = view.getMLifeToolInfo();
        // copy replaces every zodiac field and leaves the last two empty; after bindData, the
        // zodiac tap starts no activity.
        ZodiacInfo zodiac = info.getZodiacInfo().copy("Leo", "leo", "1", "2", "3", "", "");
        view.bindData(info.copy(info.getWeatherInfo(), info.getCalendarInfo(), zodiac));
        assertNull(tapUrl(view, R.id.zodiac_bg));
    }

    @Test
    public void pickedSignIsSavedAndSentWithTheNextLoad() {
        ZodiacEditDialog dialog = new ZodiacEditDialog(activity);
        dialog.show();
        // The dialog fills its adapter asynchronously, and waiting for all 12 signs ensures that
        // position 4 exists before it is clicked.
        assertTrue("timed out", MainLooper.waitFor(() -> dialog.adapter.getCount() == 12, 10_000));
        ListView list = dialog.findViewById(R.id.zodiac_list);
        // Position 4 is Leo, so "leo" is saved in lite_data.conf, and the next loadHome returns a
        // "Leo today" title.
        list.performItemClick(null, 4, 4);
        assertEquals("leo", activity.getSharedPreferences("lite_data.conf", Context.MODE_PRIVATE).getString("zodiac", null));
        assertEquals("Leo today", loadHome().dataBinding.zodiacTitle.getText().toString());
    }

    @Test
    public void appendParamKeepsFragmentAndPicksSeparator() {
        LifeToolView view = new LifeToolView(activity);
        // appendParam inserts before any '#'. With no query it adds '?', and with one it adds '&'.
        // A '?' after '#' belongs to the fragment, so "a/b#/r?x=1" still gets '?'. A null param
        // returns the URL unchanged.
        assertEquals("a/b?p=1", view.appendParam("a/b", "p=1"));
        assertEquals("a/b?x=1&p=1#top", view.appendParam("a/b?x=1#top", "p=1"));
        assertEquals("a/b?p=1#/r?x=1", view.appendParam("a/b#/r?x=1", "p=1"));
        assertEquals("a/b#top", view.appendParam("a/b#top", null));
    }

    @Test
    public void unknownSignFallsBackToAriesAndBadScoreThrows() {
        // An unknown sign name maps to the aries icon instead of failing.
        assertEquals(R.mipmap.ic_zodiac_aries, ZodiacModelKt.getIconRes("ophiuchus"));
        assertEquals(R.mipmap.ic_zodiac_leo, ZodiacModelKt.getIconRes("leo"));
        // createScoreDrawable parses its argument as a number, so "five" throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> new LifeToolView(activity).createScoreDrawable("five"));
    }
}
