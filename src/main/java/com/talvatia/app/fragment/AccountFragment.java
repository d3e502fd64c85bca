/*
 * Shows the user's account totals (total assets, usable balance, accumulated interest) above a
 * fixed list of five account actions, and lets the user refresh the totals by pulling down. When
 * lazily loaded, `initStage` fills the totals from `DataCenter` and builds the action list. A pull
 * calls `DataCenter.getAccountInfoChecked(true)`, while `castReceiver`, registered for the
 * `"get_accountinfo"` broadcast, stops the spinner and then either redraws the totals or shows the
 * returned message. Recharge and withdraw first send a user without a payment password through
 * password setup, and `onActivityResult` then continues the requested flow. Views are bound in
 * `onCreateView` and released in `onDestroyView`.
 */
package com.talvatia.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talvatia.app.ActDetailActivity;
import com.talvatia.app.GoldApp;
import com.talvatia.app.InvestActivity;
import com.talvatia.app.PacketActivity;
import com.talvatia.app.PutoffActivity;
import com.talvatia.app.PutonActivity;
import com.talvatia.app.R;
import com.talvatia.app.SetPayPwdActivity;
import com.talvatia.app.TradeActivity;
import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.interf.TimeoutListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.table.Action;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.OutputUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.FalseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号信息Fragment 资产部分，以及账户交易操作部分
 */
public class AccountFragment extends BaseDialogFragment implements TimeoutListener {


    /**
     * The bound fields below are assigned by the generated injector in `onCreateView` and set to
     * null in `onDestroyView`, so they are only usable while the view exists.
     */
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_availiable)
    TextView tvAvailiable;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.lst_action)
    FalseListView lstAction;
    @InjectView(R.id.ll_account)
    LinearLayout llAccount;
    @InjectView(R.id.swipe_main)
    SwipeRefreshLayout swipeMain;
    @InjectView(R.id.iv_detail)
    ImageView ivDetail;
    @InjectView(R.id.content_view)
    ScrollView contentView;

    /**
     * Only reachable when the row is enabled; `refreshAmounts` and `castReceiver` disable it
     * whenever the total is zero or below.
     */
    @OnClick(R.id.ll_account)
    public void toDetail(View v) {
        v.setEnabled(false);
        startActivity(new Intent(getActivity(), ActDetailActivity.class));
        v.setEnabled(true);
    }

    /**
     * Arguments are attached through `setArguments`, so Android restores them when it recreates
     * the fragment.
     */
    public static AccountFragment newInstance(Bundle b) {
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `setStyle` has to run before the dialog is created, which is why it sits in `onCreate`
        // rather than `onCreateView`.
        setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main_Trans);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // `rootV` is inherited from the base class. The layout is inflated without being attached,
        // and the container supplies only layout parameters.
        rootV = inflater.inflate(R.layout.fg_account, container, false);
        ButterKnife.inject(this, rootV);
        return rootV;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // `initStage` relies on the views bound in `onCreateView`, so this must run after the view
        // exists.
        initStage();
    }

    @Override
    public void regCasts() {
        // Listens for the `"get_accountinfo"` action; `unregCasts` removes the same receiver.
        SystemUtils.registerReceiverCompat(castReceiver, "get_accountinfo", getActivity());
    }

    @Override
    public void unregCasts() {
        SystemUtils.unregisterReceiverCompat(castReceiver, getActivity());
    }

    /**
     * 回调接广播，资产信息
     */
    private BroadcastReceiver castReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner is stopped first, so it ends on both success and failure.
            swipeMain.setRefreshing(false);
            // The comparison is called on the constant, so a missing "ret" extra (null) counts as a
            // failure instead of throwing.
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
                // The new values are read from `DataCenter`'s account info, not from the intent;
                // the intent carries only the result code and message.
                AccountInfo accountInfo = DataCenter.getAccountInfo();
                tvAmount.setText("￥" + FormatUtils.formatMoney(accountInfo.getTotal()));
                tvAvailiable.setText("￥" + FormatUtils.formatMoney(accountInfo.getUsableBalance()));
                tvIncome.setText("￥" + FormatUtils.formatMoney(accountInfo.getTotalInterest()));
                // For example, a total of 0 disables the row and hides the detail arrow, while a
                // total of 12.5 enables it and shows the arrow. `refreshAmounts` repeats this
                // rule, so change both together.
                if (accountInfo.getTotal() <= 0) {
                    llAccount.setEnabled(false);
                    ivDetail.setVisibility(View.GONE);
                } else {
                    llAccount.setEnabled(true);
                    ivDetail.setVisibility(View.VISIBLE);
                }
            } else {
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
            }
        }
    };

    @Override
    public void initStage() {
        // The totals are shown first, then the pull-to-refresh listener and the action list are
        // set up.
        refreshAmounts();
        swipeMain.setOnRefreshListener(new SimpleSwipListener(swipeMain) {
            @Override
            public void onRefresh() {
                // Passes `true`, as `refreshAmounts` does; the refreshed totals are drawn by
                // `castReceiver`, not here.
                DataCenter.getAccountInfoChecked(true);
            }
        });
        // The list order fixes the row order, and the last entry (rewards, position 4) is the one
        // drawn with the full-width divider.
        List<Object> lst = new ArrayList<Object>();
        lst.add(new Action(ActionUtils.ACTION_RECHARGE, "充值", R.drawable.ic_putin));
        lst.add(new Action(ActionUtils.ACTION_WITHDRAW, "提现", R.drawable.ic_putout));
        lst.add(new Action(ActionUtils.ACTION_INVEST_DETAIL, "投资详情", R.drawable.ic_investdetail));
        lst.add(new Action(ActionUtils.ACTION_TRADE_RECORD, "交易记录", R.drawable.ic_record));
        lst.add(new Action(ActionUtils.ACTION_REWARD, "我的奖励", R.drawable.ic_reward));

        DataListAdapter adapter = new DataListAdapter(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // `dataList` belongs to `DataListAdapter` and holds what `setData` received. A
                // null entry is rendered as an empty `View` without a holder.
                final Action action = (Action) dataList.get(position);
                View rootView;
                if (null == action) {
                    rootView = new View(getActivity());
                } else {
                    ViewHolder viewHolder;
                    // A new row is inflated only when there is no view to recycle. The holder is
                    // stored as the tag so a recycled row skips the view lookups.
                    if (null == convertView) {
                        rootView = getActivity().getLayoutInflater().inflate(R.layout.item_action, parent, false);
                        viewHolder = new ViewHolder(rootView);
                        rootView.setTag(viewHolder);
                    } else {
                        rootView = convertView;
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    // Recycled rows may carry either divider state, so both branches set both
                    // lines. With five actions, only position 4 shows `lineAll`.
                    if (position == this.getCount() - 1) {
                        viewHolder.lineAll.setVisibility(View.VISIBLE);
                        viewHolder.lineLeft.setVisibility(View.GONE);
                    } else {
                        viewHolder.lineAll.setVisibility(View.GONE);
                        viewHolder.lineLeft.setVisibility(View.VISIBLE);
                    }

                    viewHolder.tvAction.setText(action.getName());
                    viewHolder.ivIcon.setImageResource(action.getResid());
                    // A fresh listener is set on each bind so that it captures the action of the
                    // row's current position, not the one it was first inflated for.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is disabled while the action is handled and re-enabled at
                            // the end of `onClick`.
                            v.setEnabled(false);
                            Intent intent = new Intent();
                            switch (action.getId()) {
                                // Recharge with a password set opens `PutonActivity` under request
                                // 10002. Without one, it opens `SetPayPwdActivity` with
                                // `"after"`=100001 under request 10011, and `onActivityResult`
                                // reads `"after"` from the result to decide what follows.
                                case ActionUtils.ACTION_RECHARGE: {
                                    //充值
                                    if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                                        //如果已经设置了密码，直接转账
                                        intent = new Intent(getActivity(), PutonActivity.class);
                                        startActivityForResult(intent, 10002);
                                    } else {
                                        //先去设置密码，再调用
                                        intent = new Intent(getActivity(), SetPayPwdActivity.class);
                                        intent.putExtra("after", 100001);
                                        startActivityForResult(intent, 10011);
                                    }
                                }
                                break;
                                // Withdraw follows the same pattern, using request 10012 for
                                // `PutoffActivity` and `"after"`=100002 for password setup.
                                case ActionUtils.ACTION_WITHDRAW: {
                                    //提现
                                    if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                                        intent = new Intent(getActivity(), PutoffActivity.class);
                                        startActivityForResult(intent, 10012);
                                    } else {
                                        intent = new Intent(getActivity(), SetPayPwdActivity.class);
                                        intent.putExtra("after", 100002);
                                        startActivityForResult(intent, 10011);
                                    }
                                }
                                break;
                                // Investment details, trade records and rewards need no result, so
                                // they use plain `startActivity`.
                                case ActionUtils.ACTION_INVEST_DETAIL: {
                                    //投资详情
                                    intent = new Intent(getActivity(), InvestActivity.class);
                                    startActivity(intent);
                                }
                                break;
                                case ActionUtils.ACTION_TRADE_RECORD: {
                                    //交易记录
                                    intent = new Intent(getActivity(), TradeActivity.class);
                                    startActivity(intent);
                                }
                                break;
                                case ActionUtils.ACTION_REWARD: {
                                    //我的奖励
                                    intent = new Intent(getActivity(), PacketActivity.class);
                                    startActivity(intent);
                                }
                                break;
                                default: {
                                    // Logs the label found by using the action id as an index into
                                    // `ActionUtils.LABELS`.
                                    AccountFragment.this.log(
                                            "点击了:\n" + ActionUtils.LABELS[action.getId()]);
                                }
                            }
                            v.setEnabled(true);
                        }
                    });
                }
                return rootView;
            }

            @Override
            public long getItemId(int position) {
                // The row position doubles as its id.
                return position;
            }
        };
        adapter.setData(lst);
        lstAction.setAdapter(adapter);
        // The list is made unfocusable and focus is moved to the account row, so focus rests on
        // the totals area rather than the list.
        lstAction.setFocusable(false);
        llAccount.setFocusable(true);
        llAccount.requestFocus();
    }

    /**
     * Fills the totals from the return value of `getAccountInfoChecked(true)` and applies the same
     * positive-total rule for the row and arrow as `castReceiver`.
     */
    private void refreshAmounts() {
        AccountInfo accountInfo = DataCenter.getAccountInfoChecked(true);
        tvAmount.setText("￥" + FormatUtils.formatMoney(accountInfo.getTotal()));
        tvAvailiable.setText("￥" + FormatUtils.formatMoney(accountInfo.getUsableBalance()));
        tvIncome.setText("￥" + FormatUtils.formatMoney(accountInfo.getTotalInterest()));
        if (accountInfo.getTotal() <= 0) {
            llAccount.setEnabled(false);
            ivDetail.setVisibility(View.GONE);
        } else {
            llAccount.setEnabled(true);
            ivDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Holds one action row's views. Its constructor binds them through the generated holder
     * injector, and `getView` stores the holder as the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_action)
        TextView tvAction;
        @InjectView(R.id.iv_arrow)
        ImageView ivArrow;
        @InjectView(R.id.rl_account)
        RelativeLayout rlAccount;
        @InjectView(R.id.line_all)
        View lineAll;
        @InjectView(R.id.line_left)
        View lineLeft;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated injector's `reset`, so the fragment does
        // not keep the destroyed views.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //10011 设置支付密码后返回，10002 充值，10012 提现
        switch (requestCode) {
            case 10011: {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing `"after"` extra yields -1, which matches neither follow-up, so
                    // nothing is started.
                    int after = data.getIntExtra("after", -1);
                    if (after == 100001) {
                        // The current user's password flag is checked again before continuing. If
                        // it is still unset, only a log line is written and the recharge is not
                        // opened.
                        if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                            //如果已经设置了密码，直接转账
                            startActivityForResult(new Intent(getActivity(), PutonActivity.class), 10002);
                        } else {
                            OutputUtils.logOutput("unkonwn");
                        }
                    } else if (after == 100002) {
                        // Same check before continuing to withdraw with request 10012.
                        if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                            //如果已经设置了密码，直接提现
                            startActivityForResult(new Intent(getActivity(), PutoffActivity.class), 10012);
                        } else {
                            OutputUtils.logOutput("unkonwn");
                        }
                    }
                }
                break;
            }
            case 10002: {
                // The recharge result is only logged, for example `"puton"` followed by `true`
                // when the result is `RESULT_OK`.
                OutputUtils.logOutput("puton" + (resultCode == Activity.RESULT_OK));
                break;
            }
            case 10012: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful withdraw shows a message; cancellation is ignored.
                    msg("提现成功");
                }
                break;
            }
        }
    }

    @Override
    public void onTimeout() {
        log("我是accountfragment");
        // Stops the pull-to-refresh spinner so it does not spin forever when no result broadcast
        // arrives.
        DealUtils.stopRefreshing(swipeMain);
    }
}
