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
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View findViewById = findViewById(R.id.content);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "findViewById<TextView>(R.id.content)");
        this.contentView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.btn_positive);
        Preconditions.checkExpressionValueIsNotNull(findViewById2, "findViewById<Button>(R.id.btn_positive)");
        Button button = (Button) findViewById2;
        this.positiveButton = button;
        if (button != null) {
            button.setOnClickListener(this);
            View findViewById3 = findViewById(R.id.btn_negative);
            Preconditions.checkExpressionValueIsNotNull(findViewById3, "findViewById<TextView>(R.id.btn_negative)");
            TextView textView = (TextView) findViewById3;
            this.negativeButton = textView;
            if (textView != null) {
                textView.setOnClickListener(this);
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
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.btn_positive) {
            Listener listener = this.listener;
            if (listener != null) {
                PrivacyDialogHandler handler = (PrivacyDialogHandler) listener;
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_negative) {
            Listener listener2 = this.listener;
            if (listener2 != null) {
                PrivacyDialogHandler handler2 = (PrivacyDialogHandler) listener2;
                PrivacyActivity.logClick(handler2.activity, "exit");
                handler2.activity.finish();
            }
        }
        dismiss();
    }
}
