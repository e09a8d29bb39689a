package homepage_100

import android.content.Context
import com.qihoo.appstore.lite.plugin.homepage.activity.MainActivity
import com.qihoo.appstore.lite.plugin.homepage.activity.PrivacyActivity
import com.qihoo.appstore.lite.plugin.homepage.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The splash's coroutine: after the splash delay it opens the consent screen until consent is
 * given, else the main screen, and closes the splash.
 */
class SplashLaunchTask(val activity: SplashActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SplashActivity.splashDelayOf(activity))
        if (AppGlobals.context.getSharedPreferences("gxb.conf", Context.MODE_MULTI_PROCESS).getBoolean("KEY_PRIVACY_AGREED", false)) {
            MainActivity.start(activity)
        } else {
            PrivacyActivity.start(activity)
        }
        activity.finish()
    }
}
