/*
 * Forwards debounced clicks on btn_main to preSubmit, which validates the amount and opens the
 * password dialog. Both references are set once by the injector and never change.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PutoffActivity$$ViewInjector$2
        extends DebouncingOnClickListener {
    final PutoffActivity$$ViewInjector injector;
    final PutoffActivity activity;

    PutoffActivity$$ViewInjector$2(PutoffActivity$$ViewInjector injector, PutoffActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        this.activity.preSubmit(view);
    }
}
