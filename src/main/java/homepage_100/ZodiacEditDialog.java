/*
 * Shows a list of zodiac signs that the constructor requests from the server right away; the
 * answer replaces the list contents and refreshes the adapter. Tapping a row stores that sign's
 * English name under KEY_ZODIAC in SP_FILE and closes the dialog. SignAdapter reads the same signs
 * list the callback fills, so both must be touched only on the main thread, which UpdateService's
 * callback executor provides.
 */
package homepage_100;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacDateInfo;
import com.qihoo.appstore.lite.plugin.homepage.data.model.ZodiacListData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the zodiac signs from the server; the picked sign is saved in "lite_data.conf" and sent
 * with the next life-tool request.
 */
public final class ZodiacEditDialog extends Dialog implements Callback<ZodiacListData> {
    public static final String SP_FILE = "lite_data.conf";
    public static final String KEY_ZODIAC = "zodiac";
    public final List<ZodiacDateInfo> signs = new ArrayList<>();
    public final SignAdapter adapter = new SignAdapter();

    public ZodiacEditDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_zodiac_edit);
        ListView list = findViewById(R.id.zodiac_list);
        list.setAdapter(adapter);
        // The position indexes signs directly, since the adapter has no header rows and shows
        // signs in list order.
        list.setOnItemClickListener((parent, view, position, id) -> pick(signs.get(position)));
        // The URL is the chosen base host plus the endpoint name. Nothing cancels the call, so an
        // answer arriving after the dialog is dismissed still updates the list.
        UpdateService.api().zodiacListData(UpdateService.baseUrl(context) + "zodiacListData").enqueue(this);
    }

    public void pick(ZodiacDateInfo sign) {
        SpStore.INSTANCE.putString(SP_FILE, getContext(), KEY_ZODIAC, sign.getEnName());
        dismiss();
    }

    @Override
    public void onResponse(Call<ZodiacListData> call, Response<ZodiacListData> response) {
        ZodiacListData data = response.body();
        // An empty body or a missing list keeps the current rows rather than clearing them.
        if (data != null && data.getZodiacListInfo() != null) {
            signs.clear();
            signs.addAll(data.getZodiacListInfo());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<ZodiacListData> call, Throwable t) {
        LogUtils.d("ZodiacEditDialog", "zodiac list failed: " + t);
    }

    public final class SignAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return signs.size();
        }

        @Override
        public Object getItem(int position) {
            return signs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Every field is set each time, so no stale
            // values from the old sign remain.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zodiac, parent, false);
            ZodiacDateInfo sign = signs.get(position);
            ((ImageView) view.findViewById(R.id.zodiac_icon)).setImageResource(sign.getIconRes());
            ((TextView) view.findViewById(R.id.zodiac_name)).setText(sign.getName());
            ((TextView) view.findViewById(R.id.zodiac_date)).setText(sign.getDate());
            return view;
        }
    }
}
