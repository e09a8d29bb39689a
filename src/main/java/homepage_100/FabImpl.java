/*
 * Base for a FloatingActionButton's elevation, shadow and padding handling. The constructor copies
 * the button's background, compat elevations, touch-target flag and minimum touch size into fields
 * that subclasses read and change. Subclasses supply tinting, elevation and padding. updatePadding
 * asks getPadding for the insets and hands them to the shadow delegate. The static state sets and
 * interpolator are shared with subclasses.
 */
package homepage_100;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Elevation, shadow and padding of a FloatingActionButton. The values start from the button's own
 * (its background, compat elevations, minimum touch size).
 */
public abstract class FabImpl {
    public static final TimeInterpolator ANIM_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    // Hovered and focused together; plain enabled is DEFAULT_ENABLED_STATE_SET.
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] DEFAULT_ENABLED_STATE_SET = {android.R.attr.state_enabled};
    /**
     * An empty state set matches every state, so in a state list it acts as the fallback entry.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final FloatingActionButton button;
    public final ShadowDelegate shadowDelegate;
    public Drawable drawable;
    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;
    public boolean ensureMinTouchTargetSize;
    /**
     * In whole pixels, taken from the material minimum touch-target dimension.
     */
    public int minSize;
    public boolean shadowPaddingEnabled = true;

    /**
     * Field values are snapshots of the button at construction; later changes to the button are
     * not picked up here.
     */
    public FabImpl(FloatingActionButton button, ShadowDelegate shadowDelegate) {
        this.button = button;
        this.shadowDelegate = shadowDelegate;
        drawable = button.getBackground();
        elevation = button.getCompatElevation();
        hoveredFocusedTranslationZ = button.getCompatHoveredFocusedTranslationZ();
        pressedTranslationZ = button.getCompatPressedTranslationZ();
        ensureMinTouchTargetSize = button.shouldEnsureMinTouchTargetSize();
        minSize = button.getResources().getDimensionPixelSize(R.dimen.mtrl_fab_min_touch_target);
    }

    /**
     * False only when the button must reach minSize but is smaller: then padding widens it.
     */
    public boolean isCompatPadding() {
        // Example: with the flag on, a 40px button against a 48px minimum gives 40 >= 48 false, so
        // padding is needed. With the flag off, the result is always true.
        return !ensureMinTouchTargetSize || getSizeDimension() >= minSize;
    }

    /**
     * The button's diameter: its custom size when set, else the size its setting gives; SIZE_AUTO
     * is mini on a screen whose larger side is under 470dp.
     */
    public int getSizeDimension() {
        // A custom size wins outright; the size setting and screen are then not consulted.
        if (button.getCustomSize() != FloatingActionButton.NO_CUSTOM_SIZE) {
            return button.getCustomSize();
        }
        Resources res = button.getResources();
        int size = button.getSize();
        if (size == FloatingActionButton.SIZE_AUTO) {
            Configuration config = res.getConfiguration();
            // Example: a 360x640dp screen gives max 640, not under 470, so normal. A 320x460dp
            // screen gives 460, so mini.
            size = Math.max(config.screenWidthDp, config.screenHeightDp) < 470
                    ? FloatingActionButton.SIZE_MINI : FloatingActionButton.SIZE_NORMAL;
        }
        return res.getDimensionPixelSize(size == FloatingActionButton.SIZE_MINI
                ? R.dimen.design_fab_size_mini : R.dimen.design_fab_size_normal);
    }

    /**
     * final, so every subclass reaches the delegate the same way.
     */
    public final void updatePadding() {
        // A fresh Rect starts at zero, so any side getPadding leaves unset becomes zero padding.
        Rect rect = new Rect();
        getPadding(rect);
        shadowDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    public abstract void setBackgroundTintList(ColorStateList tint);

    public abstract void onCompatShadowChanged();

    public abstract boolean shouldAddPadding();

    public abstract void onElevationsChanged();

    public abstract void onDrawableStateChanged(int[] state);

    public abstract void getPadding(Rect rect);

    public abstract void onDetachedFromWindow();

    public abstract boolean requiresShadowLayer();

    public abstract void setElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract float getElevation();
}
