/*
 * Click listener that inject puts on the main button; each click it lets through runs
 * PutonActivity.toAccount, which checks the card and amount before showing the password dialog.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PutonActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final PutonActivity$$ViewInjector injector;
  final PutonActivity activity;

  PutonActivity$$ViewInjector$3(PutonActivity$$ViewInjector injector, PutonActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.toAccount(view);
  }
}
