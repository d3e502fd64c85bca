/*
 * A holder that makes its whole item view clickable and long-clickable and turns each event into a
 * call with the current adapter position. The listeners are fixed when the holder is built. A null
 * listener makes that event do nothing, except that a long press is still consumed.
 */
package com.talvatia.app.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;

/**
 * Row holder that passes clicks and long clicks on the whole row on with the row's position.
 */
public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    public View rootView;
    private final MyItemClickListener itemClickListener;
    private final MyItemLongClickListener itemLongClickListener;

    public ClickableViewHolder(View itemView, MyItemClickListener itemClickListener,
            MyItemLongClickListener itemLongClickListener) {
        super(itemView);
        this.rootView = itemView;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        // Registering the listeners also marks the root view clickable and long-clickable.
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The position is read when the tap happens, so a row moved after binding reports its
            // new place. It is RecyclerView.NO_POSITION (-1) while an update is pending.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, getAdapterPosition());
        }
        // Returns true even with no listener, so a long press never also fires a click.
        return true;
    }
}
