/*
 * Lays out a 3x3 gesture pad from nine plain Views, which serve as the point circles, and one
 * GestureDrawline on top, which takes the touches and draws the connecting lines. The constructor
 * builds the points and hands the same list to the line layer. The centres and radii that onLayout
 * writes into each GesturePoint are therefore the ones GestureDrawline hit-tests and draws from.
 * onMeasure sizes the square and the point views, onLayout places them, and clearPatternDelayed
 * passes the request on to the line layer.
 */
package com.nornevel.fund.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. The nine points sit in a square as wide as the view (centred, never taller than
 * the view), and are numbered row by row from the top left:
 *
 *   1 2 3
 *   4 5 6
 *   7 8 9
 *
 * Point n is at column (n-1)%3 and row (n-1)/3: the square is cut into 3x3 cells, the point's
 * centre is the middle of its cell, and its circle (drawn and touched) has a radius of a third of
 * the cell. The pattern string is the numbers in touch order, e.g. "1478" for down the left side and one to
 * the right. With verify true a finished pattern is compared with password.
 */
public class GestureContentView extends ViewGroup {

    /**
     * Shared with gestureDrawline: index i holds point number i+1, and onLayout fills in each
     * point's centre and radius.
     */
    private final List<GesturePoint> points = new ArrayList<GesturePoint>();
    private final GestureDrawline gestureDrawline;

    public GestureContentView(Context context, boolean verify, String password,
            GestureDrawline.GestureCallBack callBack) {
        super(context);
        // The point views are added first, so they sit at child indexes 0 to 8, under the line
        // layer.
        for (int i = 0; i < 9; i++) {
            View pointView = new View(context);
            addView(pointView);
            points.add(new GesturePoint(i + 1, pointView));
        }
        gestureDrawline = new GestureDrawline(context, points, verify, password, callBack);
        // Added last, so it lies over the points and receives the touches.
        addView(gestureDrawline);
    }

    /**
     * Puts the pad into the given container, filling it.
     */
    public void setParentView(FrameLayout parent) {
        parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears the drawn pattern after delayMillis (at once for 0).
     */
    public void clearPatternDelayed(long delayMillis) {
        gestureDrawline.clearDrawlineState(delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The square's side starts at the full width and shrinks to the height whenever the parent
        // sets a height limit. For example, width 1080 with AT_MOST 900 gives side 900, while with
        // UNSPECIFIED the side stays 1080.
        int side = width;
        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < side) {
            side = heightSize;
        }
        // An EXACTLY height is kept even when it is taller than the square, and onLayout then
        // centres the square vertically. Otherwise the view is exactly as tall as the square, e.g.
        // 900 for AT_MOST 900 with width 1080.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : side;
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The line layer covers the whole view, so it can draw the line to the finger anywhere
            // and receives every touch.
            if (child == gestureDrawline) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // The diameter is two thirds of a cell, with integer division at each step. Side
                // 900 gives cell 300 and diameter 200, which equals the 2 * (300 / 3) that
                // onLayout gives each point view.
                int diameter = side / 3 * 2 / 3;
                child.measure(MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The geometry is recomputed from the final bounds. Example: 1080 x 1200 gives side 1080,
        // cell 360, left 0, top 60 and radius 120.
        int side = Math.min(width, height);
        int cell = side / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int radius = cell / 3;
        for (GesturePoint p : points) {
            // In that example point 5 is column 1, row 1, so its centre is (0 + 360 + 180, 60 +
            // 360 + 180) = (540, 600); point 9 is at (900, 960).
            int col = (p.num - 1) % 3;
            int row = (p.num - 1) / 3;
            p.centerX = left + col * cell + cell / 2;
            p.centerY = top + row * cell + cell / 2;
            // GesturePoint.contains tests touches against this same radius, so the drawn circle
            // and the touch area are the same size.
            p.radius = radius;
            p.view.layout(p.centerX - radius, p.centerY - radius, p.centerX + radius, p.centerY + radius);
        }
        gestureDrawline.layout(0, 0, width, height);
    }
}
