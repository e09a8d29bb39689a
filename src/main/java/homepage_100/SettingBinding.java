package homepage_100;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_setting: the close button and the list the view model's items fill.
 */
public final class SettingBinding extends ViewDataBinding {
    public final View closeButton;
    public final LinearLayout settingList;

    public SettingBinding(View root) {
        super(root);
        this.closeButton = root.findViewById(R.id.close_button);
        this.settingList = root.findViewById(R.id.setting_list);
    }

    /** Shows one row per item; a row with an action runs it when tapped. */
    public void setViewModel(SettingViewModel viewModel) {
        settingList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(settingList.getContext());
        for (SettingItem item : viewModel.items) {
            TextView row = (TextView) inflater.inflate(R.layout.item_setting, settingList, false);
            row.setText(item.text);
            if (item.action != null) {
                row.setOnClickListener(v -> item.action.run());
            }
            settingList.addView(row);
        }
    }
}
