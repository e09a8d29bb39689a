package homepage_100;

/**
 * A watcher told before a text changes.
 */
public abstract class TextWatcherBase {
    public abstract void beforeTextChanged(CharSequence s, int start, int count, int after);
}
