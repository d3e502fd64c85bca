/*
 * Shows the user's investments in a ViewPager with one UltimateRecyclerView page per title in
 * TypeUtils.INVEST_TABS, each listing the products DataCenter holds for that page position. Pages
 * start a DataCenter sync when created, and MYPROD_LIST broadcasts rebind the page found by
 * position in the adapter's pages list. Tapping a row opens MyInvestDetailActivity; an enabled
 * redeem button opens a confirmation dialog whose confirm path calls DataCenter.redeem, saves the
 * product with status 1 and runs refreshAfterRedeem, which resyncs and rebinds pages 0 and 1. The
 * dialog field is shared by showRedeemDialog, refreshAfterRedeem and onDestroy.
 */
package com.talvatia.app;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.data.MyProdDao;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;
import com.talvatia.app.recycler.ClickableUltiAdapter;
import com.talvatia.app.recycler.ClickableViewHolder;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.MyProd;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.TypeUtils;
import com.talvatia.app.util.WrapUtils;
import com.talvatia.app.widget.CachePagerAdapter;
import com.talvatia.app.widget.CustomPSTS;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

public class InvestActivity extends BaseActivity {

    @InjectView(R.id.lst_invest)
    ViewPager lstInvest;
    @Optional
    @InjectView(R.id.btn_tb_left)
    TextView btnTbLeft;
    @Optional
    @InjectView(R.id.btn_tb_right)
    TextView btnTbRight;
    @Optional
    @InjectView(R.id.txt_tb_mid)
    TextView txtTbMid;
    @InjectView(R.id.tabs_invest)
    CustomPSTS tabsInvest;
    /**
     * Most recent redeem dialog; overwritten by each showRedeemDialog, dismissed after a redeem or
     * in onDestroy, and null until a dialog has been opened.
     */
    private CustomDialog dialog;

    /**
     * Disabling the button before finish keeps a second tap from acting while the activity closes;
     * onResume turns it back on.
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        // Views must be injected before initStage, which dereferences lstInvest and tabsInvest.
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 准备防抖处理 */
        btnTbLeft.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemUtils.dismissDialog(dialog);
    }

    @Override
    public void initStage() {
        super.initStage();
        // An offscreen limit of 2 keeps up to two pages on each side of the current one alive;
        // setViewPager comes after setAdapter so the pager already has its adapter when handed to
        // the tab strip.
        lstInvest.setAdapter(new MyPagerAdapter(TypeUtils.INVEST_TABS));
        lstInvest.setOffscreenPageLimit(2);
        tabsInvest.setViewPager(lstInvest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is accepted with no action; any other code is only logged.
        switch (requestCode) {
            case 10000:
                break;
            default:
                log("未知反馈");
                break;
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_invest, "");
    }

    /**
     * A null prod is logged and no dialog is shown; otherwise the dialog lists principal, income,
     * term and total and waits for confirm or cancel.
     */
    final void showRedeemDialog(final MyProd prod) {
        if (prod == null) {
            log("该投资不存在");
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("投资赎回");
        View layout = getLayoutInflater().inflate(R.layout.dgc_redeem, new FrameLayout(this), false);
        TextView tvPrice = ButterKnife.findById(layout, R.id.tv_price);
        TextView tvDuration = ButterKnife.findById(layout, R.id.tv_duration);
        TextView tvIncome = ButterKnife.findById(layout, R.id.tv_income);
        TextView tvTotal = ButterKnife.findById(layout, R.id.tv_total);
        // Only the principal goes through FormatUtils.formatMoney; income and total are appended
        // as MyProd returns them.
        String strFee = "赎回本金 " + FormatUtils.formatMoney(prod.getFee()) + "元";
        String strProfit = "累计收益 " + prod.getIncome() + "元";
        String strDate = "投资期限 " + prod.getDayStr();
        String strAllFee = "本息合计 " + prod.getAllFee() + "元";
        SpannableString spannableProfit = new SpannableString(strProfit);
        // The span runs from just after the label up to the first 元, colouring the amount: for
        // 累计收益 12.5元, 益 is at index 3 and 元 at 9, so chars 4 to 8, the space and 12.5, turn red.
        spannableProfit.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), strProfit.indexOf("益") + 1, strProfit.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIncome.setText(spannableProfit);
        SpannableString spannableAllFee = new SpannableString(strAllFee);
        // Same scheme for the total: 计 sits at index 3 of 本息合计, so the blue span also starts at
        // index 4 and stops before 元.
        spannableAllFee.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_light)), strAllFee.indexOf("计") + 1, strAllFee.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotal.setText(spannableAllFee);
        tvPrice.setText(strFee);
        tvDuration.setText(strDate);
        builder.setCustomView(layout);

        // One listener serves both buttons and tells them apart by which; either way the dialog is
        // dismissed first.
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        // Only when DataCenter.redeem returns true is the product marked status 1,
                        // saved through MyProdDao and the lists refreshed; on false the dialog
                        // just closes.
                        if (DataCenter.redeem(prod.getId())) {
                            prod.setStatusInt(1);
                            new MyProdDao().safeSave(prod);
                            refreshAfterRedeem();
                        }
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        break;
                }
            }
        };

        builder.setConfirmButton("确认赎回", onClickListener);
        builder.setCancelButton(R.string.cancel, onClickListener);
        // Kept in the field so refreshAfterRedeem and onDestroy can dismiss it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Reached from the dialog's confirm path and from a successful REDEEM broadcast. It tells the
     * user the request was accepted, closes the dialog, then resyncs positions 0 and 1 from offset
     * 0; pages are rebound only if both syncs return true.
     */
    final void refreshAfterRedeem() {
        msg("赎回申请提交成功，T+1个工作日处理\n请耐心等待");
        SystemUtils.dismissDialog(dialog);
        final boolean result0 = DataCenter.syncMyProducts(0, 0, true);
        final boolean result1 = DataCenter.syncMyProducts(1, 0, true);
        if (result0 && result1) {
            final MyPagerAdapter adapter = ((MyPagerAdapter) lstInvest.getAdapter());
            // Pages 0 and 1 are looked up by index in the adapter's pages list; each sits in its
            // own try so a missing page or failed cast is logged and the other page is still
            // rebound.
            for (int i = 0; i < 2; i++) {
                try {
                    Object obj = adapter.getPages().get(i);
                    if (obj != null && obj instanceof UltimateRecyclerView) {
                        final UltimateRecyclerView recyclerView = (UltimateRecyclerView) obj;
                        final MyProdAdapter myAdapter = (MyProdAdapter) recyclerView.getAdapter();
                        myAdapter.setData(DataCenter.getMyProducts(i));
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable err) {
                    SystemUtils.logError(err);
                }
            }
        }
    }

    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(myprodReceiver, ActionUtils.MYPROD_LIST, this);
        SystemUtils.registerReceiverCompat(redeemReceiver, ActionUtils.REDEEM, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(myprodReceiver, this);
        SystemUtils.unregisterReceiverCompat(redeemReceiver, this);
    }

    /**
     * On a successful REDEEM broadcast the lists are refreshed as after a confirmed redeem;
     * otherwise the broadcast's message is shown.
     */
    private BroadcastReceiver redeemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                refreshAfterRedeem();
            } else {
                msg(getMsg(intent));
            }
        }
    };


    /**
     * Handles a MYPROD_LIST result for one page: the spinner is stopped whatever the outcome, and
     * on success the page adapter is refilled from DataCenter for that position.
     */
    private final BroadcastReceiver myprodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int position = getPosition(intent);
            final boolean isEnd = getEnd(intent);
            getForce(intent);
            final String result = getRet(intent);
            final String reason = getMsg(intent);
            final int offset = getOffset(intent);
            // position indexes the same pages list that createPage inserts into, so it is the page
            // position, not a row.
            final Object obj = ((MyPagerAdapter) lstInvest.getAdapter()).getPages().get(position);
            if (obj != null && obj instanceof UltimateRecyclerView) {
                final UltimateRecyclerView recyclerView = (UltimateRecyclerView) obj;
                recyclerView.setRefreshing(false);
                if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(result)) {
                    final MyProdAdapter adapter = ((MyProdAdapter) recyclerView.getAdapter());
                    if (adapter != null) {
                        final List<MyProd> products = DataCenter.getMyProducts(position);
                        adapter.setData(products);
                        adapter.notifyDataSetChanged();
                        // An offset above 0 is a load-more batch, where rebinding the data is
                        // enough; offset 0 is a first load or refresh, and only then is the empty
                        // view shown for a null or empty list or hidden otherwise.
                        if (offset > 0) {
                            if (!isEnd && intent.getBooleanExtra(DataCenter.KEY_FORCE, false)) {
                                /* 加载更多：无需额外处理 */
                            }
                        } else {
                            /* 首次加载 */
                            if (products == null || products.isEmpty()) {
                                recyclerView.showEmptyView();
                            } else {
                                recyclerView.hideEmptyView();
                            }

                        }
                    }
                } else {
                    // A failed result shows the broadcast's message and leaves the current rows in
                    // place.
                    msg(reason);
                }
            }
        }
    };

    /**
     * Builds each tab page on demand; recycledPages and pages come from CachePagerAdapter, pages
     * being the list other code indexes by tab position.
     */
    class MyPagerAdapter extends CachePagerAdapter {


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public MyPagerAdapter(String[] titles) {
            super(titles);
        }

        @SuppressWarnings("deprecation")
        public View createPage(ViewGroup container, final int position) {
            final Context context = container.getContext();
            final UltimateRecyclerView child;
            // A waiting recycled page is reused, otherwise a new one is inflated; either way the
            // layout manager, adapter, listeners and divider are set below.
            if (recycledPages.isEmpty()) {
                child = (UltimateRecyclerView) LayoutInflater.from(context).inflate(R.layout.list_ulti_myprod, container, false);
            } else {
                child = (UltimateRecyclerView) recycledPages.remove(0);
            }

            child.enableLoadmore();

            child.setLayoutManager(new LinearLayoutManager(InvestActivity.this));

            /* 首次依然使用默认分页设置 */
            DataCenter.syncMyProducts(position, 0, true);
            // The sync's return value is ignored and the list is read straight away, so the page
            // starts with whatever DataCenter holds for this position.
            final List<MyProd> products = DataCenter.getMyProducts(position);

            final MyProdAdapter adapter = new MyProdAdapter(products);

            child.setAdapter(adapter);
            child.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    // itemsCount is the offset of the next batch: with 10 rows shown the call is
                    // syncMyProducts(position, 10, true).
                    DataCenter.syncMyProducts(position, itemsCount, true);
                }
            });
            child.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // The spinner is stopped here only when the sync returns true; myprodReceiver
                    // also stops it for this page.
                    if (DataCenter.syncMyProducts(position, 0, true)) {
                        child.setRefreshing(false);
                    }
                }
            });

            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position is the row index, shadowing the page position; a null from
                    // getOrNull skips navigation, otherwise the detail screen gets the product id
                    // and save set to false.
                    Object obj = WrapUtils.getOrNull(adapter.getData(), position);
                    if (obj != null) {
                        final MyProd myProd = (MyProd) obj;
                        startActivity(new Intent(InvestActivity.this, MyInvestDetailActivity.class).putExtra("id", myProd.getId())
                                .putExtra("save", false));
                    }
                }
            });

            child.addItemDecoration(new HorizontalDividerItemDecoration.Builder(InvestActivity.this)
                    .size(DensityUtils.dip2px(GoldApp.getInstance(), 1))
                    .colorResId(R.color.color_line).showLastDivider().build());
            // The page is added full size to the container and inserted into pages at its own
            // position, where refreshAfterRedeem and myprodReceiver look it up.
            container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pages.add(position, child);
            return child;
        }
    }

    /**
     * Binds MyProd rows; data, customHeaderView and the click listeners are inherited from
     * ClickableUltiAdapter.
     */
    class MyProdAdapter extends ClickableUltiAdapter {

        public MyProdAdapter(List data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myinvest, parent, false);
            // The row gets full width and wrap-content height regardless of the params from
            // inflation.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new InvestViewHolder(view, itemClickListener, itemLongClickListener);
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position) {
            // Skips positions outside the data: with no header and 3 items, positions 0 to 2 bind
            // and 3 returns; with a header, position 0 and anything past data.size() return.
            if (position >= getAdapterItemCount() || (customHeaderView == null ? position >= data.size() : position > data.size()))
                return;
            else if (customHeaderView != null && position <= 0)
                return;
            InvestActivity.this.log("item " + position);
            if (!(holder instanceof InvestViewHolder)) {
                InvestActivity.this.log("wrong");
                return;
            }
            final InvestViewHolder vh = (InvestViewHolder) holder;
            final MyProd prod = (MyProd) data.get(position);
            vh.tvName.setText(prod.getTitle());
            // The redeem button is hidden when the product can't be redeemed, shown and clickable
            // when enoughTime, and shown disabled otherwise; a listener left from an earlier bind
            // of a recycled holder does not fire while the view is disabled.
            if (!prod.canRedeem()) {
                vh.tvRedeem.setVisibility(View.GONE);
            } else {
                if (prod.enoughTime()) {
                    vh.tvRedeem.setVisibility(View.VISIBLE);
                    vh.tvRedeem.setEnabled(true);
                    vh.tvRedeem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRedeemDialog(prod);
                        }
                    });
                    // TextUtils.isEmpty treats null and empty alike, so either falls back to 赎回.
                    vh.tvRedeem.setText(TextUtils.isEmpty(prod.getBtnTitle()) ? "赎回" : prod.getBtnTitle());
                } else {
                    vh.tvRedeem.setVisibility(View.VISIBLE);
                    vh.tvRedeem.setEnabled(false);
                    vh.tvRedeem.setText(TextUtils.isEmpty(prod.getBtnTitle()) ? "赎回" : prod.getBtnTitle());
                }
            }
            vh.tvCreated.setText(FormatUtils.formatDate(prod.getDealDate()));
            vh.tvAmount.setText(FormatUtils.formatMoney(prod.getFee()) + "元");
            // isPinLe rows show the frozen-until date and hide a small total: 0.4 shows -, 0.5
            // shows the formatted amount with 元; other rows show the repayment date and always the
            // total.
            if (prod.isPinLe()) {
                vh.tvType.setText("冻结至：");
                vh.tvTodate.setText(FormatUtils.formatDate(prod.getFrozenDate()));
                /* 小于0.5时显示为“-” */
                if (prod.getTotalFee() < 0.5f) {
                    vh.tvSum.setText("-");
                } else {
                    vh.tvSum.setText(FormatUtils.formatMoney(prod.getTotalFee()) + "元");
                }
            } else {
                vh.tvType.setText("还款日期：");
                vh.tvTodate.setText(FormatUtils.formatDate(prod.getDealDoneDate()));
                vh.tvSum.setText(FormatUtils.formatMoney(prod.getTotalFee()) + "元");
            }
            // The row's root view carries the bound product as its tag.
            vh.rootView.setTag(prod);
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife.inject in the constructor after
     * ClickableViewHolder has taken the click listeners.
     */
    class InvestViewHolder extends ClickableViewHolder {

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_created)
        TextView tvCreated;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_todate)
        TextView tvTodate;
        @InjectView(R.id.tv_sum)
        TextView tvSum;
        @InjectView(R.id.tv_cata)
        TextView tvCata;
        @InjectView(R.id.fl_tag)
        FrameLayout flTag;
        @InjectView(R.id.tv_redeem)
        TextView tvRedeem;

        public InvestViewHolder(View itemView, MyItemClickListener itemClickListener, MyItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            ButterKnife.inject(this, itemView);
        }
    }


}
