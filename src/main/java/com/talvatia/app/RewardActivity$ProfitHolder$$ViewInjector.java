/*
 * Binds the eight views of one reward list row to a ProfitHolder and clears them again on reset.
 * Every lookup is required, so an item layout lacking any of these ids makes inject throw with the
 * quoted field name. ProfitHolder's constructor runs this injection on its item view, so such a
 * failure surfaces when the adapter creates a holder. castView gives each view its field's
 * declared type, such as RelativeLayout for rlTitle and ImageView for ivTag.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RewardActivity$ProfitHolder$$ViewInjector <T extends RewardActivity.ProfitHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_begintime, "field 'tvBegintime'");
        target.tvBegintime = finder.castView(view, R.id.tv_begintime, "field 'tvBegintime'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
        view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
        target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    }

    /**
     * Nulls exactly the eight fields that inject assigned, releasing the row's views held by the
     * holder.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvBegintime = null;
        target.rlTitle = null;
        target.tvAmount = null;
        target.tvContent = null;
        target.tvEndtime = null;
        target.llMain = null;
        target.ivTag = null;
    }
}
