/*
 * Holds the update dialog's title, contents, cancel text and progress button. Each is looked up
 * once by id under the given root; an id missing from the layout leaves its field null.
 */
package homepage_100;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.view.ProgressButton;

/**
 * Binding of layout_update_dialog; progressBar is the ok button that shows the download.
 */
public final class LayoutUpdateDialogBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView contents;
    public final ProgressButton progressBar;
    public final TextView cancel;

    public LayoutUpdateDialogBinding(View root) {
        super(root);
        title = root.findViewById(R.id.update_title);
        contents = root.findViewById(R.id.update_contents);
        progressBar = root.findViewById(R.id.update_progress);
        cancel = root.findViewById(R.id.update_cancel);
    }
}
