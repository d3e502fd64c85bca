/*
 * Base for tabbed pagers that index attached pages by position: views[i] holds page i while it is
 * shown, and cachedViews collects pages the pager removed for subclasses to reuse. Page count and
 * titles come from titles.
 */
package com.talvatia.app.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one page per title. Subclasses build pages in instantiateItem, take a view
 * from cachedViews when there is one and keep the live page in views[position]; removed pages go
 * back to cachedViews.
 */
public abstract class CacheVpAdapter extends PagerAdapter {

    protected String[] titles;
    protected List<View> cachedViews = new ArrayList<View>();
    public View[] views;

    public CacheVpAdapter(String[] titles) {
        this.titles = titles;
        // Sized once from titles, one slot per page.
        this.views = new View[titles.length];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        container.removeView(page);
        // Once removed, the page is reachable only through cachedViews, not through views.
        views[position] = null;
        cachedViews.add(page);
    }
}
