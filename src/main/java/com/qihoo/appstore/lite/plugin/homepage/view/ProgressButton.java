/*
 * Custom button view that paints a rounded bar split into two colours at the current progress,
 * with a centred white label. The constructor reads colours, texts and corner radius from the
 * ProgressButton styleable. onLayout sizes the rectangles and caches the text baseline.
 * setProgress moves the split edge and changes the label, and draw paints the same rounded shape
 * twice, each copy clipped to one side.
 */
package com.qihoo.appstore.lite.plugin.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo.appstore.lite.plugin.homepage.R;

import homepage_100.DensityUtil;
import homepage_100.Preconditions;
import homepage_100.Styleable;

public final class ProgressButton extends View {

    public final Paint paint;

    public int normalColor;

    public String normalText;

    public final int progressColor;

    public String progressText;

    public final float cornerRadius;

    /**
     * Text baseline, computed in onLayout only while it is still 0, so later layouts with a new
     * height keep the first value.
     */
    public float textY;

    /**
     * backgroundRect is the full-size rounded shape; progressRect spans from the left edge to the
     * progress point, and remainRect spans from there to the right edge.
     */
    public final RectF backgroundRect;

    public final Rect progressRect;

    public final Rect remainRect;

    public int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is the idle state in which draw shows normalText; any setProgress call with another
        // value leaves it.
        progress = -1;
        paint = new Paint();
        backgroundRect = new RectF();
        progressRect = new Rect();
        remainRect = new Rect();
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ProgressButton);
        Preconditions.checkNotNullExpressionValue(ta, "context.obtainStyledAttr\u2026styleable.ProgressButton)");
        normalText = ta.getString(3);
        if (normalText == null) {
            normalText = "";
        }
        normalColor = ta.getColor(0, context.getResources().getColor(R.color.download_left_color));
        progressColor = ta.getColor(2, context.getResources().getColor(R.color.download_right_color));
        progressText = ta.getString(1);
        if (progressText == null) {
            // Without the attribute, the label defaults to the update_progress string read without
            // format arguments.
            progressText = context.getString(R.string.update_progress);
            Preconditions.checkNotNullExpressionValue(progressText, "context.getString(R.string.update_progress)");
        }
        cornerRadius = ta.getDimension(4, DensityUtil.dp2px(22.0f));

        ta.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dp2px(16.0f));
    }

    public final int getNormalColor() {
        return normalColor;
    }

    public final void setNormalColor(int i) {
        normalColor = i;
    }

    public final String getNormalText() {
        return normalText;
    }

    public final void setNormalText(String str) {
        Preconditions.checkNotNullParameter(str, "<set-?>");
        normalText = str;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int i) {
        progress = i;
        // Multiplying before dividing keeps integer precision: width 300 at progress 40 gives
        // 300*40/100 = 120. There is no clamping, and onLayout does not recompute this edge, so a
        // call made before layout, when the width is 0, leaves the edge at 0 until the next call.
        progressRect.right = (getWidth() * progress) / 100;
        remainRect.left = progressRect.right;

        // At 100 the label becomes update_install; any other value is formatted into
        // update_progress.
        if (progress == 100) {
            String string = getContext().getString(R.string.update_install);
            Preconditions.checkNotNullExpressionValue(string, "context.getString(R.string.update_install)");
            progressText = string;
        } else {
            String string = getContext().getString(R.string.update_progress, i);
            Preconditions.checkNotNullExpressionValue(string, "context.getString(R.string.update_progress, value)");
            progressText = string;
        }

        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        progressRect.bottom = getHeight();
        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();
        remainRect.right = getWidth();
        remainRect.left = progressRect.right;
        remainRect.bottom = getHeight();

        if (textY == 0.0f) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float centerY = getHeight() / 2;
            float descent = fontMetrics.descent;
            // Centres the glyph box vertically; ascent is negative, so a height of 88 with ascent
            // -30 and descent 8 gives 44 - 8 + 38/2 = 55, and the integer division above turns a
            // height of 89 into 44.
            textY = (centerY - descent) + ((descent - fontMetrics.ascent) / 2);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        // Each fill sits inside save/restore so its clip is undone afterwards; without this, the
        // second clip would intersect the first and the right part would be clipped away.
        canvas.save();
        paint.setColor(normalColor);
        // The left, progressed part is painted in normalColor, and the remaining part in
        // progressColor.
        canvas.clipRect(progressRect);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        canvas.restore();
        canvas.save();
        paint.setColor(progressColor);
        canvas.clipRect(remainRect);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        canvas.restore();
        paint.setColor(Color.WHITE);

        if (progress == -1) {
            canvas.drawText(normalText, getWidth() / 2.0f, textY, paint);
        } else {
            canvas.drawText(progressText, getWidth() / 2.0f, textY, paint);
        }
    }
}
