package homepage_100;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads: a spinner, or after showError() a message that retries on a tap.
 */
public class LoadingView extends FrameLayout {
    public final ProgressBar spinner;
    public final TextView errorView;

    /** Kotlin-style default arguments: bit 2 of mask takes the default (null) attrs. */
    public LoadingView(Context context, AttributeSet attrs, int mask) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText(R.string.load_error);
        errorView.setGravity(Gravity.CENTER);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    /** Back to the loading state. */
    public void reset() {
        spinner.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError() {
        spinner.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
