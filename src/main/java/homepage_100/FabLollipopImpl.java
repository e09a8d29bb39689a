/*
 * Drives a floating action button's tint, elevation and padding through the platform's view
 * elevation, so requiresShadowLayer is false. On API 21 exactly, elevation and translationZ are
 * set by hand in onDrawableStateChanged after setElevation refreshes drawable state. Later levels
 * instead get a StateListAnimator from setElevation that animates elevation and translationZ per
 * pressed, focused, hovered and enabled state. Padding is computed in getPadding, and both
 * onCompatShadowChanged and setElevation refresh it through updatePadding.
 */
package homepage_100;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FabLollipopImpl extends FabImpl {
    public FabLollipopImpl(FloatingActionButton button, ShadowDelegate shadowDelegate) {
        super(button, shadowDelegate);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        // A RippleDrawable takes the tint as its ripple color; any other drawable gets a plain
        // tint list, and a null drawable is skipped.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorUtils.convert(tint));
        } else if (drawable != null) {
            drawable.setTintList(ColorUtils.convert(tint));
        }
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    public boolean shouldAddPadding() {
        // Padding applies when the delegate enables compat padding or isCompatPadding is false;
        // setElevation repeats this test before updating padding.
        return shadowDelegate.isCompatPaddingEnabled() || !isCompatPadding();
    }

    @Override
    public void onElevationsChanged() {
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        // Only API 21 sets these by hand; later levels use the StateListAnimator. Pressed wins
        // over focus or hover, and a disabled button drops elevation and translationZ to zero.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (button.isEnabled()) {
                button.setElevation(elevation);
                if (button.isPressed()) {
                    button.setTranslationZ(pressedTranslationZ);
                } else if (button.isFocused() || button.isHovered()) {
                    button.setTranslationZ(hoveredFocusedTranslationZ);
                } else {
                    button.setTranslationZ(0);
                }
            } else {
                button.setElevation(0);
                button.setTranslationZ(0);
            }
        }
    }

    @Override
    public void getPadding(Rect rect) {
        // Example: elevation 6, pressedTranslationZ 6, shadow padding on and no minimum size give
        // topOffset 12, horizontal padding 12 and vertical ceil(18) = 18; minPadding wins only
        // when larger.
        if (shadowDelegate.isCompatPaddingEnabled()) {
            int minPadding = 0;
            if (ensureMinTouchTargetSize) {
                // Half the gap to the minimum touch size, e.g. minSize 48 and size 40 give 4 per
                // side.
                minPadding = (minSize - getSizeDimension()) / 2;
            }
            float topOffset = shadowPaddingEnabled ? getElevation() + pressedTranslationZ : 0f;
            int hPadding = Math.max(minPadding, (int) Math.ceil(topOffset));
            int vPadding = Math.max(minPadding, (int) Math.ceil(topOffset * 1.5F));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else if (!isCompatPadding()) {
            // Pads evenly so the button reaches minSize; minSize 48 and size 40 give 4 on each
            // side.
            int rectPadding = (minSize - getSizeDimension()) / 2;
            rect.set(rectPadding, rectPadding, rectPadding, rectPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public boolean requiresShadowLayer() {
        return false;
    }

    @Override
    public void setElevation(final float elevation, final float hoveredFocusedTranslationZ, final float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // API 21 applies elevation from drawable state rather than by an animator, so only a
            // state refresh is requested here.
            button.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // State sets are matched in the order they are added and the first match wins, so
            // pressed is listed before focused, hovered and plain enabled.
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();

            // Elevation jumps at once, then translationZ eases to zero over 100 ms; on API 22 to
            // 24 a 100 ms step holding the current translationZ runs first.
            animators.add(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z,button.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, 0f).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(ANIM_INTERPOLATOR);
            stateListAnimator.addState(DEFAULT_ENABLED_STATE_SET, set);
            // The empty state set matches any state, so it catches whatever the earlier entries
            // missed and flattens elevation and translationZ to zero.
            stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0f, 0f));
            button.setStateListAnimator(stateListAnimator);
        }
        // Same test as shouldAddPadding, so padding is refreshed only when it is applied.
        if (shadowDelegate.isCompatPaddingEnabled() || !isCompatPadding()) {
            updatePadding();
        }
    }


    /**
     * Returns a set that sets elevation immediately and, alongside it, animates translationZ over
     * 100 ms with the shared interpolator.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(ANIM_INTERPOLATOR);
        return set;
    }

    @Override
    public float getElevation() {
        // Reads the live value from the view, so getPadding follows whatever elevation the
        // animator last applied.
        return button.getElevation();
    }

}
