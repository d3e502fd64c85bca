/*
 * Exercises investing: the home dashboard, the product series lists, the lookup by product code,
 * buying through the detail and deal screens, and the my-investments tabs with redemption.
 * Purchases go through DataCenter.buyProduct wrapped in awaitBroadcast, which waits for the
 * buy_product broadcast so balances and holdings are settled before screens read them. Screens are
 * mostly reached from MainActivity's pages through mainPage, and each expected text is awaited
 * because lists and figures fill in after asynchronous fetches. titles reads adapter data rather
 * than views, so list checks do not depend on which rows are laid out, and scrollToEnd triggers
 * the list's next page.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PAY_PASSWORD;
import static com.talvatia.app.TestSupport.accountInfo;
import static com.talvatia.app.TestSupport.awaitBroadcast;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.dialogShows;
import static com.talvatia.app.TestSupport.idleMainLooper;
import static com.talvatia.app.TestSupport.mainPage;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newUserWithMoney;
import static com.talvatia.app.TestSupport.pull;
import static com.talvatia.app.TestSupport.setPayPassword;
import static com.talvatia.app.TestSupport.shows;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.startMainActivity;
import static com.talvatia.app.TestSupport.startNextActivity;
import static com.talvatia.app.TestSupport.text;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvatia.app.recycler.ClickableUltiAdapter;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Home dashboard, product lists, finding and buying products, my investments. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    @Test
    public void homeShowsTheFeaturedProductAndBannersAndAPullFetchesAgain() {
        // Page 0 of MainActivity is the home fragment, which shows without a login.
        View home = mainPage(startMainActivity().get(), 0).getView();
        // The featured name is awaited as the readiness signal for every field on the card.
        waitFor(() -> text(home, R.id.tv_name).equals("新手专享7天"));
        assertEquals("立即投资", text(home, R.id.btn_main));
        assertTrue(home.findViewById(R.id.btn_main).isEnabled());
        assertTrue(text(home, R.id.tv_income).contains("10.0%"));
        assertEquals("7天", text(home, R.id.tv_duration));
        assertEquals("1000元", text(home, R.id.tv_min));
        ViewPager banners = home.findViewById(R.id.vp_door);
        waitFor(() -> banners.getAdapter().getCount() == 2);
        // tv_pot shows the sold share such as 40%; the sign is stripped so it can be compared
        // after the purchase.
        int sold = Integer.parseInt(text(home, R.id.tv_pot).replace("%", ""));

        // Someone buys 2% of it; a pull shows the new progress.
        newUserWithMoney(5000);
        // The test expects this 4000 purchase of product 301 to raise the shown percentage by
        // exactly 2.
        awaitBroadcast("buy_product", () -> DataCenter.buyProduct(301, "4000", PAY_PASSWORD));
        // pull triggers the swipe refresh; the new figure appears only after the refetch, and the
        // spinner is off once it is done.
        pull(home.findViewById(R.id.swipe_main));
        waitFor(() -> text(home, R.id.tv_pot).equals((sold + 2) + "%"));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_main)).isRefreshing());
    }

    @Test
    public void homeShortcutsLeadWhereTheCodeSendsThemByLoginState() {
        MainActivity main = startMainActivity().get();
        View home = mainPage(main, 0).getView();
        // Logged out, each shortcut asks for a login, marked with what follows it.
        int[] shortcuts = {R.id.ll_putin, R.id.ll_reward, R.id.ll_invite};
        // Each shortcut's login intent carries its own after value, and the loop keeps the last
        // one, from invite, to feed a result back later.
        int[] afters = {0, 4, 12};
        Intent login = null;
        for (int i = 0; i < 3; i++) {
            home.findViewById(shortcuts[i]).performClick();
            // Each entry is consumed as it is read, so every pass sees only the intent its own
            // click started.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(afters[i], started.intent.getIntExtra("after", -1));
            login = started.intent;
        }
        // The notices' badge shows their count; the bell hides it and opens the notices.
        DataCenter.refreshSystemMessagesChecked(0, true);
        TextView badge = home.findViewById(R.id.badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        home.findViewById(R.id.ll_notice).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(0, notices.getIntExtra("tab", -1));

        // A login from the invite shortcut goes on to the invite screen.
        String mobile = newLoggedInUser();
        // Replaying the saved invite login with code 10015 in its data makes MainActivity go on to
        // ShareActivity.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent(login).putExtra("code", 10015));
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged in, a top-up sets a pay password first, then tops up; rewards and invite open.
        home.findViewById(R.id.ll_putin).performClick();
        Intent setPay = shadowOf(main).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), setPay.getComponent().getClassName());
        // Without a pay password, top-up opens SetPayPwdActivity with after 100001; once
        // setPayPassword has run, the same shortcut opens PutonActivity directly.
        assertEquals(100001, setPay.getIntExtra("after", -1));
        setPayPassword(mobile);
        home.findViewById(R.id.ll_putin).performClick();
        assertEquals(PutonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_reward).performClick();
        assertEquals(PacketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_invite).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productListsShowEachSeriesAndPageOn() {
        View invest = mainPage(startMainActivity().get(), 1).getView();
        ViewPager series = invest.findViewById(R.id.list_invest);
        // The series pager has three children, two lists and the code form, and they appear only
        // after loading.
        waitFor(() -> series.getChildCount() == 3);
        UltimateRecyclerView steady = (UltimateRecyclerView) series.getChildAt(0);
        UltimateRecyclerView pingle = (UltimateRecyclerView) series.getChildAt(1);
        // The stand-in's 17 稳盈 products in its order, a page being 15; and the two 平乐 ones.
        List<String> all = Arrays.asList("稳盈30天·A", "稳盈90天·B", "稳盈180天·C", "稳盈60天·D", "新手专享7天",
                "稳盈15天·E", "稳盈45天·F", "稳盈75天·G", "稳盈120天·H", "稳盈150天·I", "稳盈270天·J", "稳盈360天·K",
                "稳盈14天·L", "稳盈21天·M", "稳盈100天·N", "稳盈200天·O", "稳盈300天·P");
        // A page holds 15 items, so only 15 of the 17 稳盈 products appear until the list is
        // scrolled.
        waitFor(() -> titles(steady).size() == 15 && titles(pingle).size() == 2);
        // Sets are compared, so the order within a page is not checked.
        assertEquals(new HashSet<>(all.subList(0, 15)), new HashSet<>(titles(steady)));
        assertEquals(new HashSet<>(Arrays.asList("平乐宝1号", "平乐宝2号")), new HashSet<>(titles(pingle)));
        assertTrue(shows(pingle, "≥7天可赎回"));

        // Scrolled to its end, the list asks for the rows after those it has: the last two, then none.
        Intent more = awaitBroadcast("get_product_list", () -> scrollToEnd(steady));
        assertEquals(15, more.getIntExtra("offset", -1));
        assertFalse(more.getBooleanExtra("end", true));
        waitFor(() -> titles(steady).size() == 17);
        assertEquals(new HashSet<>(all), new HashSet<>(titles(steady)));
        // The row count after the full load is kept to show that the final request appends
        // nothing.
        int rows = steady.getAdapter().getItemCount();
        more = awaitBroadcast("get_product_list", () -> scrollToEnd(steady));
        // The second request starts at 17 and reports end true.
        assertEquals(17, more.getIntExtra("offset", -1));
        assertTrue(more.getBooleanExtra("end", false));
        // The looper runs so any posted adapter change would show up before the count is compared.
        idleMainLooper();
        assertEquals(rows, steady.getAdapter().getItemCount());
    }

    @Test
    public void findAProductByItsCode() {
        MainActivity main = startMainActivity().get();
        Fragment invest = mainPage(main, 1);
        ViewPager series = invest.getView().findViewById(R.id.list_invest);
        waitFor(() -> series.getChildCount() == 3);
        // Child 2 of the series pager is the product code form.
        View other = series.getChildAt(2);
        EditText code = other.findViewById(R.id.et_code);
        code.setText("VIP2016");
        // It needs a login first.
        other.findViewById(R.id.btn_main).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        newLoggedInUser();
        code.setText("NOSUCH");
        other.findViewById(R.id.btn_main).performClick();
        // An unknown code only shows a toast and stays on the page.
        waitForToast("产品代码不存在");

        code.setText("VIP2016");
        other.findViewById(R.id.btn_main).performClick();
        InvestDetailActivity detail = startNextActivity(main, InvestDetailActivity.class);
        // The found product opens InvestDetailActivity with prod_type 3 in its intent.
        assertEquals(3, detail.getIntent().getIntExtra("prod_type", 0));
        assertEquals("定制理财·尊享", text(detail, R.id.tv_name));
        assertEquals("投资期限：120天", text(detail, R.id.tv_duration));
        assertTrue(detail.findViewById(R.id.btn_main).isEnabled());
    }

    @Test
    public void buyAProductFromItsDetail() throws Exception {
        newUserWithMoney(20000);
        Context app = RuntimeEnvironment.getApplication();
        // productid 101 opens the detail directly, and the name is awaited because the product
        // loads asynchronously.
        InvestDetailActivity detail = startActivity(new Intent(app, InvestDetailActivity.class).putExtra("productid", 101L));
        waitFor(() -> text(detail, R.id.tv_name).equals("稳盈30天·A"));
        // getBuyableFee is the amount still open to buy, read now to compare after the purchase.
        int before = detail.product.getBuyableFee();
        click(detail.findViewById(R.id.btn_main));
        DealSetActivity deal = startNextActivity(detail, DealSetActivity.class);
        waitFor(() -> text(deal, R.id.tv_wallet).equals("账户余额：￥20,000.00"));
        EditText amount = deal.findViewById(R.id.et_num);
        View buy = deal.findViewById(R.id.btn_main);

        // Not above the balance, not below the minimum, in steps of 1000; the agreement first.
        String[][] refused = {{"30000", "账户余额不足"}, {"500", "投资金额不正确，请重新输入"},
                {"1500", "投资金额不正确，请重新输入"}};
        // Each refused amount opens a dialog, which is dismissed so the next dialogShows checks a
        // fresh one; the amount serves as the assertion message.
        for (String[] r : refused) {
            amount.setText(r[0]);
            click(buy);
            assertTrue(r[0], dialogShows(r[1]));
            ShadowDialog.getLatestDialog().dismiss();
        }
        amount.setText("2000");
        click(buy);
        // With a valid 2000, the only remaining block is the unticked agreement, reported as a
        // toast rather than a dialog.
        assertEquals("请先勾选投资协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) deal.findViewById(R.id.cb_agree)).setChecked(true);
        click(buy);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog repeats the amount with thousands separators and two decimals, so 2000
        // shows as 2,000.00.
        assertTrue(dialogShows("投资金额：2,000.00元"));
        ((EditText) pay.findViewById(R.id.et_paypwd)).setText("wrong9");
        click(pay.findViewById(R.id.btn_confirm));
        // A wrong pay password leaves the dialog open, so the right one is typed into the same
        // field.
        waitForToast("支付密码错误");
        ((EditText) pay.findViewById(R.id.et_paypwd)).setText(PAY_PASSWORD);
        click(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> dialogShows("恭喜您，投资成功！"));

        // "一键分享" goes back to the detail, which shares and shows the smaller remaining amount.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(deal.isFinishing());
        // The deal's result code is delivered to the detail by hand with no data intent, as
        // Android would on return.
        shadowOf(detail).receiveResult(deal.getIntent(), shadowOf(deal).getResultCode(), null);
        assertEquals(ShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> detail.product.getBuyableFee() == before - 2000);
        // %,d groups digits under the default locale, so 98000 would read 98,000 as the amount
        // text shows it.
        assertTrue(text(detail, R.id.tv_amount).contains(String.format("%,d", before - 2000)));

        // The balance fell; the purchase is among my investments and the trade records.
        assertEquals(18000, accountInfo().getUsableBalance(), 0.001);
        InvestActivity mine = startActivity(new Intent(app, InvestActivity.class));
        waitFor(() -> shows(mine, "稳盈30天·A"));
        assertTrue(shows(mine, "2,000.00元"));
        TradeActivity trades = startActivity(new Intent(app, TradeActivity.class));
        waitFor(() -> shows(trades, "投资稳盈30天·A"));

        // A 平乐 product's agreement is a page of its own.
        InvestDetailActivity pingle = startActivity(new Intent(app, InvestDetailActivity.class).putExtra("productid", 201L));
        waitFor(() -> text(pingle, R.id.tv_name).equals("平乐宝1号"));
        click(pingle.findViewById(R.id.btn_main));
        DealSetActivity pingleDeal = startNextActivity(pingle, DealSetActivity.class);
        click(pingleDeal.findViewById(R.id.tv_agree));
        WebView doc = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.content_view);
        assertEquals("file:///android_asset/doc_pingle.htm", shadowOf(doc).getLastLoadedUrl());
        // Opening the asset shows that the page the WebView loads exists among the app's assets,
        // and close releases the stream.
        pingleDeal.getAssets().open("doc_pingle.htm").close();

        // A product that is not cached: the screen says so and closes.
        DealSetActivity unknown = startActivity(new Intent(app, DealSetActivity.class).putExtra("productid", 999L));
        assertEquals("无效的投资", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void myInvestmentsShowByTabWithTheirDetailAndRedeem() {
        newUserWithMoney(10000);
        // Two separate purchases from 201 leave 3000 of the 10000 usable before the redemption.
        awaitBroadcast("buy_product", () -> DataCenter.buyProduct(201, "2000", PAY_PASSWORD));
        awaitBroadcast("buy_product", () -> DataCenter.buyProduct(201, "5000", PAY_PASSWORD));
        Context app = RuntimeEnvironment.getApplication();
        InvestActivity mine = startActivity(new Intent(app, InvestActivity.class));
        // getPages returns the holding tab and the finished tab as views, and both are checked by
        // their text.
        List<View> tabs = ((InvestActivity.MyPagerAdapter) mine.lstInvest.getAdapter()).getPages();
        View holding = tabs.get(0);
        View done = tabs.get(1);
        waitFor(() -> shows(holding, "2,000.00元") && shows(holding, "5,000.00元"));
        assertFalse(shows(done, "平乐宝1号"));

        // Each row opens its own holding's detail (the newest is first).
        RecyclerView rows = ((UltimateRecyclerView) holding).mRecyclerView;
        // mRecyclerView is the inner list; child 1 is the older 2000 holding because the newest
        // comes first.
        click(rows.getChildAt(1));
        MyInvestDetailActivity detail = startNextActivity(mine, MyInvestDetailActivity.class);
        assertEquals("平乐宝1号", text(detail, R.id.tv_name));
        assertEquals("投资本金：2,000.00元", text(detail, R.id.tv_amount));
        assertEquals("预期年化收益：4.5%", text(detail, R.id.tv_pct));

        // Redeemed, it moves to the finished tab.
        click(rows.getChildAt(1).findViewById(R.id.tv_redeem));
        // Redeeming first asks to confirm the 2000 principal.
        assertTrue(dialogShows("赎回本金 2,000.00元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitForToast("赎回申请提交成功，T+1个工作日处理\n请耐心等待");
        // The move is awaited on both tabs, and the 5000 holding stays where it was.
        waitFor(() -> shows(done, "2,000.00元") && !shows(holding, "2,000.00元"));
        assertTrue(shows(holding, "5,000.00元"));
        // The principal and the day's interest are back in the balance.
        assertEquals(5000.25, accountInfo().getUsableBalance(), 0.001);
    }

    // ------------------------------------------------------------ helpers

    private static void scrollToEnd(UltimateRecyclerView list) {
        // Moves the inner RecyclerView to the last adapter position, which reaches the end of the
        // list.
        list.mRecyclerView.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The product titles a list holds. */
    private static List<String> titles(UltimateRecyclerView list) {
        List<String> out = new ArrayList<>();
        // Items come from getData, so rows not yet bound still count, and each item must be a
        // Product or the cast fails.
        for (Object p : ((ClickableUltiAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((Product) p).getTitle());
        }
        return out;
    }
}
