/*
 * A no-op ViewPager.OnPageChangeListener. A subclass, or an anonymous one, overrides only the
 * page-change event it needs, such as onPageSelected.
 */
package com.talvatia.app.interf;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener with empty bodies.
 */
public class SimpleVpListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
