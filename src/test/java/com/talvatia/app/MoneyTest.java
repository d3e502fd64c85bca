/*
 * Drives the money screens (top-up, withdrawal, trade records, packets and promotion rewards) the
 * way a user would, against the app's server, and checks what each screen shows and what the
 * account holds afterwards. Each test first sets up a user, card or balance through TestSupport
 * and DataCenter. It then starts the activity under Robolectric and polls with waitFor until
 * asynchronous answers land in the views. List contents are read through the private helpers,
 * which bind a fresh view holder per position through the adapter. They never inspect laid-out
 * children, so rows beyond the visible area can be read too.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PASSWORD;
import static com.talvatia.app.TestSupport.PAY_PASSWORD;
import static com.talvatia.app.TestSupport.accountInfo;
import static com.talvatia.app.TestSupport.awaitBroadcast;
import static com.talvatia.app.TestSupport.bindCard;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.logIn;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newUserWithMoney;
import static com.talvatia.app.TestSupport.newUserWithPayPassword;
import static com.talvatia.app.TestSupport.pull;
import static com.talvatia.app.TestSupport.setPayPassword;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.text;
import static com.talvatia.app.TestSupport.topUp;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatia.app.fragment.CardFragment;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.widget.CacheVpAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Top-up, withdrawal, trade records, packets and promotion rewards, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * The Robolectric application, cast so the tests can reach GoldApp's session and current user.
     */
    private final GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();

    @Test
    public void topUpRaisesTheBalanceAndTheCardCanBePicked() {
        // The user's mobile number is kept so the card can be bound to that user on the next line.
        String mobile = newUserWithPayPassword();
        bindCard(mobile, "6222");
        PutonActivity screen = startActivity(new Intent(app, PutonActivity.class));
        // The screen loads the bound card asynchronously, so the bank name is checked only after
        // the card field is set.
        waitFor(() -> screen.card != null);
        assertEquals("中国工商银行", screen.tvName.getText().toString());

        // With a card, the top area opens the card picker.
        click(screen.flTop);
        // The picker fragment appears, and its list fills, after separate async steps. The null
        // check comes first so that pickerList is never asked for a view that does not exist.
        waitFor(() -> cardPicker(screen) != null && pickerList(screen).getCount() == 1);
        CardFragment picker = cardPicker(screen);
        // Picking the only card closes the picker and keeps the same bank on the screen.
        shadowOf(pickerList(screen)).performItemClick(0);
        waitFor(() -> !picker.isAdded());
        assertEquals("中国工商银行", screen.tvName.getText().toString());

        // A third decimal typed is dropped.
        screen.etAmount.setText("12.345");
        // The input filter cuts "12.345" to two decimals, "12.34", as it is typed.
        assertEquals("12.34", screen.etAmount.getText().toString());
        screen.etAmount.setText("5000");
        click(screen.btnMain);
        // Pressing the main button opens the pay-password dialog, which the screen keeps in its
        // dialog field.
        Dialog dialog = screen.dialog;
        ((EditText) dialog.findViewById(R.id.et_paypwd)).setText(PAY_PASSWORD);
        click(dialog.findViewById(R.id.btn_confirm));
        // On success the screen finishes with RESULT_OK and a toast. The new user started at zero,
        // so the balance is exactly the 5000 topped up.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.msg_puton), ShadowToast.getTextOfLatestToast());
        assertEquals(5000f, accountInfo().getUsableBalance(), 0.001f);
    }

    @Test
    public void topUpWithoutACardLeadsToAddingOne() {
        newUserWithPayPassword();
        PutonActivity screen = startActivity(new Intent(app, PutonActivity.class));
        // With no card bound, tabA is showing in place of the card details.
        assertEquals(View.VISIBLE, screen.tabA.getVisibility());
        click(screen.flTop);
        // The card-add screen is started for a result, so the test polls the shadow for it rather
        // than for a plain start.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CardAddActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10014, next.requestCode);
    }

    @Test
    public void withdrawShowsTheFeeAndRefusesAWrongPayPassword() {
        // The new user starts with a balance of 30000, formatted on screen with a currency sign,
        // thousands separator and two decimals.
        newUserWithMoney(30000);
        accountInfo();
        PutoffActivity screen = startActivity(new Intent(app, PutoffActivity.class));
        waitFor(() -> screen.card != null);
        assertEquals("￥30,000.00元", screen.tvAmount.getText().toString());

        // The stand-in's rule: 0.03% of the amount, at least 3 and at most 15.
        waitFor(() -> !"".equals(SpUtils.getAppPref("commission", "")));
        screen.etAmount.setText("1000");
        // 1000 × 0.03% = 0.30, raised to the minimum of 3.00, so 1000 − 3 = 997.00 arrives.
        assertEquals("本次提取手续费：3.00元；实际到账金额：997.00元", screen.tvCanPutoff.getText().toString());
        screen.etAmount.setText("100000");
        // 100000 × 0.03% = 30, cut to the maximum of 15.00, so 99,985.00 arrives.
        assertEquals("本次提取手续费：15.00元；实际到账金额：99,985.00元", screen.tvCanPutoff.getText().toString());
        screen.etAmount.setText("12.345");
        assertEquals("12.34", screen.etAmount.getText().toString());
        // A lone "." passes the input filter but is not a number, so pressing the button shows an
        // error dialog instead of the password dialog.
        screen.etAmount.setText(".");
        click(screen.btnMain);
        assertEquals("金额不合规范", text(screen.dialog, R.id.message));
        screen.etAmount.setText("20000");
        // 20000 × 0.03% = 6.00, inside both bounds, so 19,994.00 arrives.
        assertEquals("本次提取手续费：6.00元；实际到账金额：19,994.00元", screen.tvCanPutoff.getText().toString());

        click(screen.btnMain);
        Dialog dialog = screen.dialog;
        EditText pwd = (EditText) dialog.findViewById(R.id.et_paypwd);
        pwd.setText("bad999");
        click(dialog.findViewById(R.id.btn_confirm));
        waitForToast("支付密码错误");
        // A wrong pay password leaves the balance untouched at 30000.
        assertEquals(30000f, accountInfo().getUsableBalance(), 0.001f);

        pwd.setText(PAY_PASSWORD);
        click(dialog.findViewById(R.id.btn_confirm));
        // The success dialog is a new object, so the test waits for the reference to change and
        // for that new dialog to show.
        waitFor(() -> screen.dialog != dialog && screen.dialog.isShowing());
        assertEquals("申请提现成功", text(screen.dialog, R.id.title));
        // 30000 − 20000 = 10000 once the screen reloads the balance.
        waitFor(() -> "￥10,000.00元".equals(screen.tvAmount.getText().toString()));
    }

    @Test
    public void tradeRecordsListByTypeAndPage() {
        String mobile = newUserWithPayPassword();
        long card = bindCard(mobile, "6222");
        // 21 top-ups of 100 to 120, inclusive; together they total 2310, enough for the withdrawal
        // of 500.
        for (int i = 0; i <= 20; i++) {
            topUp(card, 100 + i);
        }
        accountInfo();
        // awaitBroadcast runs the call and returns the "put_off" broadcast, whose "ret" extra
        // carries the server's result.
        assertEquals("SUCCESS", awaitBroadcast("put_off", () -> DataCenter.putOff(500, card, PAY_PASSWORD)).getStringExtra("ret"));

        TradeActivity screen = startActivity(new Intent(app, TradeActivity.class));
        // The first page holds 20 of the 22 records.
        waitFor(() -> rows(screen).size() == 20);
        // Newest first: the withdrawal shows its amount without a sign, and the latest top-up of
        // 120 shows with a "+".
        assertEquals("500.0", rows(screen).get(0));
        assertEquals("+120.0", rows(screen).get(1));

        click(screen.txtTbMid);
        // Entry 2 of the category list filters to withdrawals, which leaves only the single 500
        // record.
        click(screen.listCata.getAdapter().getView(2, null, screen.listCata));
        assertEquals("提现", screen.txtTbMid.getText().toString());
        waitFor(() -> rows(screen).size() == 1 && "500.0".equals(rows(screen).get(0)));

        // 21 top-ups: a page of 20, then one, then the end.
        click(screen.txtTbMid);
        click(screen.listCata.getAdapter().getView(1, null, screen.listCata));
        // Entry 1 filters to top-ups: the first page holds 120 down to 101, and the second scroll
        // past the end loads the 21st record, 100.
        waitFor(() -> rows(screen).size() == 20 && "+120.0".equals(rows(screen).get(0)));
        screen.listRecord.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> rows(screen).size() == 21);
        assertEquals("+100.0", rows(screen).get(20));
        // Clears earlier toasts so the end-of-list toast is seen from this scroll only.
        ShadowToast.reset();
        screen.listRecord.mRecyclerView.scrollBy(0, 100000);
        waitForToast("到底了");
    }

    @Test
    public void packetsByStatus() {
        // The user has exactly 10000, which pays for the 10000 investment below.
        newUserWithMoney(10000);
        // An investment of 10000 uses the newcomer packet.
        assertEquals("SUCCESS", awaitBroadcast("buy_product", () -> DataCenter.buyProduct(101, "10000", PAY_PASSWORD))
                .getStringExtra("ret"));

        PacketActivity screen = startActivity(new Intent(app, PacketActivity.class));
        // Page 0 of the view pager lists unused packets and page 1 lists used ones; each holds one
        // here.
        waitFor(() -> packets(screen, 0).size() == 1 && packets(screen, 1).size() == 1);
        assertEquals("注册礼包 200", packets(screen, 0).get(0));
        // The tag shows only on a used packet, so the helper appends it here and not to the page-0
        // row.
        assertEquals("新手红包 50 已使用", packets(screen, 1).get(0));
    }

    @Test
    public void promotionRewardsWithTheirTotal() {
        // The first user is the inviter; newLoggedInUser(inviter) registers a second user invited
        // by it and logs that user in.
        String inviter = newUserWithPayPassword();
        setPayPassword(newLoggedInUser(inviter));
        // Logging back in as the inviter makes it the current user, whose rewards the screen
        // lists.
        assertEquals("SUCCESS", logIn(inviter, PASSWORD).getStringExtra("ret"));

        RewardActivity screen = startActivity(new Intent(app, RewardActivity.class));
        waitFor(() -> screen.listRecord.getAdapter().getItemCount() == 1);
        // One invitation reward of 10.00 is the whole total.
        assertEquals("我的红包：10.00元", screen.tvMoney.getText().toString());
        RewardActivity.ProfitHolder row = (RewardActivity.ProfitHolder) bind(screen.listRecord.mRecyclerView, 0);
        assertEquals("邀请好友注册奖励", row.tvTitle.getText().toString());
        assertEquals("+10.00元红包", row.tvAmount.getText().toString());

        // A pull that the server refuses (the session ended there) stops its spinner too.
        app.login("expired", app.getCurrentUser());
        screen.listRecord.setRefreshing(true);
        pull(screen.listRecord.mSwipeRefreshLayout);
        waitFor(() -> !screen.listRecord.mSwipeRefreshLayout.isRefreshing());
    }

    // ---------------------------------------------------------------- helpers

    private static CardFragment cardPicker(PutonActivity screen) {
        // Null until the picker has been shown, and after it has been removed.
        return (CardFragment) screen.getSupportFragmentManager().findFragmentByTag("dg_card");
    }

    private static ListView pickerList(PutonActivity screen) {
        // Only valid while the picker is added, since getView is dereferenced without a check.
        return (ListView) cardPicker(screen).getView().findViewById(R.id.list_card);
    }

    /** The amounts the trade list shows, top down. */
    private static List<String> rows(TradeActivity screen) {
        List<String> amounts = new ArrayList<String>();
        RecyclerView list = screen.listRecord.mRecyclerView;
        // getAdapterItemCount counts only the data rows of the UltimateViewAdapter, so the loop
        // reads exactly the records.
        for (int i = 0; i < ((UltimateViewAdapter) screen.listRecord.getAdapter()).getAdapterItemCount(); i++) {
            amounts.add(((TextView) bind(list, i).itemView.findViewById(R.id.tv_amount)).getText().toString());
        }
        return amounts;
    }

    /** Name, amount and tag of each packet on a page. */
    private static List<String> packets(PacketActivity screen, int page) {
        List<String> shown = new ArrayList<String>();
        UltimateRecyclerView list = (UltimateRecyclerView) ((CacheVpAdapter) screen.vpMain.getAdapter()).views[page];
        // A pager page not yet created leaves views[page] null; the loop condition then yields an
        // empty list rather than failing.
        for (int i = 0; list != null && i < ((UltimateViewAdapter) list.getAdapter()).getAdapterItemCount(); i++) {
            PacketActivity.InvestViewHolder row = (PacketActivity.InvestViewHolder) bind(list.mRecyclerView, i);
            shown.add(row.tvName.getText() + " " + row.tvAmount.getText()
                    + (row.tvTag.getVisibility() == View.VISIBLE ? " " + row.tvTag.getText() : ""));
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder of the right view type is created and bound on every call. The result does
        // not depend on what the RecyclerView has laid out, and repeated reads do not disturb it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
