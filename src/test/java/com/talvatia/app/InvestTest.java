package com.talvatia.app;

import static com.talvatia.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvatia.app.adapter.ViewPagerAdapter;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.recycler.ClickableUtliAdapter;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Home dashboard, product lists, finding and buying products, my investments. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    static final String PWD = "abc123";
    static final String PAY_PWD = "pay123";

    // ------------------------------------------------------------ helpers

    /** The launcher's path with the tour already seen: TourActivity opens MainActivity. */
    static MainActivity startMain() {
        new SyncDao().clear(12);
        TourActivity tour = Robolectric.buildActivity(TourActivity.class).create().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(tour).getNextStartedActivity())
                .setup().get();
    }

    /** Runs call and waits for the broadcast action it leads to. */
    static Intent await(String action, Runnable call) {
        Intent[] got = {null};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        SystemUtils.registerReceiverCompat(receiver, action, app);
        call.run();
        waitFor(() -> got[0] != null);
        app.unregisterReceiver(receiver);
        return got[0];
    }

    /** A new user, registered and logged in through DataCenter; answers the mobile. */
    static String newUser() {
        String mobile = TestSupport.newMobile();
        Context app = RuntimeEnvironment.getApplication();
        await("get_sms", () -> DataCenter.requestByKey(mobile));
        String code = TestSupport.smsCode(mobile, "register");
        await("register", () -> DataCenter.sendSignedGet(mobile, code, PWD, "", app));
        await("login", () -> DataCenter.loginByMobile(mobile, PWD));
        return mobile;
    }

    /** A logged-in user with pay password PAY_PWD, a bank card and money topped up. */
    static String richUser(float money) {
        String mobile = newUser();
        Context app = RuntimeEnvironment.getApplication();
        await("get_sms", () -> DataCenter.fetchSecondary(mobile));
        String payCode = TestSupport.smsCode(mobile, "paypwd");
        await("edit_paypwd", () -> DataCenter.setPayPassword(mobile, PAY_PWD, payCode, app));
        String cardNo = "6222" + mobile + "0000";
        long cardId = await("add_bankcard", () -> DataCenter.updateProductInfo(1, cardNo, "张三",
                "110101199001011234", mobile)).getLongExtra("cardid", 0);
        String cardCode = TestSupport.smsCode(mobile, "card");
        await("add_bankcard_sms", () -> DataCenter.updateProductDetail(1, cardNo, "张三",
                "110101199001011234", mobile, cardCode));
        Intent put = await("put_on", () -> DataCenter.submitTrade(money, cardId, PAY_PWD));
        assertEquals(put.getStringExtra("msg"), "SUCCESS", put.getStringExtra("ret"));
        return mobile;
    }

    static Fragment page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static Object field(Object target, Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** What a pull on the layout does. */
    static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /** The texts the view tree shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The product titles a list holds. */
    static List<String> titles(UltimateRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object p : ((ClickableUtliAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((Product) p).getTitle());
        }
        return out;
    }

    /** A tap on a view a user can tap. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("enabled", view.isEnabled());
        view.performClick();
    }

    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void homeShowsTheFeaturedProductAndBannersAndAPullFetchesAgain() {
        View home = page(startMain(), 0).getView();
        waitFor(() -> text(home, R.id.tv_name).equals("新手专享7天"));
        assertEquals("立即投资", text(home, R.id.btn_main));
        assertTrue(home.findViewById(R.id.btn_main).isEnabled());
        assertTrue(text(home, R.id.tv_income).contains("10.0%"));
        assertEquals("7天", text(home, R.id.tv_duration));
        assertEquals("1000元", text(home, R.id.tv_min));
        ViewPager banners = home.findViewById(R.id.vp_door);
        waitFor(() -> banners.getAdapter().getCount() == 2);
        int sold = Integer.parseInt(text(home, R.id.tv_pot).replace("%", ""));

        // Someone buys 2% of it; a pull shows the new progress.
        richUser(5000);
        await("buy_product", () -> DataCenter.updateUserInfo(301, "4000", PAY_PWD));
        pull(home.findViewById(R.id.swipe_main));
        waitFor(() -> text(home, R.id.tv_pot).equals((sold + 2) + "%"));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_main)).isRefreshing());
    }

    @Test
    public void homeShortcutsLeadWhereTheCodeSendsThemByLoginState() {
        MainActivity main = startMain();
        View home = page(main, 0).getView();
        // Logged out, each shortcut asks for a login, marked with what follows it.
        int[] shortcuts = {R.id.ll_putin, R.id.ll_reward, R.id.ll_invite};
        int[] afters = {0, 4, 12};
        Intent login = null;
        for (int i = 0; i < 3; i++) {
            home.findViewById(shortcuts[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(afters[i], started.intent.getIntExtra("after", -1));
            login = started.intent;
        }
        // The notices' badge shows their count; the bell hides it and opens the notices.
        DataCenter.refreshAccountRecordsChecked(0, true);
        TextView badge = home.findViewById(R.id.badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        home.findViewById(R.id.ll_notice).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(0, notices.getIntExtra("tab", -1));

        // A login from the invite shortcut goes on to the invite screen.
        String mobile = newUser();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent(login).putExtra("code", 10015));
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged in, a top-up sets a pay password first, then tops up; rewards and invite open.
        home.findViewById(R.id.ll_putin).performClick();
        Intent setPay = shadowOf(main).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), setPay.getComponent().getClassName());
        assertEquals(100001, setPay.getIntExtra("after", -1));
        await("get_sms", () -> DataCenter.fetchSecondary(mobile));
        String payCode = TestSupport.smsCode(mobile, "paypwd");
        await("edit_paypwd", () -> DataCenter.setPayPassword(mobile, PAY_PWD, payCode, main));
        home.findViewById(R.id.ll_putin).performClick();
        assertEquals(PutonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_reward).performClick();
        assertEquals(PacketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_invite).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productListsShowEachSeriesAndPageOn() {
        View invest = page(startMain(), 1).getView();
        ViewPager series = invest.findViewById(R.id.list_invest);
        waitFor(() -> series.getChildCount() == 3);
        UltimateRecyclerView steady = (UltimateRecyclerView) series.getChildAt(0);
        UltimateRecyclerView pingle = (UltimateRecyclerView) series.getChildAt(1);
        waitFor(() -> titles(steady).size() == 5 && titles(pingle).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("稳盈30天·A", "稳盈90天·B", "稳盈180天·C", "稳盈60天·D", "新手专享7天")),
                new HashSet<>(titles(steady)));
        assertEquals(new HashSet<>(Arrays.asList("平乐宝1号", "平乐宝2号")), new HashSet<>(titles(pingle)));
        assertTrue(texts(pingle).contains("≥7天可赎回"));

        // Scrolled to its end, the list asks for the rows after those it has: there are none.
        int rows = steady.getAdapter().getItemCount();
        Intent more = await("get_product_list", () -> steady.mRecyclerView.scrollToPosition(rows - 1));
        assertEquals(5, more.getIntExtra("offset", -1));
        assertTrue(more.getBooleanExtra("end", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, steady.getAdapter().getItemCount());
    }

    @Test
    public void findAProductByItsCode() {
        MainActivity main = startMain();
        Fragment invest = page(main, 1);
        ViewPager series = invest.getView().findViewById(R.id.list_invest);
        waitFor(() -> series.getChildCount() == 3);
        View other = series.getChildAt(2);
        EditText code = other.findViewById(R.id.et_code);
        code.setText("VIP2016");
        // It needs a login first.
        other.findViewById(R.id.btn_main).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        newUser();
        code.setText("NOSUCH");
        other.findViewById(R.id.btn_main).performClick();
        waitForToast("产品代码不存在");

        code.setText("VIP2016");
        other.findViewById(R.id.btn_main).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        InvestDetailActivity detail = next(main, InvestDetailActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("prod_type", 0));
        assertEquals("定制理财·尊享", text(detail, R.id.tv_name));
        assertEquals("投资期限：120天", text(detail, R.id.tv_duration));
        assertTrue(detail.findViewById(R.id.btn_main).isEnabled());
    }

    @Test
    public void buyAProductFromItsDetail() {
        richUser(20000);
        Context app = RuntimeEnvironment.getApplication();
        InvestDetailActivity detail = Robolectric.buildActivity(InvestDetailActivity.class,
                new Intent(app, InvestDetailActivity.class).putExtra("productid", 101L)).setup().get();
        waitFor(() -> text(detail, R.id.tv_name).equals("稳盈30天·A"));
        int before = detail.product.getBuyableFee();
        click(detail.findViewById(R.id.btn_main));
        DealSetActivity deal = next(detail, DealSetActivity.class);
        waitFor(() -> text(deal, R.id.tv_wallet).equals("账户余额：￥20,000.00"));
        EditText amount = deal.findViewById(R.id.et_num);
        View buy = deal.findViewById(R.id.btn_main);

        // Not above the balance, not below the minimum, in steps of 1000; the agreement first.
        String[][] refused = {{"30000", "账户余额不足"}, {"500", "投资金额不正确，请重新输入"},
                {"1500", "投资金额不正确，请重新输入"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            click(buy);
            assertTrue(r[0], dialogTexts().contains(r[1]));
            ShadowDialog.getLatestDialog().dismiss();
        }
        amount.setText("2000");
        click(buy);
        assertEquals("请先勾选投资协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) deal.findViewById(R.id.cb_agree)).setChecked(true);
        click(buy);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("投资金额：2,000.00元"));
        ((EditText) pay.findViewById(R.id.et_paypwd)).setText("wrong9");
        click(pay.findViewById(R.id.btn_confirm));
        waitForToast("支付密码错误");
        ((EditText) pay.findViewById(R.id.et_paypwd)).setText(PAY_PWD);
        click(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> dialogTexts().contains("恭喜您，投资成功！"));

        // "一键分享" goes back to the detail, which shares and shows the smaller remaining amount.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(deal.isFinishing());
        shadowOf(detail).receiveResult(deal.getIntent(), shadowOf(deal).getResultCode(), null);
        assertEquals(ShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> detail.product.getBuyableFee() == before - 2000);
        assertTrue(text(detail, R.id.tv_amount).contains(String.format("%,d", before - 2000)));

        // The balance fell; the purchase is among my investments and the trade records.
        await("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true));
        assertEquals(18000, GoldApp.getInstance().getAccountInfo().getUsableBalance(), 0.001);
        InvestActivity mine = Robolectric.buildActivity(InvestActivity.class, new Intent(app, InvestActivity.class))
                .setup().get();
        waitFor(() -> texts(mine).contains("稳盈30天·A"));
        assertTrue(texts(mine).contains("2,000.00元"));
        TradeActivity trades = Robolectric.buildActivity(TradeActivity.class, new Intent(app, TradeActivity.class))
                .setup().get();
        waitFor(() -> texts(trades).contains("投资稳盈30天·A"));
    }

    @Test
    public void myInvestmentsShowByTabWithTheirDetailAndRedeem() {
        richUser(10000);
        await("buy_product", () -> DataCenter.updateUserInfo(201, "3000", PAY_PWD));
        Context app = RuntimeEnvironment.getApplication();
        InvestActivity mine = Robolectric.buildActivity(InvestActivity.class, new Intent(app, InvestActivity.class))
                .setup().get();
        List<View> tabs = ((InvestActivity.MyPagerAdapter) mine.lstInvest.getAdapter()).getPages();
        View holding = tabs.get(0);
        View done = tabs.get(1);
        waitFor(() -> texts(holding).contains("平乐宝1号"));
        assertTrue(texts(holding).contains("3,000.00元"));
        assertFalse(texts(done).contains("平乐宝1号"));

        // The row opens the investment's detail.
        RecyclerView rows = ((UltimateRecyclerView) holding).mRecyclerView;
        click(rows.getChildAt(0));
        MyInvestDetailActivity detail = next(mine, MyInvestDetailActivity.class);
        assertEquals("平乐宝1号", text(detail, R.id.tv_name));
        assertEquals("投资本金：3,000.00元", text(detail, R.id.tv_amount));
        assertEquals("预期年化收益：4.5%", text(detail, R.id.tv_pct));

        // Redeemed, it moves to the finished tab.
        click(rows.getChildAt(0).findViewById(R.id.tv_redeem));
        assertTrue(dialogTexts().contains("赎回本金 3,000.00元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitForToast("赎回申请提交成功，T+1个工作日处理\n请耐心等待");
        waitFor(() -> texts(done).contains("平乐宝1号") && !texts(holding).contains("平乐宝1号"));
        // The principal and the day's interest are back in the balance.
        await("get_accountinfo", () -> DataCenter.getAccountInfoChecked(true));
        assertEquals(10000.37, GoldApp.getInstance().getAccountInfo().getUsableBalance(), 0.001);
    }
}
