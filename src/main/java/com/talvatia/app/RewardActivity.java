/*
 * Shows reward records from DataCenter in a recycler list, with a total above it. Four paths
 * update the list: the initial load in initStage, the load-more listener, the pull-to-refresh
 * listener, and profitReceiver, which regCasts registers for ActionUtils.PROFITS. Each path calls
 * DataCenter.refreshProfitChecked, and it reads DataCenter.getProfits into the single
 * ProfitAdapter when that call returns true or when a broadcast reports success. All of these
 * paths share listRecord, lineRed, tvMoney and that adapter. Views must be injected in onCreate
 * before initStage runs, because initStage and the listeners it installs use them.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;
import com.talvatia.app.recycler.ClickableUltiAdapter;
import com.talvatia.app.recycler.ClickableViewHolder;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Profit;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.SystemUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 *RewardActivity
 *奖励(收益)页面
 */
public class RewardActivity extends BaseActivity {
    //顶部项
    @Optional
    @InjectView(R.id.txt_tb_mid)
    TextView txtTbMid;
    @Optional
    @InjectView(R.id.btn_tb_left)
    TextView btnTbLeft;
    @Optional
    @InjectView(R.id.btn_tb_right)
    TextView btnTbRight;

    /**
     * This field must be an UltimateRecyclerView, because initStage uses its empty view, its
     * load-more support and its default refresh listener.
     */
    @InjectView(R.id.list_record)
    UltimateRecyclerView listRecord;//收益列表

    /**
     * Visible only while the list has records; it is hidden whenever the empty view is shown.
     */
    @InjectView(R.id.line_red)
    View lineRed;//红线

    //收益信息
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_income)
    TextView tvIncome;

    /**
     * 顶部按钮点击-返回
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(View view) {
        // Disabling the button blocks a second tap before finish takes effect. onResume turns it
        // back on.
        view.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // Injection must come before initStage, which dereferences listRecord, lineRed and
        // tvMoney.
        ButterKnife.inject(this);
        initStage();//初始化页面
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the back button that goBack disables, so the button works again if this
        // activity comes back to the front.
        btnTbLeft.setEnabled(true);//设置默认状态
    }

    @Override
    public void initStage() {
        super.initStage();
        /**
         * 为recycleview item设置动画
         */
        listRecord.setItemAnimator(new SlideInLeftAnimator());
        // With these calls, item add and remove animations each run for 1000 ms.
        listRecord.getItemAnimator().setAddDuration(1000);
        listRecord.getItemAnimator().setRemoveDuration(1000);
        // Turns on load-more, so the OnLoadMoreListener set below can be called as the user
        // scrolls through the list.
        listRecord.enableLoadmore();

        //recycler布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The layout manager is set before the adapter, so the first layout pass has one.
        listRecord.setLayoutManager(manager);

        //刷新收益纪录
        boolean refresh = DataCenter.refreshProfitChecked(0,true);
        //获取收益纪录
        List<Profit> list = DataCenter.getProfits();
        // The empty view and the red line are set here only when refreshProfitChecked returns
        // true. When it returns false they keep their layout state, but the adapter below still
        // gets whatever getProfits returned.
        if(refresh){
            // A null list is treated the same as an empty one: both show the empty view and hide
            // the red line.
            if(list!=null && !list.isEmpty()){
                listRecord.hideEmptyView();
                lineRed.setVisibility(View.VISIBLE);
            }else{
                listRecord.showEmptyView();//暂无奖励数据
                lineRed.setVisibility(View.GONE);
            }
        }

        // The total comes from the app-wide profit info rather than from the list just loaded. For
        // example, a total string of 12.50 is shown as 我的红包：12.50元.
        tvMoney.setText("我的红包：" + GoldApp.getInstance().getProfitInfo().getTotalStr() + "元");

        // Final so the listeners below can capture it. The receiver reads it back through
        // getAdapter and casts it to ProfitAdapter, so the list adapter must stay a ProfitAdapter.
        final RewardActivity.ProfitAdapter adapter = new RewardActivity.ProfitAdapter(list);
        listRecord.setAdapter(adapter);//设置适配器
        // itemsCount is passed as the first argument to refreshProfitChecked, where the initial
        // load and pull-to-refresh pass 0. When the call returns true, the whole list from
        // getProfits replaces the adapter's data. This path does not touch the empty view, the red
        // line or the total.
        listRecord.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                boolean refresh = DataCenter.refreshProfitChecked(itemsCount,true);
                if(refresh){//重新获取数据列表
                    List<Profit> list = DataCenter.getProfits();
                    adapter.setData(list);
                    //收益纪录
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //下拉刷新监听
        listRecord.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新列表数据
                boolean refresh = DataCenter.refreshProfitChecked(0,true);
                // When the call returns true, this repeats initStage's handling of the list, the
                // empty view and the red line, then redraws every row and rewrites the total.
                if(refresh){
                    // Otherwise profitReceiver stops the spinner when the broadcast arrives.
                    listRecord.setRefreshing(false);

                    //重新获取数据列表
                    List<Profit> list = DataCenter.getProfits();
                    adapter.setData(list);
                    if(list!=null && !list.isEmpty()){
                        listRecord.hideEmptyView();
                        lineRed.setVisibility(View.VISIBLE);
                    }else{
                        listRecord.showEmptyView();//暂无奖励数据
                        lineRed.setVisibility(View.GONE);
                    }
                    //收益纪录
                    adapter.notifyDataSetChanged();
                    tvMoney.setText("我的红包：" + GoldApp.getInstance().getProfitInfo().getTotalStr() + "元");
                }
            }
        });
    }//end initStage()

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 reports success or failure according to resultCode. Any other request
        // code shows the generic error string, whatever its result.
        switch (requestCode) {
            case 10000:
                if(resultCode== Activity.RESULT_OK){
                    msg("选择银行成功");
                }else{
                    msg("选择银行失败");
                }
                break;
            default:
                msg(getString(R.string.msg_error));
        }
    }

    @Override
    public void initTb() {
        // Builds the toolbar from the tb_ic_txt layout with the reward title, and passes an empty
        // string as the third argument.
        setToolbar(R.layout.tb_ic_txt, R.string.title_reward, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // The receiver listens for ActionUtils.PROFITS. unregCasts removes this same instance, so
        // registration and removal stay paired.
        SystemUtils.registerReceiverCompat(profitReceiver, ActionUtils.PROFITS, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(profitReceiver, this);
    }

    /**
     * AppHeader
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_income)
        TextView tvIncome;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * profit
     */
    class ProfitHolder extends ClickableViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_begintime)
        TextView tvBegintime;
        @InjectView(R.id.rl_title)
        RelativeLayout rlTitle;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_endtime)
        TextView tvEndtime;
        @InjectView(R.id.ll_main)
        LinearLayout llMain;
        @InjectView(R.id.iv_tag)
        ImageView ivTag;

        /**
         * Views are injected once here, when the adapter creates the holder, rather than on every
         * bind.
         */
        public ProfitHolder(View itemView, MyItemClickListener itemClickListener, MyItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * 适配器--继承自ClickableUltiAdapter
     */
    class ProfitAdapter extends ClickableUltiAdapter<Profit, RecyclerView.ViewHolder>{

        /**
         * The list passed here is only the initial data; setData later replaces it on refresh, on
         * load-more and when a broadcast arrives.
         */
        public ProfitAdapter(List<Profit> items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflating with the parent but without attaching gives the row layout params based on
            // its parent. Those params are then replaced with full width and content height.
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false);
            // set the view's size, margins, paddings and layout parameters
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each row is given the adapter's inherited click and long-click listeners.
            return new RewardActivity.ProfitHolder(itemView, itemClickListener, itemLongClickListener);
        }//end onCreateViewHolder()

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes data directly, so position 0 binds the first Profit in the list.
            final Profit profit = data.get(position);
            // The cast holds because onCreateViewHolder in this adapter only creates ProfitHolder
            // instances.
            RewardActivity.ProfitHolder profitHolder = (RewardActivity.ProfitHolder)holder;

                // These properties are set on every bind, so a recycled row cannot keep state left
                // over from another row.
                profitHolder.llMain.setBackgroundResource(R.drawable.bg_record);
                profitHolder.ivTag.setVisibility(View.GONE);
                // For example, an amount string of 5.00 is shown as +5.00元红包.
                profitHolder.tvAmount.setText("+" + profit.getAmountStr() + "元红包");
                profitHolder.tvContent.setVisibility(View.VISIBLE);

            profitHolder.tvTitle.setText(profit.getTitle());
            profitHolder.tvContent.setText(profit.getContent());
            profitHolder.tvBegintime.setText(profit.getBeginTimeStr());
        }
    }//end ProfitAdapter

    /**
     * 收益纪录变更
     */
    private final BroadcastReceiver profitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPosition(intent);
            getEnd(intent);
            getForce(intent);
            getRet(intent);
            // Of the values read from the intent, only the message is kept. It is shown when the
            // broadcast reports failure.
            String msg = getMsg(intent);
            getOffset(intent);
            // The spinner stops on both success and failure.
            listRecord.setRefreshing(false);

            if (isSuccess(intent)) {
                    RewardActivity.ProfitAdapter adapter=(RewardActivity.ProfitAdapter) listRecord.getAdapter();
                    // The records are re-read from DataCenter, not from the intent, so the
                    // broadcast only signals that they changed.
                    List<Profit> list = DataCenter.getProfits();
                    adapter.setData(list);

                    adapter.notifyDataSetChanged();
                if(list!=null && !list.isEmpty()){
                    listRecord.hideEmptyView();
                    lineRed.setVisibility(View.VISIBLE);
                }else{
                    listRecord.showEmptyView();//暂无奖励数据
                    lineRed.setVisibility(View.GONE);
                }
                    tvMoney.setText("我的红包：" + GoldApp.getInstance().getProfitInfo().getTotalStr() + "元");
            }else{
                msg(msg);
            }
        }
    };
}
