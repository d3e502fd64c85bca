/*
 * Holds one pad point's number, its circle View, its laid-out centre and radius, and its state;
 * GestureDrawline hit-tests it with contains and recolours it with setState.
 */
package com.nornevel.fund.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One of the nine points of the gesture pad: its number, its circle on screen and its state.
 */
class GesturePoint {

    static final int STATE_NORMAL = 0;
    static final int STATE_SELECTED = 1;
    static final int STATE_ERROR = 2;

    final int num;
    final View view;
    int centerX;
    int centerY;
    int radius;
    int state = STATE_NORMAL;

    GesturePoint(int num, View view) {
        this.num = num;
        this.view = view;
    }

    /**
     * An inclusive distance test against the circle: with radius 100, an offset of (70, 70) gives
     * 9800 ≤ 10000, which counts as inside. Before layout the radius is 0, so only the exact
     * centre matches.
     */
    boolean contains(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= (float) radius * radius;
    }

    /**
     * Redraws the circle: grey ring when normal, coloured ring and light fill when selected or
     * wrong.
     */
    void setState(int state, int normalColor, int selectedColor, int errorColor, int strokeWidth) {
        this.state = state;
        // A new drawable is built on every call, so no two point views share one.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        int color = state == STATE_ERROR ? errorColor : state == STATE_SELECTED ? selectedColor : normalColor;
        circle.setStroke(strokeWidth, color);
        // The normal state leaves the fill transparent (0). The other states keep the ring
        // colour's RGB with alpha 0x33, about 20 % opacity.
        circle.setColor(state == STATE_NORMAL ? 0 : (color & 0x00FFFFFF) | 0x33000000);
        view.setBackgroundDrawable(circle);
    }
}
