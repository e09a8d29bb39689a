package homepage_100;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.qihoo.appstore.lite.plugin.homepage.R;

/**
 * Inflates a layout and creates the hand-written binding that belongs to it.
 */
public final class BindingUtil {
    private BindingUtil() {
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, inflate returns the parent: the layout's root is its last child.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.layout_life_tool) {
            return new LayoutLifeToolBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
