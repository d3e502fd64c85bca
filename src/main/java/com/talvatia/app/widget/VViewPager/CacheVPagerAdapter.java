/*
 * Minimal base for VerticalViewPager pages: the count comes from titles and a removed page is just
 * detached, with no reuse, so subclasses build a new view each time instantiateItem runs.
 */
package com.talvatia.app.widget.VViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for VerticalViewPager with one page per title; subclasses build pages in
 * instantiateItem and add them to the container.
 */
public abstract class CacheVPagerAdapter extends PagerAdapter {

    protected String[] titles;

    public CacheVPagerAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
