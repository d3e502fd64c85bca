/*
 * Binds GstVerifyActivity's views and click handlers to the layout reached through source, and
 * clears them again in reset. inject looks up each id through the finder, casts the view to the
 * field's type and stores it on the target. The title and right-button views are looked up as
 * optional, and every other id is required, so its absence fails the injection. Three ids also get
 * debounced click listeners that call goBack, forgetGst and toOther on the target.
 */
package com.nornevel.fund;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.R;

public class GstVerifyActivity$$ViewInjector<T extends GstVerifyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must come right
        // after the lookup of its own id; moving it would attach the handler to a different view.
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = (TextView) finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Because goBack is bound to this id, it is looked up as required and a missing view
        // fails injection.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = (TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // The debouncing listener drops a tap that arrives before the previous debounced click has
        // been handled, so a quick double tap does not run goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
        // Optional lookup with a null description, since no method is bound to this id; a layout
        // without it leaves btnTbRight null instead of failing.
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = (TextView) finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'flContainer'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'forgetGst'");
        target.tvForget = (TextView) finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetGst(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'toOther'");
        target.tvOther = (TextView) finder.castView(view, R.id.tv_other, "field 'tvOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOther(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    }

    @Override
    public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvNumber = null;
        target.tvTip = null;
        target.llTop = null;
        target.flContainer = null;
        target.tvForget = null;
        target.tvOther = null;
        target.rlBottom = null;
    }
}
