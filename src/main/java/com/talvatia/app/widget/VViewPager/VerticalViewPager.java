/*
 * The transformer cancels each page's horizontal slide and applies the same offset vertically,
 * while touches are remapped so a vertical drag looks horizontal to ViewPager's own logic.
 * Intercept checks swap the event back afterwards.
 */
package com.talvatia.app.widget.VViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages up and down: each page is moved from the horizontal slot to the vertical
 * one, and touch events are handed to the pager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        // No overscroll glow is drawn, which would otherwise show along the horizontal edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Page offset -1..1 becomes a vertical offset instead of a horizontal one.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                // Example: at position 0.5 on a 400 by 800 page, the page moves 200 left back into
                // place and 400 down.
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * Scales the vertical position onto the horizontal axis and back the other way.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // A view not yet laid out has no size; the event is then left as it is, avoiding division
        // by zero.
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            // Changes the event in place: on a 400 by 800 view, a touch at (100, 600) becomes
            // (300, 200).
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // swapXY is its own inverse, so the second call below restores the original point.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Children get the event with their own axes.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
