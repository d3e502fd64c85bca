/*
 * TextView used as a small notice badge that can be hidden with or without a short fade.
 */
package com.talvatia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * Small notice badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hides the badge, fading it out when animate is true.
     */
    public void hide(boolean animate) {
        if (animate) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(200);
            startAnimation(fadeOut);
        }
        // Visibility becomes GONE in both cases, so the badge no longer takes layout space;
        // showing it again is up to the caller.
        setVisibility(GONE);
    }
}
