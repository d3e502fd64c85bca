/*
 * Shows a list of trade records for one category at a time, with a drop-down category picker
 * opened from the toolbar title. onCreate binds the views and runs initStage, which wires the
 * picker, the record list's animations, load-more and pull-to-refresh, and asks DataCenter to sync
 * the current category. New data comes back through the TRADE_LIST broadcast: its receiver rereads
 * DataCenter's list for selectedCata, pushes it into TradeAdapter and switches between the empty
 * view and lineRed. selectedCata is the shared state: CataAdapter clicks write it, and load-more,
 * refresh and the receiver read it.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Trade;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.TradeUtils;
import com.talvatia.app.widget.FalseListView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class TradeActivity extends BaseActivity {
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.list_record)
    UltimateRecyclerView listRecord;
    @InjectView(R.id.list_cata)
    FalseListView listCata;
    @InjectView(R.id.ll_cata)
    RelativeLayout llCata;
    @InjectView(R.id.sp_bottom)
    View spBottom;
    @InjectView(R.id.line_red)
    View lineRed;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        // Disabled so that further taps do nothing while the activity is finishing.
        v.setEnabled(false);
        finish();
    }

    @OnClick(R.id.sp_bottom)
    public void spaceClick(View v) {
        // Tapping the sp_bottom view closes the drop-down without changing the category.
        setCataVisible(false);
    }

    @OnClick(R.id.txt_tb_mid)
    public void toggleCata(TextView txtTbMid) {
        // The tag holds the drop-down state written by setCataVisible: "close", in any letter
        // case, opens it, and any other tag closes it.
        if ("close".equalsIgnoreCase(txtTbMid.getTag().toString()))
            setCataVisible(true);
        else
            setCataVisible(false);
    }

    /**
     * Opens or closes the category drop-down and keeps the title's tag and arrow icon in step, so
     * the next toggleCata reads the right state.
     */
    private void setCataVisible(boolean visible) {
        // On opening, setSelected re-marks selectedCata in the list and also rewrites the title
        // text with that category's name.
        if (visible) {
            ((CataAdapter) listCata.getAdapter()).setSelected(selectedCata);
            llCata.setVisibility(View.VISIBLE);
            txtTbMid.setTag("open");
            Drawable end = getResources().getDrawable(R.drawable.ic_triangle_up);
            // setCompoundDrawables draws each drawable with its own bounds, so they are set to the
            // intrinsic size first; without this the arrow would have zero size.
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
            txtTbMid.setCompoundDrawables(null, null, end, null);// 设置右侧图标
        } else {
            llCata.setVisibility(View.GONE);
            txtTbMid.setTag("close");
            Drawable end = getResources().getDrawable(R.drawable.ic_triangle_down);
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
            txtTbMid.setCompoundDrawables(null, null, end, null);// 设置右侧图标
        }

    }

    /**
     * Index into TradeUtils.TAB_TITLES. Category 0 shows when the screen opens, and only a
     * tap in CataAdapter changes it.
     */
    int selectedCata = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable from goBack.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        // CataAdapter starts with row 0 highlighted, matching selectedCata's starting value.
        CataAdapter cataAdapter = new CataAdapter(this);
        listCata.setAdapter(cataAdapter);
        // New rows slide in from the left; add and remove animations each last 1000 ms.
        listRecord.setItemAnimator(new SlideInLeftAnimator());
        listRecord.getItemAnimator().setAddDuration(1000);
        listRecord.getItemAnimator().setRemoveDuration(1000);

        listRecord.enableLoadmore();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listRecord.setLayoutManager(linearLayoutManager);
        // Requests the first page (offset 0) for the current category, then reads DataCenter's
        // current list for it right away; the receiver updates the list again when the TRADE_LIST
        // broadcast arrives.
        DataCenter.syncTradesByType(selectedCata, 0, true);
        List data = DataCenter.getTradesByType(selectedCata);
        // lineRed is shown only together with a non-empty list; null and empty data both show the
        // empty view.
        if (data != null && !data.isEmpty()) {
            listRecord.hideEmptyView();
            lineRed.setVisibility(View.VISIBLE);
        } else {
            listRecord.showEmptyView();
            lineRed.setVisibility(View.GONE);
        }

        TradeAdapter tradeAdapter = new TradeAdapter(data);
        listRecord.setAdapter(tradeAdapter);
        // The number of rows already shown is the offset of the next page: with 20 rows loaded,
        // loadMore calls syncTradesByType(selectedCata, 20, true). selectedCata is read at call
        // time, so a category picked later is the one used.
        listRecord.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                DataCenter.syncTradesByType(selectedCata, itemsCount, true);
            }
        });
        // Refresh always reloads from offset 0.
        listRecord.setDefaultOnRefreshListener(new SimpleSwipListener(listRecord.mSwipeRefreshLayout) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                boolean synced = DataCenter.syncTradesByType(selectedCata, 0, true);
                List data = DataCenter.getTradesByType(selectedCata);
                // When the sync call returns true the spinner stops here and the empty state is
                // updated at once; otherwise the spinner keeps running until the receiver calls
                // setRefreshing(false).
                if (synced) {
                    listRecord.setRefreshing(false);
                    if (data != null && !data.isEmpty()) {
                        listRecord.hideEmptyView();
                        lineRed.setVisibility(View.VISIBLE);
                    } else {
                        listRecord.showEmptyView();
                        lineRed.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 reports success or failure depending on whether resultCode is
        // RESULT_OK; any other request code, whatever its result, shows the generic error message.
        switch (requestCode) {
            case 10000:
                if (resultCode == RESULT_OK)
                    msg("选择银行成功");
                else
                    msg("选择银行失败");
                break;
            default:
                msg(getString(R.string.msg_error));
                break;
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt_triangle, R.string.title_dealrecord, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(tradeListReceiver, ActionUtils.TRADE_LIST, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(tradeListReceiver, this);
    }

    /**
     * Handles TRADE_LIST broadcasts; it always stops the refresh spinner first, even when the
     * broadcast reports failure.
     */
    private final BroadcastReceiver tradeListReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(final Context context, Intent intent) {
            listRecord.setRefreshing(false);
            if (isSuccess(intent)) {
                // The list is reread for selectedCata when the broadcast arrives, so after a
                // category switch the rows show the new category.
                final TradeAdapter adapter = (TradeAdapter) listRecord.getAdapter();
                List data = DataCenter.getTradesByType(selectedCata);
                // setItems only swaps the reference; the notifyDataSetChanged below is what
                // redraws the rows.
                adapter.setItems(data);
                if (data != null && !data.isEmpty()) {
                    listRecord.hideEmptyView();
                    lineRed.setVisibility(View.VISIBLE);
                } else {
                    lineRed.setVisibility(View.GONE);
                    listRecord.showEmptyView();
                }
                adapter.notifyDataSetChanged();
                boolean end = intent.getBooleanExtra(DataCenter.KEY_END, false);
                // "force" repeats the listRecord.enableLoadmore() call that initStage makes once.
                if (intent.getBooleanExtra(DataCenter.KEY_FORCE, false)) listRecord.enableLoadmore();
                // The end-of-list notice appears only for a page past the first: offset 20 with
                // end true logs it and shows the message, while offset 0 with end true shows
                // nothing.
                if (intent.getIntExtra(DataCenter.KEY_OFFSET, 0) > 0 && end) {
                    log("no more");
                    msg("到底了");
                }
            } else
                msg(getMsg(intent));
        }
    };

    /**
     * Adapter for trade rows. It reads items by position, and setItems may replace the whole list.
     * Both getItemCount() and getAdapterItemCount() return items.size().
     */
    class TradeAdapter extends UltimateViewAdapter {
        public List items = null;

        public TradeAdapter(List items) {
            super();
            this.items = items;
        }

        /**
         * Holds one record row's views; the click and long-click listeners are registered but do
         * nothing, and onLongClick returns false so a long press is not consumed.
         */
        class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public View itemView;
            /**
             * Rewritten on every bind with the row's current adapter position.
             */
            public int position;
            private final TextView amountText;
            private final TextView nameText;
            private final TextView createdText;
            private final TextView titleText;
            private final RelativeLayout titleLayout;

            public TradeViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
                titleText = (TextView) itemView.findViewById(R.id.tv_title);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                amountText = (TextView) itemView.findViewById(R.id.tv_amount);
                createdText = (TextView) itemView.findViewById(R.id.tv_created);
                this.itemView.setOnClickListener(this);
                this.itemView.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
            }


            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        }

        public List getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Both onCreateViewHolder overloads build the same TradeViewHolder as the header
            // method, so every holder that onBindViewHolder receives can be cast to it.
            return onCreateHeaderViewHolder(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateHeaderViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TradeViewHolder tradeHolder = (TradeViewHolder) holder;
            tradeHolder.position = position;
            Trade t = (Trade) items.get(position);
            boolean needShow = false;
            // A date title is shown on the first record and wherever the record's title date
            // differs, ignoring case, from the previous record's: titles A, A, B show a title at
            // positions 0 and 2 only.
            if (position == 0)
                needShow = true;
            else
                needShow = !((Trade) items.get(position - 1)).getCreatedForRecordTitle().equalsIgnoreCase(t.getCreatedForRecordTitle());
            if (needShow) tradeHolder.titleLayout.setVisibility(View.VISIBLE);
            else
                tradeHolder.titleLayout.setVisibility(View.GONE);
            tradeHolder.titleText.setText(t.getCreatedForRecordTitle());
            tradeHolder.nameText.setText(t.getDesc());
            tradeHolder.createdText.setText(t.getCreatedForRecord());
            String amount = String.valueOf(t.getFee());
            // Direction false draws the fee in green as it is; true draws it in light red with a
            // plus sign, so amount text "12.5" shows as "+12.5".
            if (!t.getDirection()) {
                tradeHolder.amountText.setTextColor(getResources().getColor(R.color.color_green));
                tradeHolder.amountText.setText(amount);
            } else {
                tradeHolder.amountText.setTextColor(getResources().getColor(R.color.color_red_light));
                tradeHolder.amountText.setText("+" + amount);
            }

            tradeHolder.itemView.setTag(t);
        }

        @Override
        public int getAdapterItemCount() {
            return items.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position reports the same header id, 0.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record, parent, false);
            // Replaces the inflated layout params with full-width, wrap-content LinearLayout
            // params.
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TradeViewHolder(v);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        }


    }

    /**
     * Drop-down adapter with one row per name in TradeUtils.TAB_TITLES. The row id equals the
     * index.
     */
    class CataAdapter extends DataListAdapter {
        /**
         * Highlighted row; starts at 0 to match selectedCata.
         */
        private int selectedIndex = 0;

        public CataAdapter(Context context) {
            super(context);
        }

        private int cataColors[] = {0, 1, 2, 3, 4};

        /**
         * The row count and each row's text come from this array, so indexes passed to setSelected
         * and getView must stay below its length.
         */
        private String cataNames[] = TradeUtils.TAB_TITLES;


        @Override
        public int getCount() {
            return cataNames.length;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View v, ViewGroup viewGroup) {
            // Recycled rows are reused; both branches below set the marker and the text color, so
            // a reused row never keeps an old highlight.
            if (v == null)
                v = getLayoutInflater().inflate(R.layout.item_cata, viewGroup, false);
            if (i == selectedIndex) {
                v.findViewById(R.id.v_cata).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tv_cata)).setTextColor(getResources().getColor(R.color.color_red_light));

            } else {
                v.findViewById(R.id.v_cata).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.tv_cata)).setTextColor(getResources().getColor(R.color.color_black));
            }
            ((TextView) v.findViewById(R.id.tv_cata)).setText(cataNames[i]);
            // A new listener is set on each bind so that it captures this row's index i.
            v.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // All steps between the disable and the re-enable run inside this
                            // call, so the row is enabled again before the handler returns.
                            v.setEnabled(false);
                            setSelected(i);
                            DataCenter.syncTradesByType(i, 0, true);
                            // Stored after the sync request; from here on load-more, refresh and
                            // the broadcast receiver all use the new category.
                            selectedCata = i;
                            setCataVisible(false);
                            v.setEnabled(true);
                        }
                    });
            return v;
        }

        /**
         * Moves the highlight, writes the category's name into the title and redraws the rows;
         * index 0, for example, shows TAB_TITLES[0].
         */
        public void setSelected(int index) {
            this.selectedIndex = index;
            txtTbMid.setText(cataNames[index]);
            notifyDataSetChanged();
        }

    }
}
