/*
 * Base for ListView adapters backed by one List: getCount and getItem read dataList, setData swaps
 * it without redrawing, and subclasses build getItemId and getView on dataList and context.
 */
package com.talvatia.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list. Subclasses supply getItemId and getView.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> dataList;

    public DataListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<T>();
    }

    /**
     * context stays null with this constructor, so subclass code that reads it needs the Context
     * constructor.
     */
    public DataListAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Replaces the list; the caller refreshes the view (notifyDataSetChanged or setAdapter).
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
}
