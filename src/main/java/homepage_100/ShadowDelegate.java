package homepage_100;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The button's side of a FabImpl: whether it uses compat padding, and where padding is applied.
 */
public class ShadowDelegate {
    public final FloatingActionButton button;

    public ShadowDelegate(FloatingActionButton button) {
        this.button = button;
    }

    public boolean isCompatPaddingEnabled() {
        return button.getUseCompatPadding();
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        button.setPadding(left, top, right, bottom);
    }
}
