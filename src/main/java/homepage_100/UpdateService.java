package homepage_100;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.appstore.lite.plugin.homepage.data.model.LifeToolData;
import com.qihoo.appstore.lite.plugin.homepage.data.model.UpdateData;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacListData;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The update and content server's API; each call takes the full URL, built on baseUrl.
 */
public final class UpdateService {
    public static final UpdateService INSTANCE = new UpdateService();
    public static final String TEST_BASE_URL = "http://test.update.example/";
    public static final String BASE_URL = "https://update.example/";
    private static Api api;

    private UpdateService() {
    }

    public interface Api {
        @GET
        Call<UpdateData> checkUpdate(@Url String url);

        @GET
        Call<LifeToolData> lifeToolData(@Url String url, @Query("zodiac") String zodiac);

        @GET
        Call<ZodiacListData> zodiacListData(@Url String url);
    }

    /** The "server" setting "t" picks the plain-http test host. */
    public static String baseUrl(Context context) {
        return "t".equalsIgnoreCase(ConfigStore.get(context, "server")) ? TEST_BASE_URL : BASE_URL;
    }

    public static synchronized Api api() {
        if (api == null) {
            // Answers are handed to the main thread, where the callers touch their views.
            api = new Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        }
        return api;
    }
}
