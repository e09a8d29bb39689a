/*
 * Draws five five-pointed stars left to right from the top-left corner of the bounds. Each star is
 * drawn first in the off colour, then clipped to its filled width and drawn again in the on
 * colour. The 14dp star size and the given gap are both scaled by screen density, and the
 * intrinsic size reports that row so a view can wrap it.
 */
package homepage_100;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.qihoo.appstore.lite.plugin.homepage.R;

/**
 * A row of five stars, filled up to the score (0 to 5, fractions fill part of a star), with the
 * given gap in dp between stars.
 */
public final class ScoreStarDrawable extends Drawable {
    public static final int STARS = 5;
    public final float score;
    public final float starSize;
    public final float gap;
    public final int onColor;
    public final int offColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScoreStarDrawable(Context context, float score, float gapDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Clamps the score so each star's fill fraction stays in range, e.g. 7 becomes 5 and -1
        // becomes 0.
        this.score = Math.max(0f, Math.min(STARS, score));
        this.starSize = 14 * density;
        this.gap = gapDp * density;
        this.onColor = context.getResources().getColor(R.color.star_on);
        this.offColor = context.getResources().getColor(R.color.star_off);
    }

    @Override
    public int getIntrinsicWidth() {
        // For a density of 2 and a 2dp gap: 5 × 28 + 4 × 4 = 156 px.
        return Math.round(STARS * starSize + (STARS - 1) * gap);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(starSize);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            float left = getBounds().left + i * (starSize + gap);
            Path star = star(left, getBounds().top);
            paint.setColor(offColor);
            canvas.drawPath(star, paint);
            // With a score of 3.4, stars 0 to 2 get 1, star 3 gets 0.4, and star 4 gets a negative
            // value that skips the fill.
            float filled = Math.min(1f, score - i);
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, getBounds().top, left + starSize * filled, getBounds().top + starSize);
                paint.setColor(onColor);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Alternates ten outer and inner points 36 degrees apart, starting at the top. Inner points
     * sit at 45% of the radius, which gives the star its narrow points.
     */
    private Path star(float left, float top) {
        Path path = new Path();
        float radius = starSize / 2;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI * point / 5 - Math.PI / 2;
            float r = point % 2 == 0 ? radius : radius * 0.45f;
            float x = left + radius + (float) (r * Math.cos(angle));
            float y = top + radius + (float) (r * Math.sin(angle));
            if (point == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
