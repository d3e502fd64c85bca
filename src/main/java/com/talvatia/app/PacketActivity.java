/*
 * Shows the user's bonus packets as swipeable tabs, one list per status title, with a tab strip
 * above the pager. ListViewPagerAdapter builds each tab as an UltimateRecyclerView whose
 * PacketAdapter starts from DataCenter.getBonuses for that tab index. It then asks
 * DataCenter.refreshBonuses for data when the page is built, on pull-to-refresh and on load-more.
 * Broadcasts with action "get_packet" go to packetReceiver, which finds the tab's list through the
 * adapter's views array and swaps in the current bonuses. The receiver is registered in regCasts
 * and removed in unregCasts.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.interf.BackBusListener;
import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.recycler.ClickableUltiAdapter;
import com.talvatia.app.recycler.ClickableViewHolder;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Bonus;
import com.talvatia.app.table.Packet;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.CacheVpAdapter;
import com.talvatia.app.widget.CustomPSTS;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

public class PacketActivity extends BaseActivity implements BackBusListener {

    /**
     * The three toolbar views are optional, while the pager and the tab strip must exist in
     * actvt_packet.
     */
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView     txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView     btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView     btnTbRight;
    @InjectView(R.id.vp_main)
    ViewPager    vpMain;
    @InjectView(R.id.psts_main)
    CustomPSTS   pstsMain;
    /**
     * Disabling the clicked view before finish keeps a second tap from running this again while
     * the activity closes.
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    private BroadcastReceiver packetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                // The tab index defaults to 0 when the broadcast carries no position, so such a
                // result updates the first tab.
                int position = intent.getIntExtra(DataCenter.KEY_POSITION, 0);
                PagerAdapter adapter = vpMain.getAdapter();
                // The casts and the views[position] lookup all run inside this try, so any
                // throwable from them, such as an index past the array, ends the update with no
                // change.
                try {
                    if (adapter != null) {
                        UltimateRecyclerView recycler = (UltimateRecyclerView) ((ListViewPagerAdapter) vpMain
                                .getAdapter()).views[position];
                        PacketAdapter packetAdapter = (PacketAdapter) recycler
                                .getAdapter();
                        List<Bonus> bonuses = DataCenter.getBonuses(position);
                        // A null or empty list shows the list's empty view, and the adapter still
                        // receives that list next.
                        if(bonuses != null && !bonuses.isEmpty()){
                            recycler.hideEmptyView();
                        }else{
                            recycler.showEmptyView();
                        }
                        packetAdapter.setData(bonuses);
                        // Makes the list rebind its rows against the newly set data.
                        packetAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable t) {
                }
            } else {
                // On failure, the broadcast's message is kept as a notice and the list stays as it
                // was.
                SystemUtils.saveNotice(getMsg(intent));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvt_packet);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void initStage() {
        super.initStage();
        vpMain.setAdapter(new ListViewPagerAdapter(Packet.PACKET_STATUS_TITLE));
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not torn
        // down on every swipe.
        vpMain.setOffscreenPageLimit(2);
        pstsMain.setViewPager(vpMain);
        int tab = getIntent().getIntExtra("tab", 0);
        // The "tab" extra is taken modulo 2, so tab 3 opens page 1, and a missing extra opens page
        // 0.
        vpMain.setCurrentItem(tab % 2);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_reward, "");
    }

    @Override
    public void onBackBus() {

    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiver(packetReceiver, this);
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Listens for the "get_packet" action and handles it in packetReceiver.
        SystemUtils.registerReceiver(packetReceiver, "get_packet", this);
    }

    /**
     * Holds one bonus row. ButterKnife fills the six text fields from the row view right after the
     * base constructor takes the view and the click and long-click listeners.
     */
    public class InvestViewHolder extends ClickableViewHolder {
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_des)
        TextView tvDes;
        @InjectView(R.id.tv_expired)
        TextView tvExpired;
        @InjectView(R.id.tv_doller)
        TextView tvDoller;
        @InjectView(R.id.tv_tag)
        TextView tvTag;

        public InvestViewHolder(View view, MyItemClickListener clickListener, MyItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Binds Bonus entries from the inherited data list into InvestViewHolder rows;
     * customHeaderView and both click listeners come from ClickableUltiAdapter.
     */
    class PacketAdapter extends ClickableUltiAdapter {

        public PacketAdapter(List data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            // The row is inflated against the parent with attachToRoot false, so the RecyclerView
            // attaches it later; the next line replaces its layout params with full width and
            // wrapped height.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_packet, viewGroup, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new InvestViewHolder(view, itemClickListener, itemLongClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // These guards stop binding past the data. With no header, positions 0 to data.size()
            // - 1 pass. With a header, position 0 is the header and positions 1 to data.size()
            // pass, so for 3 bonuses positions 1, 2 and 3 reach the bind below.
            if (position >= getItemCount())
                return;
            if (customHeaderView != null ? position > data.size() : position >= data.size())
                return;
            if (customHeaderView != null && position <= 0)
                return;
            log("item " + position);
            if (viewHolder instanceof InvestViewHolder) {
                InvestViewHolder holder = (InvestViewHolder) viewHolder;
                Bonus bonus = (Bonus) data.get(position);
                holder.tvAmount.setText(bonus.getAmountStr());
                holder.tvName.setText(bonus.getBonus_name());
                holder.tvDes.setText(bonus.getBonus_desc());
                holder.tvExpired.setText("有效日期：" + bonus.getEndTimeStr());
                holder.itemView.setBackgroundResource(bonus.getStatus()==0?R.drawable.bg_packet_enable:R.drawable.bg_packet_disable);
                // Status 0 gets the active style: red amount and currency sign, black name and no
                // tag. Any other status greys these out and shows a tag whose text and colour
                // depend on the activation flag: 1 picks the green tag, and any other value picks
                // the red one.
                if (bonus.getStatus() == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_packet_enable);
                    holder.tvDoller.setTextColor(getColor(R.color.color_red));
                    holder.tvAmount.setTextColor(getColor(R.color.color_red));
                    holder.tvName.setTextColor(getColor(R.color.black));
                    holder.tvTag.setVisibility(View.GONE);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_packet_disable);
                    holder.tvDoller.setTextColor(getColor(R.color.gray));
                    holder.tvAmount.setTextColor(getColor(R.color.gray));
                    holder.tvName.setTextColor(getColor(R.color.gray));
                    if(bonus.getIs_activation()==1){
                        holder.tvTag.setText("已使用");
                        holder.tvTag.setBackgroundResource(R.drawable.bg_packet_tag_green);
                    }else {
                        holder.tvTag.setText("已过期");
                        holder.tvTag.setBackgroundResource(R.drawable.bg_packet_tag_red);
                    }
                    holder.tvTag.setVisibility(View.VISIBLE);
                }
                Drawable potGray = getResources().getDrawable(R.drawable.pot_gray);
                // This is 3 dp converted to pixels; it is the dot's width and the base for both
                // dots' heights.
                int dotSize = DensityUtils.dip2px(3.0F);
                potGray.setBounds(0,0,dotSize,dotSize);
                // Each text view gets its own drawable, since a drawable keeps one set of bounds.
                // The dot beside tvDes gets 3 dp by 18 dp (9 by 54 px at density 3.0); the one
                // beside tvExpired gets 3 dp square.
                potGray.setBounds(0,0,dotSize,dotSize * 6);
                // setCompoundDrawables uses the bounds set above rather than the drawable's
                // intrinsic size.
                holder.tvDes.setCompoundDrawables(potGray,null,null,null);
                potGray = getResources().getDrawable(R.drawable.pot_gray);
                potGray.setBounds(0,0,dotSize,dotSize);
                holder.tvExpired.setCompoundDrawables(potGray,null,null,null);
            } else {
                log("wrong");
            }
        }

    }

    /**
     * Builds and keeps one list view per tab; cachedViews and views come from CacheVpAdapter.
     */
    class ListViewPagerAdapter extends CacheVpAdapter {

        public ListViewPagerAdapter(String[] titles) {
            super(titles);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            UltimateRecyclerView recyclerView;
            Context context = container.getContext();
            // A cached view is reused and removed from the cache, so no two pages share it; a new
            // list is inflated only when the cache is empty.
            if (cachedViews.isEmpty()) {
                recyclerView = (UltimateRecyclerView) LayoutInflater.from(context)
                        .inflate(R.layout.list_ulti_packet, container, false);
            } else {
                recyclerView = (UltimateRecyclerView) cachedViews.remove(0);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(PacketActivity.this));
            // The list starts from whatever DataCenter already holds for this tab, and the refresh
            // at the end of this method asks for newer data.
            List<Bonus> bonuses = DataCenter.getBonuses(position);
            if(bonuses != null && !bonuses.isEmpty()){
                recyclerView.hideEmptyView();
            }else{
                recyclerView.showEmptyView();
            }
            PacketAdapter adapter = new PacketAdapter(bonuses);
            // position is final, so the refresh and load-more callbacks keep asking for this tab's
            // index.
            recyclerView.setDefaultOnRefreshListener(new SimpleSwipListener(recyclerView.mSwipeRefreshLayout) {
                @Override
                public void onRefresh() {
                    super.onRefresh();
                    DataCenter.refreshBonuses(position, true);
                }
            });
            recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    // Load-more also passes the list's current item count to DataCenter.
                    DataCenter.refreshBonuses(position, true, itemsCount);
                }
            });
            recyclerView.setAdapter(adapter);
            // Adds a transparent 10 dp divider between rows, and one after the last row because
            // showLastDivider is set.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(PacketActivity.this)
                            .size(DensityUtils.dip2px(GoldApp.getInstance(), 10.0F))
                            .colorResId(R.color.trans)
                            .showLastDivider()
                            .build()

            );
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Recording the view by tab index is what lets packetReceiver find this list later.
            views[position] = recyclerView;
            // A refresh for this tab is requested every time its page is built, not only on
            // pull-to-refresh.
            DataCenter.refreshBonuses(position, true);
            return recyclerView;
        }
    }
}
