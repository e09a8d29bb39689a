package homepage_100;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Makes the hand-written binding of a layout for its root view.
 */
public final class BindingUtil {
    public static final BindingComponent defaultComponent = new BindingComponent();

    private BindingUtil() {
    }

    /** Binds the layout's root that setContentView added to parent at child startChild. */
    public static ViewDataBinding bindToAddedViews(BindingComponent component, ViewGroup parent, int startChild, int layoutId) {
        return bind(parent.getChildAt(startChild), layoutId);
    }

    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.activity_setting) {
            return new SettingBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
