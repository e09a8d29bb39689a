/*
 * Handles the update-check answer: a usable upgrade in the response body opens an UpdateDialog
 * over the activity, and a failure is only logged.
 */
package homepage_100;

import android.app.Activity;

import com.qihoo.appstore.lite.plugin.homepage.data.model.UpdateData;
import com.qihoo.appstore.lite.plugin.homepage.data.model.UpgradeInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers the update in an UpdateDialog when the server's upgrade can be used.
 */
public final class SelfUpdateCallback implements Callback<UpdateData> {
    public final Activity activity;

    public SelfUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UpdateData> call, Response<UpdateData> response) {
        UpdateData data = response.body();
        UpgradeInfo upgrade = data == null || data.getData() == null ? null : data.getData().getUpgradeInfo();
        // A missing body, missing data or missing upgrade all end up here as null. The finishing
        // check keeps the dialog from showing over a closing activity.
        if (upgrade != null && upgrade.canUse() && !activity.isFinishing()) {
            new UpdateDialog(activity, upgrade).show();
        }
    }

    @Override
    public void onFailure(Call<UpdateData> call, Throwable t) {
        LogUtils.d("SelfUpdateCallback", "update check failed: " + t);
    }
}
