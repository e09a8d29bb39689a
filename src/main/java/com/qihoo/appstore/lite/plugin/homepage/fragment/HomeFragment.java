/*
 * Shows the home tab's life-tool card. Once the view exists, it reads the saved zodiac sign and
 * asks the server for life-tool data with it, passing itself as the Retrofit callback. onResponse
 * binds the card only while the view still exists and the reply has info. onFailure only logs.
 * lifeToolView is set before the request is sent, so a reply always finds it assigned.
 */
package com.qihoo.appstore.lite.plugin.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.LifeToolData;
import com.qihoo.appstore.lite.plugin.homepage.view.LifeToolView;

import homepage_100.LogUtils;
import homepage_100.SpStore;
import homepage_100.UpdateService;
import homepage_100.ZodiacEditDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab: the life-tool card, bound from the server's data for the saved zodiac sign.
 */
public final class HomeFragment extends Fragment implements Callback<LifeToolData> {
    public LifeToolView lifeToolView;

    public HomeFragment() {
        // Passing the layout here lets Fragment inflate it itself, so no onCreateView override is
        // needed.
        super(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifeToolView = view.findViewById(R.id.life_tool);
        Context context = requireContext();
        // Null when no sign was ever saved; it is still sent with the request.
        String zodiac = SpStore.INSTANCE.getString(ZodiacEditDialog.SP_FILE, context, ZodiacEditDialog.KEY_ZODIAC, null);
        // The path is joined by plain concatenation, so any separator must come from baseUrl.
        UpdateService.api().lifeToolData(UpdateService.baseUrl(context) + "lifeToolData", zodiac).enqueue(this);
    }

    @Override
    public void onResponse(Call<LifeToolData> call, Response<LifeToolData> response) {
        LifeToolData data = response.body();
        // A null view means the fragment's view was destroyed before the reply came, so nothing is
        // bound.
        if (getView() != null && data != null && data.getLifeToolInfo() != null) {
            lifeToolView.bindData(data.getLifeToolInfo());
        }
    }

    @Override
    public void onFailure(Call<LifeToolData> call, Throwable t) {
        LogUtils.d("HomeFragment", "life tool data failed: " + t);
    }
}
