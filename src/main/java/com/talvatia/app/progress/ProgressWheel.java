/*
 * Draws a ring sized to the largest square that fits inside the padding: first a full grey circle,
 * then a red arc whose sweep equals progress in degrees. The paints and the bounds RectF are
 * created once and reused on every onDraw. setProgress stores a clamped value and calls
 * invalidate, so the next draw shows it.
 */
package com.talvatia.app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talvatia.app.R;

/**
 * Circular progress: a grey ring with a red arc over it. The progress is the arc's angle in
 * degrees, 0 to 360, drawn clockwise from the top.
 */
public class ProgressWheel extends View {

    private int progress = 0;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp converted to pixels, for example 6 px at a display density of 2.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(getResources().getColor(R.color.color_line));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(getResources().getColor(R.color.color_red));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: -5 becomes 0 and 400 becomes 360.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke because a stroke is centred on its path; without
        // the inset its outer edge would be clipped at the square's edge.
        float half = barPaint.getStrokeWidth() / 2;
        // size is the smaller padded side. A 200x120 view with no padding gives 120.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square along the longer side. With width 200 and size 120, left = (200 -
        // 120) / 2 = 40.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // -90 degrees is twelve o'clock and a positive sweep runs clockwise, so a progress of 90
        // fills the top-right quarter.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
