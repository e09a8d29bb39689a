package homepage_100;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * The colours to tint with: the given ones, or transparent when there are none.
     */
    public static ColorStateList convert(ColorStateList tint) {
        return tint != null ? tint : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
