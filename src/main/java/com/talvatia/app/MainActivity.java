/*
 * Hosts the main screen: a four-page pager of fragments, a bottom tab bar that slides a tab line
 * and recolours labels, and a toolbar whose login button and manage icon follow the login state.
 * onCreate sets the layout and injects the views, and only then builds the pages, because
 * setupTabs reads the injected views. Each resume re-reads the login state from GoldApp, adjusts
 * the toolbar and notifies pages through AuthListener. Login and follow-up screens report back to
 * onActivityResult by request code. An EventBus event resets the toolbar when the token expires.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.adapter.ViewPagerAdapter;
import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.bus.Codes;
import com.talvatia.app.bus.MainBusListener;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.fragment.AccountFragment;
import com.talvatia.app.fragment.HomeFragment;
import com.talvatia.app.fragment.InvestFragment;
import com.talvatia.app.fragment.MoreFragment;
import com.talvatia.app.interf.AuthListener;
import com.talvatia.app.interf.TabSetListener;
import com.talvatia.app.interf.TimeoutListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.OutputUtils;
import com.talvatia.app.widget.FalseViewPager;
import com.umeng.update.UmengUpdateAgent;
import com.nornevel.fund.GstEditActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainBusListener,
        TabSetListener {
    /**
     * Set true only by a successful login result under request 10015, and read by onTabSet and
     * canSetTab. The resume path reads GoldApp's login state instead, so the two can differ.
     */
    private boolean loggedIn;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.iv_tb_right)
    @Optional
    ImageView ivTbRight;

    @OnClick(R.id.iv_tb_right)
    public void toManage(View v) {
        // startActivity returns at once, so the view is enabled again within this same call; the
        // disable covers only the launch itself.
        v.setEnabled(false);
        Intent intent = new Intent();
        intent.setClass(this, AccountActivity.class);
        startActivity(intent);
        v.setEnabled(true);
    }

    @OnClick(R.id.btn_tb_left)
    public void toBa(View v) {
        v.setEnabled(false);
        Intent intent = new Intent();
        intent.setClass(this, BrowserActivity.class);
        Bundle b = new Bundle();
        // The browser page gets its address, built from the current user id, and a fixed title
        // through the "url" and "title" extras.
        b.putString("url", ApiUtils.getBbsListUrl(GoldApp.getInstance().getCurrentUserId()));
        b.putString("title", "金投吧");
        intent.putExtras(b);
        startActivity(intent);
        v.setEnabled(true);
    }

    @OnClick(R.id.btn_tb_right)
    public void rightClick(View v) {
        toLogin(v);
    }

    public void toLogin(View v) {
        v.setEnabled(false);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("normal", true);
        // The result arrives in onActivityResult under 10015. That handler reads "normal" from the
        // returned data, and only when it is absent or false does it switch pages and run a
        // follow-up action.
        startActivityForResult(intent, 10015);
        v.setEnabled(true);
    }

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    @InjectView(R.id.ll_home_small)
    LinearLayout llHomeSmall;
    @InjectView(R.id.ll_home)
    LinearLayout llHome;
    @InjectView(R.id.iv_invest)
    ImageView ivInvest;
    @InjectView(R.id.tv_invest)
    TextView tvInvest;
    @InjectView(R.id.ll_invest_small)
    LinearLayout llInvestSmall;
    @InjectView(R.id.ll_invest)
    LinearLayout llInvest;
    @InjectView(R.id.iv_account)
    ImageView ivAccount;
    @InjectView(R.id.tv_account)
    TextView tvAccount;
    @InjectView(R.id.ll_account_small)
    LinearLayout llAccountSmall;
    @InjectView(R.id.ll_account)
    LinearLayout llAccount;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_more)
    TextView tvMore;
    @InjectView(R.id.ll_more_small)
    LinearLayout llMoreSmall;
    @InjectView(R.id.ll_more)
    LinearLayout llMore;
    @InjectView(R.id.iv_tabline)
    ImageView ivTabline;
    @InjectView(R.id.id_viewpager)
    FalseViewPager idViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Lifting the wifi-only restriction lets the update check run on any network.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);

        setContentView(R.layout.activity_main);

        // This call must follow setContentView, because views are found in the activity's layout.
        // It must also precede setupTabs, which uses ivTabline and idViewpager.
        ButterKnife.inject(this);

        setupTabs();
        // Registering lets onEventMainThread receive MainEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any error from unregistering is swallowed, so destruction continues.
        try {
            EventBus.getDefault().unregister(this);

        } catch (Throwable t) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume, through syncTabState, act on the new
        // "from" and "tab" extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GoldApp.getInstance().isLoggedIn()) {

            DataCenter.getAccountInfoChecked(true);
        }

        // ivTbRight and btnTbRight are used without null checks. Injection has already required
        // both ids, so they are present here.
        ivTbRight.setEnabled(true);
        boolean isLogin = GoldApp.getInstance().isLoggedIn();

        // When logged in, the login button is hidden and the manage icon shows only on pages 0 and
        // 2. When logged out, the icon is hidden and the login button shows only on page 0.
        if (isLogin) {
            btnTbRight.setVisibility(View.GONE);
            if (idViewpager.getCurrentItem() == 2 || idViewpager.getCurrentItem() == 0) {
                ivTbRight.setVisibility(View.VISIBLE);
            } else {
                ivTbRight.setVisibility(View.GONE);
            }
        } else {
            if (idViewpager.getCurrentItem() == 0) {
                btnTbRight.setVisibility(View.VISIBLE);
            } else {
                btnTbRight.setVisibility(View.GONE);
            }
            ivTbRight.setVisibility(View.GONE);
        }
        // A logged-out user is not left on the account page: page 2 falls back to page 0.
        if (!isLogin && idViewpager.getCurrentItem() == 2) {
            idViewpager.setCurrentItem(0);
        }

        // Runs last, so the btnTbRight visibility it sets is the one that remains.
        syncTabState();
    }

    /**
     * Applies the login state to the toolbar and pages on every resume, and the current intent's
     * "from" and "tab" extras once: they are removed when used.
     */
    private void syncTabState() {

        // A "from" value of 1 asks once for a gesture password. Removing the extra stops later
        // resumes from showing the dialog again.
        if (getIntent().getIntExtra("from", 0) == 1) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);

            b.setTitle(R.string.gesture_title);
            b.setMessage(R.string.gesture_ask);
            b.setConfirmButton(R.string.gesture_set, gestureDialogListener);
            b.setCancelButton(R.string.gesture_cancel, gestureDialogListener);

            b.create().show();
            getIntent().removeExtra("from");
        }

        boolean isLogin = GoldApp.getInstance().isLoggedIn();


        if (isLogin) {
            btnTbRight.setVisibility(View.GONE);
        } else {
            btnTbRight.setVisibility(View.VISIBLE);
        }
        if (!isLogin && idViewpager.getCurrentItem() == 2) {
            idViewpager.setCurrentItem(0);
        }
        notifyAuthState(isLogin);

        // A "tab" of 0 reads the same as no extra, so this branch never selects page 0 by that
        // value. Other values wrap by modulo: 4 selects page 0 and 6 selects page 2.
        int tab = getIntent().getIntExtra("tab", 0);
        if (tab != 0) {
            idViewpager.setCurrentItem(tab % 4);
            getIntent().removeExtra("tab");
        }
    }


    private void notifyAuthState(boolean isLoggedIn) {
        // Only items 3 and 1 are told, in that order. An item that is null or not an AuthListener
        // is skipped.
        ViewPagerAdapter a = (ViewPagerAdapter) idViewpager.getAdapter();
        Fragment f1 = a.getItem(3);
        Fragment f2 = a.getItem(1);

        if (f1 != null && f1 instanceof AuthListener) {
            ((AuthListener) f1).onAuthResult(isLoggedIn);
        }

        if (f2 != null && f2 instanceof AuthListener) {
            ((AuthListener) f2).onAuthResult(isLoggedIn);
        }
    }

    @Override
    protected void initTb() {
        setMainToolbar();
    }

    private void setupTabs() {
        //设置tabline的宽度
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenW = dm.widthPixels;
        // The tab line covers one tab, a quarter of the screen width: on a screen 1080 pixels wide
        // it is 270 pixels.
        final int tabLineWidth = screenW / 4;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTabline
                .getLayoutParams();
        lp.width = tabLineWidth;
        ivTabline.setLayoutParams(lp);

        // Both colours are read once and captured by the page listener below.
        final int colorTab = this.getResources().getColor(R.color.color_tab);
        final int colorTabNormal = this.getResources().getColor(R.color.color_tab_normal);
        //设置viewpager
        // A limit of 4 with four pages keeps every page alive off screen, so switching tabs does
        // not recreate their views.
        idViewpager.setOffscreenPageLimit(4);
        // The page order fixes the indices used across this class: HomeFragment 0, InvestFragment
        // 1, AccountFragment 2, MoreFragment 3.
        List<Fragment> vpItems = new ArrayList<Fragment>();
        vpItems.add(HomeFragment.newInstance(new Bundle()));
        vpItems.add(InvestFragment.newInstance(new Bundle()));
        vpItems.add(AccountFragment.newInstance(new Bundle()));
        vpItems.add(MoreFragment.newInstance(new Bundle()));
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(
                getSupportFragmentManager(), vpItems
        );
        idViewpager.setAdapter(vpAdapter);
        idViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The line's left margin follows the drag. With tabLineWidth 270, position 1 and
                // offset 0.5 give (1 + 0.5) × 270 = 405 pixels, halfway between the second and
                // third tabs. Positions 0 to 2 use the same formula; at position 3 the margin
                // keeps its last value.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTabline
                        .getLayoutParams();
                if (position == 0) {
                    lp.setMargins((int) ((position + positionOffset) * tabLineWidth), 0, 0, 0);
                } else if (position == 3) {

                } else {
                    lp.setMargins((int) ((position + positionOffset) * tabLineWidth), 0, 0, 0);
                }
                ivTabline.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // The labels are listed in page order, so position indexes them directly.
                TextView[] tabLabels = {tvHome, tvInvest, tvAccount, tvMore};
                // The newly selected label is coloured, the others go back to normal.
                for (TextView label : tabLabels) {
                    label.setTextColor(label == tabLabels[position % 4] ? colorTab : colorTabNormal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false leaves every touch event to the pager's own handling.
        idViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //初始化底部tab
        BottomLayoutListener tabListener = new BottomLayoutListener();
        // One listener serves all four tabs and picks the page from the clicked view's id.
        llHome.setOnClickListener(tabListener);
        llInvest.setOnClickListener(tabListener);
        llAccount.setOnClickListener(tabListener);
        llMore.setOnClickListener(tabListener);
    }

    @Override
    public void onTabSet(int tab) {
        // Jumps without animation, wrapping tab by modulo, then notifies only that page. It passes
        // this activity's loggedIn field, not GoldApp's state.
        idViewpager.setCurrentItem(tab % 4, false);
        Fragment f = ((ViewPagerAdapter) idViewpager.getAdapter()).getItem(tab % 4);
        if (f != null && f instanceof AuthListener) {
            ((AuthListener) f).onAuthResult(loggedIn);
        }
    }

    @Override
    public boolean canSetTab() {
        // Becomes true only once a login result has arrived during this activity instance's life.
        return loggedIn;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Null events, and any event reaching a finishing activity, are ignored.
        if (event == null
                || this.isFinishing()) {
            return;
        }
        // Any exception ends the handling silently. txtTbMid is optional, so when it is null the
        // two visibility changes after it do not run.
        try {
            // On token expiry the toolbar and home tab return to their logged-out look, with the
            // login button shown and the manage icon hidden.
            if (event.getCode() == Codes.TOKEN_EXPIRED) {
                btnTbLeft.setVisibility(View.VISIBLE);

                int colorTab = this.getResources().getColor(R.color.color_tab);
                tvHome.setTextColor(colorTab);
                ivHome.setImageResource(R.drawable.ic_tab_home_a);
                txtTbMid.setText(R.string.app_name);

                btnTbRight.setVisibility(View.VISIBLE);
                ivTbRight.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are: 10015 login, 10011 pay password setup, 10002 PutonActivity, and
        // 10006 gesture password editing. Any other code is only logged.
        switch (requestCode) {
            case 10015:
                if (Activity.RESULT_OK == resultCode) {
                    // data is read without a null check, so an OK login result must carry an
                    // intent. A missing "code" counts as 10015.
                    int code = data.getIntExtra(
                            "code",
                            10015
                    );

                    log("-------------");
                    log("type is "
                            + (code == 10018 ? "注册" :
                            code == 10015 ? "登录" :
                                    code == 10010 ? "编辑密码" : "未知"
                            )
                    );
                    log("i get msg" + data.getStringExtra("msg"));
                    log("reg step 3");
                    log("-------------");

                    // The field is set whatever the code is, before the pages are notified below.
                    this.loggedIn = true;
                    // Only code 10018 offers the gesture password prompt, and this dialog also
                    // shows its cancel button through showCancel.
                    if (code == 10018) {

                        CustomDialog.Builder b =new CustomDialog.Builder(this);

                        b.setTitle(R.string.gesture_title);
                        b.setMessage(R.string.gesture_ask);
                        b.setConfirmButton(R.string.gesture_set, gestureDialogListener);
                        b.setCancelButton(R.string.gesture_cancel, gestureDialogListener).showCancel();
                        b.create().show();

                    }
                    // Unlike onResume, this shows the manage icon only on page 2, not on page 0.
                    btnTbRight.setVisibility(View.GONE);
                    if (idViewpager.getCurrentItem() == 2) {
                        ivTbRight.setVisibility(View.VISIBLE);
                    }
                    final int tab = data.getIntExtra("tab", 0);
                    // If the returned data has no true "normal" flag, the pager moves to tab % 4.
                    // For tabs 0 and 3, the "after" action then picks a follow-up screen.
                    if (!data.getBooleanExtra("normal", false) ) {
                        idViewpager.setCurrentItem(tab % 4, false);
                        if (tab == 3 || tab ==0 ) {
                            switch (data.getIntExtra("after", ActionUtils.NO_ACTION)) {
                                case ActionUtils.ACTION_RECHARGE:
                                    OutputUtils.logUnknown();
                                    // Recharge opens PutonActivity directly when a pay password
                                    // exists. Otherwise it opens the pay password screen with
                                    // marker 100001, which the 10011 branch uses to continue to
                                    // PutonActivity.
                                    if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                                        startActivityForResult(
                                                new Intent(this, PutonActivity.class),
                                                10002
                                        );
                                    } else {
                                        Intent intent = new Intent(this, SetPayPwdActivity.class);
                                        intent.putExtra("after", 100001);
                                        startActivityForResult(intent, 10011);
                                    }
                                    break;
                                case ActionUtils.ACTION_REWARD:
                                    startActivityForResult(
                                            new Intent(this, PacketActivity.class),
                                            10016
                                    );
                                    break;
                                case ActionUtils.ACTION_MSG_CENTER:
                                    Intent intent = new Intent(this, MsgCenterActivity.class);
                                    intent.putExtra("tab", 1);
                                    startActivity(intent);
                                    break;
                                case ActionUtils.ACTION_INVITE:
                                    startActivity(new Intent(this, ShareActivity.class));
                                    break;
                            }
                        }
                    }

                    // Every page that is an AuthListener receives the new loggedIn value; a null
                    // adapter skips this step.
                    ViewPagerAdapter a = (ViewPagerAdapter) idViewpager.getAdapter();
                    if (a != null) {
                        for (int i = 0; i < 4; i++) {
                            Fragment f = a.getItem(i);
                            if (f != null && f instanceof AuthListener) {
                                ((AuthListener) f).onAuthResult(loggedIn);
                            }
                        }
                    }

                }
                break;
            case 10011:
                if (Activity.RESULT_OK == resultCode) {
                    // Only a pay password screen opened for recharge, marked 100001, continues. If
                    // there is still no pay password after an OK result, only a log line is
                    // written.
                    if (data.getIntExtra("after", ActionUtils.NO_ACTION) == 100001) {
                        if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
                            Intent intent = new Intent();
                            intent.setClass(this, PutonActivity.class);
                            startActivityForResult(intent, 10002);
                        } else {
                            OutputUtils.logOutput("strange");
                        }
                    }
                }
                break;
            case 10002:
                if (Activity.RESULT_OK == resultCode && this instanceof TabSetListener) {
                    // After PutonActivity succeeds, the pager shows page 2 and that page is
                    // notified. The TabSetListener check always holds, because this class
                    // implements it.
                    onTabSet(2);
                }
                break;
            case 10006:
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result from the gesture editor, started by gestureDialogListener,
                    // shows a success message.
                    msg("设置手势密码成功");
                }
                break;
            default:
                log("未知反馈");
        }
    }


    @Override
    public void dealTimeout() {
        try {
            // Each page that is a TimeoutListener gets onTimeout. Any error, such as a null
            // adapter, is swallowed and stops the loop for the remaining pages.
            ViewPagerAdapter a = (ViewPagerAdapter) idViewpager.getAdapter();
            int total = a.getCount();
            for (int i = 0; i < total; i++) {
                Fragment f = a.getItem(i % total);
                if (f instanceof TimeoutListener) {
                    ((TimeoutListener) f).onTimeout();
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Created with the instance, so it exists before any dialog uses it. Cancel only dismisses.
     * Confirm dismisses and opens GstEditActivity with type 3 under request 10006.
     */
    private DialogInterface.OnClickListener gestureDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent gst = new Intent(MainActivity.this, GstEditActivity.class);
                    gst.putExtra("type", 3);
                    startActivityForResult(gst,
                            10006);
                    break;
            }
        }
    };

    /**
     * Shared by the four bottom tab layouts; a click on any other id falls through the switch and
     * does nothing.
     */
    class BottomLayoutListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_home:
                    idViewpager.setCurrentItem(0, true);
                    break;
                case R.id.ll_invest:
                    idViewpager.setCurrentItem(1, true);
                    break;
                case R.id.ll_account:
                    // The account tab needs a login. When GoldApp reports none, the login screen
                    // opens with "from" 6 and "tab" 2 under request 10015, and the pager does not
                    // move here.
                    if (GoldApp.getInstance().isLoggedIn()) {
                        idViewpager.setCurrentItem(2, true);
                        DataCenter.getAccountInfoChecked(false);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        intent.putExtra("from", 6);
                        intent.putExtra("tab", 2);
                        startActivityForResult(intent, 10015);
                    }
                    break;
                case R.id.ll_more:
                    idViewpager.setCurrentItem(3, true);
                    break;

            }


        }
    }
}
