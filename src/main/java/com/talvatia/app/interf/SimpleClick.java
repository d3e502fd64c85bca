/*
 * Setting it on a view makes the view clickable, with a handler that does nothing.
 */
package com.talvatia.app.interf;

import android.view.View;

/**
 * Takes a click and does nothing, so it does not reach the view's parent.
 */
public class SimpleClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
