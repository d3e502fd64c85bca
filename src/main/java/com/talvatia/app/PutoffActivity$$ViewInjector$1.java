package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on btn_tb_left to goBack. The debouncing base drops a repeat click that
 * arrives before the previous one is handled.
 */
class PutoffActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final PutoffActivity$$ViewInjector injector;
    final PutoffActivity activity;

    PutoffActivity$$ViewInjector$1(PutoffActivity$$ViewInjector injector, PutoffActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.goBack(view);
    }
}
