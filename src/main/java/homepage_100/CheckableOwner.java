/*
 * Wraps a Checkable so its state can be read through the static isChecked.
 */
package homepage_100;

import android.widget.Checkable;

/**
 * Owns the checkable view a CheckedTextWatcher flips.
 */
public class CheckableOwner {
    public final Checkable checkedView;

    public CheckableOwner(Checkable checkedView) {
        this.checkedView = checkedView;
    }

    /**
     * owner must be non-null; its view is read on each call, not cached.
     */
    public static boolean isChecked(CheckableOwner owner) {
        return owner.checkedView.isChecked();
    }
}
