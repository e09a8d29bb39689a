/*
 * Home-page card view that shows weather, almanac and zodiac tiles from a LifeToolInfo and turns
 * taps on them into tracked events and web-page launches. bindData must run first: it stores the
 * info, hands it to the data binding, loads the weather icon and builds the three zodiac score
 * drawables. onClick later reads the stored info to pick each tile's jump URL, adds query
 * parameters with appendParam, and opens a WebViewActivity or the zodiac edit dialog.
 */
package com.qihoo.appstore.lite.plugin.homepage.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.CalendarInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.LifeToolInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.WeatherInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacInfo;
import com.qihoo.webview.WebViewActivity;

import homepage_100.BindingUtil;
import homepage_100.LayoutLifeToolBinding;
import homepage_100.Preconditions;
import homepage_100.ScoreStarDrawable;
import homepage_100.SpStore;
import homepage_100.EventTracker;
import homepage_100.Strings;
import homepage_100.UrlImageView;
import homepage_100.ZodiacEditDialog;

/**
 * @desc 首页生活工具卡片
 */
public final class LifeToolView extends FrameLayout implements View.OnClickListener {

    /**
     * Set by bindData or the setter and read by onClick; while it is null, tile taps still send
     * the tracking event but open no page.
     */
    public LifeToolInfo mLifeToolInfo;

    public LayoutLifeToolBinding dataBinding;

    public LifeToolView(Context context) {
        this(context, null);
    }

    public LifeToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates layout_life_tool attached to this FrameLayout and registers this view as the
        // binding's click listener, so tile taps arrive in onClick.
        dataBinding = (LayoutLifeToolBinding) BindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_life_tool, this, true);
        dataBinding.setClickListener(this);
    }

    public final void bindData(LifeToolInfo lifeToolInfo) {
        Preconditions.checkNotNullParameter(lifeToolInfo, "lifeToolInfo");
        mLifeToolInfo = lifeToolInfo;
        dataBinding.setLifeToolInfo(lifeToolInfo);


        ImageView weatherImageView = dataBinding.weatherIcon;
        // getWeatherInfo() and getZodiacInfo() are dereferenced here without null checks, so both
        // must be present in the bound info; onClick, by contrast, tests them.
        String icon = lifeToolInfo.getWeatherInfo().getIcon();
        if (!TextUtils.isEmpty(icon)) {
            // A UrlImageView loads the URL itself; a plain ImageView is loaded here, GIFs through
            // SpStore and anything else as a Glide bitmap.
            if (weatherImageView instanceof UrlImageView) {
                ((UrlImageView) weatherImageView).setImageByUrl(icon);
            } else {
                try {
                    // Lower-casing is only for the extension test, so "ICON.GIF" counts as a GIF,
                    // while the unchanged icon string is what gets loaded.
                    String imageUrl = icon.toLowerCase();
                    boolean isGif = imageUrl.endsWith(".gif");
                    if (isGif) {
                        SpStore.INSTANCE.loadGif(weatherImageView, icon, 0, 0);
                    } else {
                        ColorDrawable placeholder = new ColorDrawable(0x99E8E8E8);
                        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder);
                        Glide.with(weatherImageView).asBitmap().load(icon).apply(options).into(weatherImageView);
                    }
                } catch (OutOfMemoryError e) {
                    // Running out of memory while starting the load makes Glide clear its memory
                    // caches instead of letting the error propagate; the load is not retried.
                    Glide.get(weatherImageView.getContext()).onLowMemory();
                }
            }
        }
        dataBinding.zodiacTitle.setText(String.format(getContext().getString(R.string.zodiac_title), lifeToolInfo.getZodiacInfo().getName()));

        // Each score string is parsed by createScoreDrawable, so a null or non-numeric score makes
        // bindData throw.
        dataBinding.zodiacLoveScore.setImageDrawable(createScoreDrawable(lifeToolInfo.getZodiacInfo().getLoveScore()));
        dataBinding.zodiacCauseScore.setImageDrawable(createScoreDrawable(lifeToolInfo.getZodiacInfo().getCauseScore()));
        dataBinding.zodiacFortuneScore.setImageDrawable(createScoreDrawable(lifeToolInfo.getZodiacInfo().getFortuneScore()));
    }

    public final LifeToolInfo getMLifeToolInfo() {
        return mLifeToolInfo;
    }

    public final void setMLifeToolInfo(LifeToolInfo lifeToolInfo) {
        mLifeToolInfo = lifeToolInfo;
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches none of the branches below.
        Integer id = view == null ? null : view.getId();

        if (id != null && id == R.id.weather_bg) {
            Bundle bundle = new Bundle();
            bundle.putString("card", "weather");
            // The tracking event is sent before the jump URL is checked, so it is logged even when
            // no page opens.
            EventTracker.track("tool_click", null, bundle);
            String jumpUrl = null;

            if (mLifeToolInfo != null) {
                WeatherInfo weatherInfo = mLifeToolInfo.getWeatherInfo();
                if (weatherInfo != null) {
                    jumpUrl = weatherInfo.getJumpUrl();
                }
            }

            if (!(jumpUrl == null || jumpUrl.length() == 0)) {
                // Inserts user_city=1 ahead of any fragment, e.g. "/w?d=1#now" becomes
                // "/w?d=1&user_city=1#now".
                String url = appendParam(jumpUrl, "user_city=1");
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Context context = this.getContext();
                Preconditions.checkNotNullExpressionValue(context, "context");
                WebViewActivity.Companion.start$default(companion, context, url, null, "weatherDetail", 4);
            }
        } else if (id != null && id == R.id.calendar_bg) {
            Bundle bundle = new Bundle();
            bundle.putString("card", "almanac");
            EventTracker.track("tool_click", null, bundle);
            String jumpUrl = null;

            if (mLifeToolInfo != null) {
                CalendarInfo calendarInfo = mLifeToolInfo.getCalendarInfo();
                if (calendarInfo != null) {
                    jumpUrl = calendarInfo.getJumpUrl();
                }
            }

            if (!(jumpUrl == null || jumpUrl.length() == 0)) {
                // With a null param, appendParam returns the almanac URL unchanged.
                String url = appendParam(jumpUrl, null);
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Context context = this.getContext();
                Preconditions.checkNotNullExpressionValue(context, "context");
                WebViewActivity.Companion.start$default(companion, context, url, null, "almanacDetail", 4);
            }
        } else if (id != null && id == R.id.zodiac_bg) {
            Bundle bundle = new Bundle();
            bundle.putString("card", "zodia");
            EventTracker.track("tool_click", null, bundle);

            String jumpUrl = null;
            if (mLifeToolInfo != null) {
                ZodiacInfo zodiacInfo = mLifeToolInfo.getZodiacInfo();
                if (zodiacInfo != null) {
                    jumpUrl = zodiacInfo.getJumpUrl();
                }
            }

            if (!(jumpUrl == null || jumpUrl.length() == 0)) {
                // The sign's English name is joined with a literal "?zodiac=" rather than through
                // appendParam, e.g. "/z" with enName "leo" gives "/z?zodiac=leo".
                String url = jumpUrl + "?zodiac=" + (mLifeToolInfo == null ? null : (mLifeToolInfo.getZodiacInfo() == null ? null : mLifeToolInfo.getZodiacInfo().getEnName()));
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Context context = this.getContext();
                Preconditions.checkNotNullExpressionValue(context, "context");
                WebViewActivity.Companion.start$default(companion, context, url, null, "zodiaDetail", 4);
            }
        } else if (id != null && id == R.id.zodiac_edit) {
            // The edit tile needs no bound info or jump URL; it only shows ZodiacEditDialog and
            // sends no tracking event.
            Context context = this.getContext();
            Preconditions.checkNotNullExpressionValue(context, "context");
            (new ZodiacEditDialog(context)).show();
        }
    }

    /**
     * Parses the score with Float.parseFloat and passes it with 2.5f to ScoreStarDrawable; a null
     * score throws NullPointerException, and text such as "" or "high" throws
     * NumberFormatException.
     */
    public final ScoreStarDrawable createScoreDrawable(String score) {
        return new ScoreStarDrawable(getContext(), Float.parseFloat(score), 2.5f);
    }


    /**
     * Returns resUrl untouched for a null or empty param; otherwise it splits off the fragment,
     * appends the param after '?' or '&', and re-attaches the fragment, so "/p#top" with "a=1"
     * gives "/p?a=1#top".
     */
    public final String appendParam(String resUrl, String param) {
        if (TextUtils.isEmpty(param)) {
            return resUrl;
        }

        // 参数插入到锚点之前
        String topicHash = "";
        StringBuilder sb;

        // Everything from the located '#' onward is held aside so the parameter lands in the query
        // rather than after the '#'; without a '#', topicHash stays empty and the final append
        // adds nothing.
        if (Strings.contains(resUrl, "#", false, 2)) {
            int topicIndex = Strings.indexOf(resUrl, "#", 0, false, 6);
            topicHash = resUrl.substring(topicIndex);
            Preconditions.checkNotNullExpressionValue(topicHash, "this as java.lang.String).substring(startIndex)");
            sb = new StringBuilder(resUrl.subSequence(0, topicIndex));
        } else {
            sb = new StringBuilder(resUrl);
        }

        // Only a '?' ahead of the fragment starts the query.
        if (!Strings.contains(sb, "?", false, 2)) {
            sb.append(Preconditions.stringPlus("?", param));
        } else {
            sb.append(Preconditions.stringPlus("&", param));
        }

        sb.append(topicHash);
        String result = sb.toString();
        Preconditions.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }
}
