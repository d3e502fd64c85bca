/*
 * Keeps the backing list and the row listeners for its subclasses. getAdapterItemCount reports the
 * list size, and onBindViewHolder passes every row to onBindItem. The sticky-header hooks return
 * nothing, so only plain rows are laid out.
 */
package com.talvatia.app.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;

import java.util.List;

/**
 * UltimateRecyclerView adapter over one list, with row click listeners. Subclasses create the row
 * holders (onCreateViewHolder(ViewGroup)) and bind rows either in onBindItem or by overriding
 * onBindViewHolder.
 */
public abstract class ClickableUltiAdapter<T, VH extends RecyclerView.ViewHolder> extends UltimateViewAdapter<VH> {

    protected List<T> data;
    /**
     * Subclasses pass itemClickListener and itemLongClickListener into each ClickableViewHolder
     * they create. A holder keeps the values it got at construction, so a later change reaches
     * only new holders.
     */
    protected MyItemClickListener itemClickListener;
    protected MyItemLongClickListener itemLongClickListener;

    public ClickableUltiAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Replaces the list; the caller then calls notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Applies to holders created after this call.
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so setData(null) leaves the adapter with zero items.
        return data == null ? 0 : data.size();
    }

    /**
     * Holder for the load-more footer and the custom header.
     */
    @SuppressWarnings("unchecked")
    @Override
    public VH getViewHolder(View view) {
        // Footer and header holders get no listeners, so taps on them reach no item listener. VH
        // must accept a ClickableViewHolder for the unchecked cast to hold.
        return (VH) new ClickableViewHolder(view, null, null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItem(holder, position);
    }

    /**
     * Empty by default. A subclass either fills this in or overrides onBindViewHolder, which
     * bypasses it.
     */
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * No sticky headers.
     */
    @Override
    public long generateHeaderId(int position) {
        // Returns -1 for every position, so no row is given a sticky header.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
