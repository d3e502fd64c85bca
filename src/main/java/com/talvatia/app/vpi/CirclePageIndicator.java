/*
 * Draws one dot per page of an attached ViewPager and fills the selected one. setViewPager adds a
 * listener that records the selected position and redraws, and onDraw reads the adapter count on
 * every draw, so a changed page count shows on the next redraw. Until a pager with an adapter is
 * attached, nothing is drawn.
 */
package com.talvatia.app.vpi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talvatia.app.R;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View {

    private ViewPager viewPager;
    /**
     * Index of the dot to fill, taken from the pager on attach and on each selection.
     */
    private int currentPage = 0;
    /**
     * 3 dp in pixels; it also sets the dot spacing and the view height.
     */
    private float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        fillPaint.setColor(getResources().getColor(R.color.color_red));
        pagePaint.setColor(getResources().getColor(R.color.color_line));
    }

    public void setViewPager(ViewPager view) {
        // Each call adds one more listener to the pager.
        this.viewPager = view;
        // Added, not set, so the pager's own listener keeps working.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // Picks up the page already showing, since onPageSelected fires only on later changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dot diameter plus vertical padding and one pixel: radius 4.5 at density 1.5 gives 10;
        // the width is whatever the parent offers.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dots are 3 radii apart, centred as a row.
        float gap = radius * 3;
        float rowWidth = (count - 1) * gap;
        // Example: 3 pages, radius 4.5, width 300 give gap 13.5, a row 27 wide, and dots at x
        // 136.5, 150 and 163.5.
        float startX = getWidth() / 2F - rowWidth / 2F;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
