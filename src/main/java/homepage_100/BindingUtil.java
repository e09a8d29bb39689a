package homepage_100;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.qihoo.appstore.lite.plugin.homepage.R;

/**
 * Inflates or finds a layout and creates the hand-written binding that belongs to it.
 */
public final class BindingUtil {
    public static final BindingComponent defaultComponent = new BindingComponent();

    private BindingUtil() {
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, inflate returns the parent: the layout's root is its last child.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    /** Binds the layout's root that setContentView added to parent at child startChild. */
    public static ViewDataBinding bindToAddedViews(BindingComponent component, ViewGroup parent, int startChild, int layoutId) {
        return bind(parent.getChildAt(startChild), layoutId);
    }

    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.layout_life_tool) {
            return new LayoutLifeToolBinding(root);
        }
        if (layoutId == R.layout.activity_setting) {
            return new SettingBinding(root);
        }
        if (layoutId == R.layout.layout_update_dialog) {
            return new LayoutUpdateDialogBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
