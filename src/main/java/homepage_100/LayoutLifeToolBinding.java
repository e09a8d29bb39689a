/*
 * Holds the life-tool layout's views, each looked up once by id under the given root.
 * setClickListener gives one listener to the weather, calendar and zodiac backgrounds and the edit
 * button, so the listener must tell them apart by view id. setLifeToolInfo fills only the weather
 * and calendar texts. The weather icon, zodiac title and score images are held but not set here.
 */
package homepage_100;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.CalendarInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.LifeToolInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.WeatherInfo;

/**
 * Binding of layout_life_tool: the click listener goes to the three cards and the edit button, and
 * the info fills the weather and almanac texts.
 */
public final class LayoutLifeToolBinding extends ViewDataBinding {
    public final ImageView weatherIcon;
    public final TextView weatherSite;
    public final TextView weatherTemperature;
    public final TextView weatherDesc;
    public final TextView calendarLunar;
    public final TextView calendarYi;
    public final TextView calendarJi;
    public final TextView zodiacTitle;
    public final ImageView zodiacLoveScore;
    public final ImageView zodiacCauseScore;
    public final ImageView zodiacFortuneScore;

    /**
     * A view whose id is absent from root leaves its field null.
     */
    public LayoutLifeToolBinding(View root) {
        super(root);
        weatherIcon = root.findViewById(R.id.weather_icon);
        weatherSite = root.findViewById(R.id.weather_site);
        weatherTemperature = root.findViewById(R.id.weather_temperature);
        weatherDesc = root.findViewById(R.id.weather_desc);
        calendarLunar = root.findViewById(R.id.calendar_lunar);
        calendarYi = root.findViewById(R.id.calendar_yi);
        calendarJi = root.findViewById(R.id.calendar_ji);
        zodiacTitle = root.findViewById(R.id.zodiac_title);
        zodiacLoveScore = root.findViewById(R.id.zodiac_love_score);
        zodiacCauseScore = root.findViewById(R.id.zodiac_cause_score);
        zodiacFortuneScore = root.findViewById(R.id.zodiac_fortune_score);
    }

    public void setClickListener(View.OnClickListener listener) {
        // These four views are found anew on each call rather than kept in fields.
        for (int id : new int[]{R.id.weather_bg, R.id.calendar_bg, R.id.zodiac_bg, R.id.zodiac_edit}) {
            // Each of the four ids must exist under the root, or this call throws
            // NullPointerException.
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * info and its weather and calendar parts must be non-null, since each is dereferenced without
     * checks.
     */
    public void setLifeToolInfo(LifeToolInfo info) {
        WeatherInfo weather = info.getWeatherInfo();
        weatherSite.setText(weather.getSite());
        weatherTemperature.setText(weather.getTemperature());
        weatherDesc.setText(weather.getDesc());
        CalendarInfo calendar = info.getCalendarInfo();
        calendarLunar.setText(calendar.getLunarInfo());
        calendarYi.setText(calendar.getYiDesc());
        calendarJi.setText(calendar.getJiDesc());
    }
}
