/*
 * Builds a cancelable, full-width dialog anchored to the bottom of the screen from a custom
 * layout, and routes clicks on its positive and negative buttons to one handler. The positive
 * button only closes the dialog. The negative button, when a listener is set, logs an "exit" click
 * for the listener's activity and finishes that activity, then the dialog closes too.
 */
package homepage_100;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.appstore.lite.plugin.homepage.R;
import com.qihoo.appstore.lite.plugin.homepage.activity.PrivacyActivity;

public final class PrivacyDialog extends Dialog implements View.OnClickListener {
    public TextView contentView;
    public Button positiveButton;
    public TextView negativeButton;
    public Listener listener;

    public interface Listener {
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.transparent_dialog);
        Preconditions.checkNotNullParameter(context, "context");
        setContentView(R.layout.layout_custom_dialog);
        // getWindow may be null, in which case the window styling is skipped.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // A transparent decor view with no padding plus MATCH_PARENT width lets the layout run
            // edge to edge along the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView content = findViewById(R.id.content);
        Preconditions.checkExpressionValueIsNotNull(content, "findViewById<TextView>(R.id.content)");
        this.contentView = content;
        Button button = findViewById(R.id.btn_positive);
        Preconditions.checkExpressionValueIsNotNull(button, "findViewById<Button>(R.id.btn_positive)");
        this.positiveButton = button;
        // A null lookup leads to throwUninitializedPropertyAccessException for the matching field,
        // followed by throw null, so construction fails.
        if (button != null) {
            button.setOnClickListener(this);
            TextView textView = findViewById(R.id.btn_negative);
            Preconditions.checkExpressionValueIsNotNull(textView, "findViewById<TextView>(R.id.btn_negative)");
            this.negativeButton = textView;
            if (textView != null) {
                textView.setOnClickListener(this);
                // Returning here skips the failure path once both buttons have listeners.
                return;
            } else {
                Preconditions.throwUninitializedPropertyAccessException("mNegativeButton");
                throw null;
            }
        }
        Preconditions.throwUninitializedPropertyAccessException("mPositiveButton");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither button, so the click only dismisses.
        Integer id = view == null ? null : view.getId();
        if (id != null && id == R.id.btn_positive) {
            // The positive button only dismisses the dialog.
        } else if (id != null && id == R.id.btn_negative) {
            Listener listener = this.listener;
            if (listener != null) {
                // The listener is cast to PrivacyDialogHandler to reach its activity; the click is
                // logged before the activity finishes.
                PrivacyDialogHandler handler = (PrivacyDialogHandler) listener;
                PrivacyActivity.logClick(handler.activity, "exit");
                handler.activity.finish();
            }
        }
        // Runs after every click, so either button also closes the dialog.
        dismiss();
    }
}
