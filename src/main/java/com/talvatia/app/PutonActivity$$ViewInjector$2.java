/*
 * Click listener that inject puts on the top card area; each click it lets through runs
 * PutonActivity.toBank, which opens the card picker or starts a card check.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PutonActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final PutonActivity$$ViewInjector injector;
  final PutonActivity activity;

  PutonActivity$$ViewInjector$2(PutonActivity$$ViewInjector injector, PutonActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.toBank(view);
  }
}
