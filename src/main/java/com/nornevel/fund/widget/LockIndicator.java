/*
 * Draws nine circles in a centred square and fills those whose digit appears in the path string;
 * setPath stores the string and invalidates, and onDraw redraws from it. Only membership counts,
 * so the order of the digits and any repeats change nothing.
 */
package com.nornevel.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvatia.app.R;

/**
 * Small 3x3 preview of a pattern: the points whose numbers (1-9, row by row, as on
 * GestureContentView) are in the path are filled.
 */
public class LockIndicator extends View {

    /**
     * Never null: setPath turns null into "", which draws all nine circles as outlines.
     */
    private String path = "";
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint.setStyle(Paint.Style.STROKE);
        // The unfilled circles are 1 dp rings.
        normalPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        normalPaint.setColor(getResources().getColor(R.color.ui_gesture_normal));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.ui_gesture_selected));
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same geometry as GestureContentView, but in floats: a 300 x 300 view gives cell 100,
        // radius about 33.3, and point 5 at (150, 150).
        int side = Math.min(getWidth(), getHeight());
        float cell = side / 3F;
        float radius = cell / 3F;
        float left = (getWidth() - side) / 2F;
        float top = (getHeight() - side) / 2F;
        for (int num = 1; num <= 9; num++) {
            float cx = left + ((num - 1) % 3) * cell + cell / 2;
            float cy = top + ((num - 1) / 3) * cell + cell / 2;
            // Each point is looked up as the character '1' to '9', so any other characters in path
            // are ignored.
            boolean on = path.indexOf(Character.forDigit(num, 10)) >= 0;
            canvas.drawCircle(cx, cy, radius, on ? selectedPaint : normalPaint);
        }
    }
}
