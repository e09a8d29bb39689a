/*
 * Flips the owner's checkable view to the opposite of CheckableOwner.isChecked for that owner each
 * time the watched text is about to change.
 */
package homepage_100;

public class CheckedTextWatcher extends TextWatcherBase {
    public final CheckableOwner owner;

    public CheckedTextWatcher(CheckableOwner checkableOwner) {
        this.owner = checkableOwner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.owner.checkedView.setChecked(!CheckableOwner.isChecked(this.owner));
    }
}
