/*
 * Shows two message lists in a pager, with page 0 for system messages and page 1 for user
 * messages, and a tab strip to switch between them. ListViewPagerAdapter builds each page as an
 * UltimateRecyclerView backed by a MsgAdapter, asks DataCenter to refresh that page's list and
 * records the page in pageViews. DataCenter reports refresh results through a MSG_LIST broadcast,
 * which msgReceiver uses to rebind the matching page from DataCenter's cached lists. Opening the
 * user page requires login, and a successful login result switches to it and forces a refresh.
 * Tapping a row opens MsgDetailActivity and marks the message read.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.data.MsgDao;
import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;
import com.talvatia.app.interf.TabClickListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Msg;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.MsgUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.CustomPSTS;
import com.talvatia.app.widget.FalseViewPager;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity implements TabClickListener {
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;


    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.vp_main)
    FalseViewPager vpMain;
    @InjectView(R.id.psts_main)
    CustomPSTS pstsMain;

    /**
     * Disables the button before finishing so further taps during the close do nothing; onResume
     * re-enables it.
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgcenter);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the back button that goBack disabled. The injector looks this view up as
        // required, so it is non-null after inject.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void onTabClick(int tab) {
        // Guards against a tab click arriving while the pager field is not bound.
        if (vpMain == null) {
            return;
        } else {
            if (tab == 0) {
                vpMain.setCurrentItem(0);
            } else {
                // The user page needs a login. Otherwise the login screen opens with request
                // 10015, and onActivityResult switches to page 1 and fetches it once it returns
                // RESULT_OK.
                if (GoldApp.getInstance().isLoggedIn()) {
                    vpMain.setCurrentItem(1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("from", 1004);
                    startActivityForResult(intent, 10015);
                }
            }
        }
    }

    @Override
    public void initStage() {
        super.initStage();
        vpMain.setAdapter(new ListViewPagerAdapter());
        vpMain.setOffscreenPageLimit(2);
        pstsMain.setViewPager(vpMain);
        int tab = getIntent().getIntExtra("tab", 0);
        vpMain.setCurrentItem(tab % 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request from onTabClick is handled. On RESULT_OK it shows the user page
        // and forces a refresh from offset 0, whose result reaches msgReceiver. Any other request
        // code is only logged.
        switch (requestCode) {
            case 10015:
                if (resultCode == RESULT_OK) {
                    if (null != vpMain) {
                        vpMain.setCurrentItem(1);
                    }
                    DataCenter.refreshUserMessagesChecked(0, true);
                }
                break;
            default:
                log("未知反馈");
                break;
        }
    }


    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_msgcenter, "");
    }

    /**
     * Builds the two pages on demand and keeps removed pages in views for reuse. pageViews maps
     * positions 0 and 1 to the page most recently built for each.
     */
    class ListViewPagerAdapter extends PagerAdapter {
        List<View> views = new ArrayList<>();
        View[] pageViews = new View[2];

        private ListViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return this.createPage(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String[] items = MsgUtils.MSG_TYPE_NAMES;
            return items[position % items.length];
        }

        /**
         * Reuses a page removed by destroyItem when one is pooled, and otherwise inflates a new
         * list. Each call gives the view a fresh layout manager and a new MsgAdapter over
         * DataCenter's current list for the page: system messages for position 0 and user messages
         * for any other position.
         */
        public View createPage(ViewGroup group, final int position) {
            Context context = group.getContext();
            final UltimateRecyclerView view;
            if (views.isEmpty()) {
                view = (UltimateRecyclerView) LayoutInflater.from(context).inflate(R.layout.list_ulti_msg, group, false);
            } else {
                view = (UltimateRecyclerView) views.remove(0);
            }
            view.setLayoutManager(new LinearLayoutManager(MsgCenterActivity.this));
            List<Msg> msgs;
            // Starts a refresh from offset 0 and then binds whatever list DataCenter holds at that
            // moment. msgReceiver rebinds the page when the MSG_LIST broadcast reports success.
            if (position != 0) {
                DataCenter.refreshUserMessages(0);
                msgs = DataCenter.getUserMessages();
            } else {
                DataCenter.refreshSystemMessages(0);
                msgs = DataCenter.getSystemMessages();
            }
            final MsgAdapter adapter = new MsgAdapter(msgs);
            //设置刷新
            view.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (position != 0) {
                        DataCenter.refreshUserMessagesChecked(0, true);
                    } else {
                        DataCenter.refreshSystemMessagesChecked(0, true);
                    }
                    view.setRefreshing(false);
                }
            });
            //设置更多
            view.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    boolean success = true;
                    if (position != 0) {
                        success = DataCenter.refreshUserMessagesChecked(itemsCount, false);
                    } else {
                        success = DataCenter.refreshSystemMessagesChecked(itemsCount, false);
                    }
                    if (success) {
                        List<Msg> msgs;
                        if (position != 0) {
                            msgs = DataCenter.getUserMessages();
                        } else {
                            msgs = DataCenter.getSystemMessages();
                        }
                        adapter.setMsgs(msgs);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            //设置适配器
            adapter.setItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    List<Msg> msgs = adapter.getMsgs();
                    // The position is wrapped into the list's range before the lookup.
                    Msg msg = msgs.get(pos % msgs.size());
                    //跳转查看
                    Intent intent = new Intent(MsgCenterActivity.this, MsgDetailActivity.class);
                    intent.putExtra("msgid", msg.getId());
                    startActivity(intent);
                    //设为已读
                    if (!msg.isRead()) {
                        msg.setRead(true);
                        MsgDao dao = new MsgDao();
                        dao.safeSave(msg);
                        if (!msg.isSys()) {
                            DataCenter.markRead(msg.getId());
                        }
                    }

                    //文字颜色设置灰色
                    ImageView msgIcon = (ImageView) v.findViewById(R.id.iv_msg);
                    TextView title = (TextView) v.findViewById(R.id.tv_msg);
                    TextView created = (TextView) v.findViewById(R.id.tv_created);
                    msgIcon.setImageResource(R.drawable.ic_msg_open);
                    int allColor = getResources().getColor(R.color.color_black_light);
                    created.setTextColor(allColor);
                    title.setTextColor(allColor);
                }
            });
            view.setAdapter(adapter);
            // Adds a 1dp divider in color_line below every row, including the last.
            view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(MsgCenterActivity.this).size(DensityUtils.dip2px(GoldApp.getInstance(), 1f)).colorResId(R.color.color_line).showLastDivider().build());
            group.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Recorded so msgReceiver can find the list for a position.
            pageViews[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page and pools it; the next createPage call takes it back instead of
            // inflating a new one.
            View view = (View) object;
            container.removeView(view);
            views.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the size of pageViews and the position-0-versus-other
            // split in createPage.
            return 2;
        }
    }

    /**
     * Row holder that caches the row's icon, title and date views and forwards clicks and long
     * clicks to the listeners given at creation.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView icon;
        private TextView title;
        private TextView created;

        private View itemView;
        private final MyItemClickListener itemClickListener;
        private final MyItemLongClickListener itemLongClickListener;

        public MsgViewHolder(View itemView, MyItemClickListener itemClickListener, MyItemLongClickListener itemLongClickListener) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_msg);
            title = (TextView) itemView.findViewById(R.id.tv_msg);
            created = (TextView) itemView.findViewById(R.id.tv_created);

            this.itemView = itemView;
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            this.itemView.setOnClickListener(this);
            this.itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter, which
                // onItemClick uses to pick the message.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, getAdapterPosition());
            }
            // The long click is consumed even when no listener is set.
            return true;
        }
    }

    /**
     * Adapter over a raw List of Msg objects, with no header row. setMsgs only swaps the list, so
     * callers call notifyDataSetChanged themselves.
     */
    class MsgAdapter extends UltimateViewAdapter {
        private MyItemClickListener itemClickListener;
        private MyItemLongClickListener itemLongClickListener;
        private List msgs = new ArrayList();

        public MsgAdapter(List msgs) {
            this.msgs = msgs;
        }

        public List getMsgs() {
            return msgs;
        }

        public void setMsgs(List msgs) {
            this.msgs = msgs;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View v) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflate = LayoutInflater.from(parent.getContext());
            View view = inflate.inflate(R.layout.item_msg, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each holder captures the listeners that are set at its creation; setting a listener
            // later does not reach holders already created.
            return new MsgViewHolder(view, itemClickListener, itemLongClickListener);
        }

        public void setItemClickListener(MyItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItemLongClickListener(MyItemLongClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public int getAdapterItemCount() {
            // A null list counts as empty.
            return msgs == null ? 0 : msgs.size();
        }

        @Override
        public long generateHeaderId(int i) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Read messages get the light color and the open icon; unread ones get black and the
            // closed icon.
            Msg msg = (Msg) msgs.get(position);
            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            int allColor = 0;
            if (msg.isRead()) {
                allColor = getResources().getColor(R.color.color_black_light);
                msgHolder.icon.setImageResource(R.drawable.ic_msg_open);
            } else {
                allColor = getResources().getColor(R.color.color_black);
                msgHolder.icon.setImageResource(R.drawable.ic_msg_close);
            }

            msgHolder.title.setTextColor(allColor);
            msgHolder.created.setTextColor(allColor);

            msgHolder.title.setText(msg.getTitle());
            msgHolder.created.setText(msg.getCreatedStr());
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        }
    }
    /**
     * Handles DataCenter's MSG_LIST results. The value from getPosition(intent) picks the page and
     * must be 0 or 1, because pageViews has two slots. If ret matches RESULT_SUCCESS, compared
     * without case, the receiver stops that page's spinner and rebinds its MsgAdapter to
     * DataCenter's current list. A null or different ret instead passes the broadcast's message
     * text to msg.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = getPosition(intent);
            getEnd(intent);
            getForce(intent);
            String ret = getRet(intent);
            String msg = getMsg(intent);
            getOffset(intent);
            final ListViewPagerAdapter adapter = (ListViewPagerAdapter) vpMain.getAdapter();
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
                // A page not yet built leaves its slot null, so the update is skipped and only
                // logged.
                if (null != adapter.pageViews[position] && (adapter.pageViews[position] instanceof UltimateRecyclerView)) {
                    UltimateRecyclerView view = (UltimateRecyclerView) adapter.pageViews[position];
                    view.setRefreshing(false);
                    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
                        List<Msg> records = new ArrayList<>();
                        if (position != 0) {
                            records = DataCenter.getUserMessages();
                        } else {
                            records = DataCenter.getSystemMessages();
                        }
                        MsgAdapter msgAdapter = (MsgAdapter) view.getAdapter();
                        msgAdapter.setMsgs(records);
                        msgAdapter.notifyDataSetChanged();
                    }
                } else {
                    log("strange");
                }
            } else {
                msg(msg);
            }
        }
    };

    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(msgReceiver, ActionUtils.MSG_LIST, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(msgReceiver, this);
    }
}
