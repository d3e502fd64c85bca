/*
 * Turns off the pager's touch handling so swipes never change the page.
 */
package com.talvatia.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that cannot be swiped; pages change only through setCurrentItem (tabs).
 */
public class FalseViewPager extends ViewPager {

    public FalseViewPager(Context context) {
        super(context);
    }

    public FalseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets views inside the page still receive touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The gesture is left unconsumed, so a parent can still handle it.
        return false;
    }
}
