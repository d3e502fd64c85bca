/*
 * ClickableViewHolder calls this on a long press, and the press is always consumed.
 */
package com.talvatia.app.interf;

import android.view.View;

/**
 * A long press on a RecyclerView row; position is the adapter position.
 */
public interface MyItemLongClickListener {
    void onItemLongClick(View view, int position);
}
