/*
 * ClickableViewHolder calls this with the row's root view and getAdapterPosition().
 */
package com.talvatia.app.interf;

import android.view.View;

/**
 * A tap on a RecyclerView row; position is the adapter position.
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
