/*
 * Keeps the injector and the target ShareFragment, and forwards each click that passes the
 * debounce to the fragment's closeFrag, with the clicked view.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder that sends btn_cancel taps on to closeFrag.
 */
class ShareFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final ShareFragment$$ViewInjector injector;
  final ShareFragment target;

  ShareFragment$$ViewInjector$1(ShareFragment$$ViewInjector injector, ShareFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.closeFrag(view);
  }
}
