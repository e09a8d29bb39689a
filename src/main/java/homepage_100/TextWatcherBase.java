package homepage_100;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A watcher told before a text changes; the other two callbacks do nothing.
 */
public abstract class TextWatcherBase implements TextWatcher {
    @Override
    public abstract void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
