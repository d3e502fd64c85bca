/*
 * Base for tabbed pagers whose views live in two lists: pages holds attached pages and
 * recycledPages those the pager removed, for subclasses to reuse. Page count and titles both come
 * from titles.
 */
package com.talvatia.app.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one page per title. Subclasses build pages in instantiateItem, take a view
 * from recycledPages when there is one and add the page to pages at its position; removed pages go
 * back to recycledPages.
 */
public abstract class CachePagerAdapter extends PagerAdapter {

    protected String[] titles;
    protected List<View> recycledPages = new ArrayList<View>();
    protected List<View> pages = new ArrayList<View>();

    public CachePagerAdapter(String[] titles) {
        this.titles = titles;
    }

    /**
     * Returns the live list itself, so changes made by the caller change the adapter's own list.
     */
    public List<View> getPages() {
        return pages;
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
        // The page moves from pages to recycledPages after it is detached from the container.
        pages.remove(page);
        recycledPages.add(page);
    }
}
