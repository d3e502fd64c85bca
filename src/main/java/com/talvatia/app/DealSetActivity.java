/*
 * Lets the user enter an investment amount for one product, confirm it with a payment password and
 * see the outcome. initStage picks the Product from DataCenter by intent extras, fills in quota,
 * balance and amount hint, and sets minAmount and stepAmount; onInput then shows projected income
 * while typing. preSubmit checks the amount against balance, quota and step rules, then opens a
 * password dialog whose confirm calls DataCenter.buyProduct. Success, from that call or from the
 * BUY_PRODUCT broadcast, leads to investSuccess, whose Timer counts down to MainActivity. Two
 * receivers, registered in regCasts and removed in unregCasts, handle purchase results and balance
 * updates.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.talvatia.app.browser.DocFrag;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.fragment.AgreeFragment;
import com.talvatia.app.help.click.BindHelper;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.BizUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The InputHelper.InputListener callbacks at the end pass btnMain and etNum to InputHelper. This
 * class itself calls onInputInvalid after a purchase result.
 */
public class DealSetActivity extends BaseActivity implements InputHelper.InputListener {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.et_num)
    EditText etNum;
    @InjectView(R.id.tv_wallet)
    TextView tvWallet;
    @InjectView(R.id.tv_putin)
    TextView tvPutin;
    @InjectView(R.id.et_paypwd)
    EditText etPaypwd;
    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;
    @InjectView(R.id.tv_forget)
    TextView tvForget;
    @InjectView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @InjectView(R.id.btn_main)
    MFButton btnMain;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * msgDialog holds whichever alert or success dialog was created last, and payDialog holds the
     * password dialog. The countdown TimerTask reads msgDialog from its own thread, and onDestroy
     * dismisses both.
     */
    CustomDialog msgDialog;
    CustomDialog payDialog;

    /**
     * Created by investSuccess for the redirect countdown and passed to DealUtils.cancelTimer in
     * onDestroy.
     */
    private Timer timer;

    /**
     * Set from the productid extra in initStage; 0 is what getLongExtra returns when the extra is
     * absent.
     */
    private long productId = 0L;
    /**
     * Taken from the prod_type extra, default 1. With 3, initStage looks the product up by
     * productCode and the agreement table becomes 3.
     */
    int productType = 1;
    private String productCode = "";
    /**
     * True when the from extra is 1000. The product then comes from findSProdById and the
     * agreement table is 2.
     */
    boolean fromList = false;

    /**
     * Receives the purchase result sent on ActionUtils.BUY_PRODUCT and hides progress first in
     * both cases. A missing KEY_RET makes equalsIgnoreCase return false, so that case is treated
     * as a failure: the message is shown and onInputInvalid recomputes btnMain's state.
     */
    private BroadcastReceiver buyResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            showPro(false);
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(i.getStringExtra(DataCenter.KEY_RET))) {
                SystemUtils.dismissDialog(payDialog);
                investSuccess(btnMain);
            } else {
                msg(i.getStringExtra(DataCenter.KEY_MSG));
                onInputInvalid();
            }
        }
    };

    @OnClick(R.id.btn_tb_left)
    public void goBack(View view) {
        // Disabling the button before finish keeps a second tap from calling finish again while
        // the activity is closing.
        view.setEnabled(false);
        finish();
    }

    @OnClick(R.id.tv_putin)
    public void putIn(View view) {
        // Request code 10002 is handled in onActivityResult, which refreshes account info when the
        // result is RESULT_OK.
        Intent intent = new Intent(this, PutonActivity.class);
        intent.putExtra("from", 7);
        startActivityForResult(intent, 10002);
    }

    /**
     * These are defaults only: initStage sets minAmount from the product and sets stepAmount
     * before any input is checked.
     */
    private int stepAmount = 1000;
    private int minAmount = 1000;

    @OnTextChanged(value = R.id.et_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInput(Editable edit) {
        // Pingle products get no income preview, and the line is hidden.
        if (product.isPingle()) {
            tvIncome.setVisibility(View.GONE);
        } else {
            // parseFloatSafe is used because the field may hold text that is not a number,
            // including the empty text left after clearing it.
            float amount = StringUtils.parseFloatSafe(edit + "");
            product.getSellInterestPerYear();
            int days = product.getPeriodNum();
            // Simple interest, reading getPctIncome as a yearly percentage over a 365-day year and
            // multiplying by the period in days. For example, 10000 at 7 over 30 days gives
            // 10000*7*30/36500 ≈ 57.53 before formatMoney.
            double sum = amount * product.getPctIncome() * days / 36500f;
            String msg = "预期收益：" + FormatUtils.formatMoney(sum) + "元";
            SpannableString income = new SpannableString(msg); // 将这个字符串作为富文本添加到
            // Colours the label up to and including the full-width colon, leaving the amount in
            // the default colour.
            income.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue_light)), 0, msg.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvIncome.setText(income);
            tvIncome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in initStage and used by onInput, preSubmit and the tvAgree listener. When it stays
     * null, initStage finishes the activity.
     */
    Product product;

    @OnClick(R.id.btn_main)
    public void preSubmit(View view) {
        String amountStr = etNum.getText().toString().trim();  // 验证
        int amount = StringUtils.parseIntSafe(amountStr);
        // Read again from the intent as a final local so the confirm handler can capture it. It
        // comes from the same extra as the productId field.
        final long productId = getIntent().getLongExtra("productid", 0L);
        log("test-fee", amountStr + "--" + minAmount + "--" + stepAmount);
        if (amount > GoldApp.getInstance().getAccountInfo().getUsableBalance()) {
            showAlert("账户余额不足");
            return;
        }
        // Pingle products are checked against available pieces and the plain fee rule; other
        // products are checked against the remaining fee and the rule that also takes isFirst.
        // Both branches reject non-positive amounts and amounts above the usable balance.
        if (product.isPingle()) {
            if (product.getBuyablePieces() <= 0 || amount > GoldApp.getInstance().getAccountInfo().getUsableBalance() ||
                    ValiUtils.isNonPositiveAmount(amountStr) ||
                    BizUtils.isFeeInvalid(amountStr, minAmount, stepAmount)) {
                showAlert("投资金额不正确，请重新输入");
                return;
            }
        } else {
            if (amount > product.getBuyableFee() || amount > GoldApp.getInstance().getAccountInfo().getUsableBalance() ||
                    ValiUtils.isNonPositiveAmount(amountStr) ||
                    BizUtils.isFeeWithFlagInvalid(amountStr, minAmount, stepAmount, product.isFirst())) {
                showAlert("投资金额不正确，请重新输入");
                return;
            }
        }
        // A 0 id means the productid extra was missing. The agreement checkbox is required only
        // when getSellType is 0.
        if (productId == 0L) {
            msg("无效的产品");
            return;
        } else if (product.getSellType() == 0 && !cbAgree.isChecked()) {
            msg("请先勾选投资协议");
            return;
        }
        final float amountfloat = Float.valueOf(amountStr); // 开始交易
        String money = "投资金额：" + FormatUtils.formatMoney(amountfloat) + "元";
        SpannableString title = new SpannableString(money); // 将这个字符串作为富文本添加到
        // The red span starts just after the full-width colon, so only the formatted amount and
        // the trailing 元 are red.
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), money.indexOf("：") + 1, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The throwaway FrameLayout gives inflate a parent for resolving the root's layout
        // parameters. Passing attachToRoot false keeps the view detached, so the dialog can take
        // it as its content.
        FrameLayout parent = new FrameLayout(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dgc_putoff, parent, false);
        TextView tvForget = (TextView) dialogView.findViewById(R.id.tv_forget);
        // This tv_forget belongs to the dialog layout, not to the activity field of the same name.
        // It opens SetPayPwdActivity with request 10011; onActivityResult has no case for that
        // code, so the result reaches only the logging default branch.
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                Intent intent = new Intent(DealSetActivity.this, SetPayPwdActivity.class);
                intent.putExtra("code", 10011);
                intent.putExtra("mobile", GoldApp.getInstance().getMobile());
                startActivityForResult(intent, 10011);
                v.setEnabled(true);
            }
        });
        final EditText etPaypwd = (EditText) dialogView.findViewById(R.id.et_paypwd);
        final CustomDialog.Builder builder = new CustomDialog.Builder(this).setStyledTitle(title)
                .hideBottomLine()
                .showCancel()
                .setCustomView(dialogView)
                .setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SystemUtils.dismissDialog(payDialog);
                    }
                })
                .setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String pwdString = etPaypwd.getText().toString().trim();
                        // An empty or all-space password puts an error on the field and returns
                        // without calling buyProduct.
                        if (pwdString == null || pwdString.length() == 0) {
                            etPaypwd.setError("支付密码不合规范");
                            etPaypwd.requestFocus();
                            return;
                        } else {
                            showPro(true);
                            // amountfloat is turned back into a string for the request. On a true
                            // return the success path runs right here. On false this handler does
                            // nothing more, and the only shown code that hides progress afterwards
                            // is buyResultReceiver.
                            if (DataCenter.buyProduct(productId, FormatUtils.floatToString(amountfloat), pwdString)) {
                                showPro(false);
                                SystemUtils.dismissDialog(payDialog);
                                investSuccess(btnMain);
                                onInputInvalid(); // 复位主按钮
                            }
                        }
                    }
                });
        // Any earlier password dialog is closed before the field is overwritten, so at most one is
        // open at a time.
        SystemUtils.dismissDialog(payDialog);
        payDialog = builder.create();
        // Focus and the soft keyboard are requested only once the dialog is shown, when the field
        // is attached to a window.
        payDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                etPaypwd.requestFocus();
                SoftUtils.showSoftInputForView(DealSetActivity.this, etPaypwd);
            }
        });
        payDialog.show();
    }

    /**
     * Both buttons only dismiss the dialog. The previous msgDialog is closed before this one
     * replaces it.
     */
    private void showAlert(String msg) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg)
                .showBottomLine();
        builder.setConfirmButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                })
                .setCancelButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        SystemUtils.dismissDialog(msgDialog);
        msgDialog = builder.create();
        msgDialog.show();
    }

    /**
     * Binding target only; preSubmit reads cbAgree.isChecked() directly when it needs the
     * agreement state.
     */
    @OnCheckedChanged(R.id.cb_agree)
    public void agree(CompoundButton button, boolean isChecked) {

    }

    /**
     * Binding target for the activity's tv_forget; the password dialog wires its own tv_forget in
     * preSubmit.
     */
    @OnClick(R.id.tv_forget)
    public void toForget(View view) {

    }

    /**
     * Shows the success dialog and starts a five-second countdown that sends the user to
     * MainActivity unless a button is pressed first.
     */
    public void investSuccess(View view) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        SpannableString countdownText = new SpannableString("将在5秒后跳转到首页");
        countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), "将在5秒后跳转到首页".indexOf("首"), "将在5秒后跳转到首页".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setMessage receives plain text; the styled countdown reaches R.id.message on the timer's
        // first tick, which runs at once.
        builder.setMessage(countdownText.toString())
                .setSubMessage("恭喜您，投资成功！")
                .showBottomLine()
                .setConfirmButton("一键分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        // The share button finishes with result code 3 for whichever activity
                        // started this one.
                        setResult(3);
                        finish();
                    }
                })
                .setCancelButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(DealSetActivity.this, MainActivity.class);
                        // CLEAR_TOP returns to an existing MainActivity by closing the activities
                        // above it, the same navigation the countdown performs.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
        msgDialog = builder.create();
        msgDialog.show();
        // Touches outside cannot close the dialog, so it stays up until a button is pressed or the
        // countdown ends.
        msgDialog.setCanceledOnTouchOutside(false);

        // countdown and redirectPending are written here on the UI thread and read on the Timer's
        // thread.
        countdown = 5;
        redirectPending = true;
        timer = new Timer();
        // With delay 0 and period 1000, the task shows 5, 4, 3, 2 and 1 at seconds 0 to 4. It acts
        // on its sixth run, about five seconds in, when countdown reaches 0.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdown == 0) {
                    // The redirect happens only if the dialog is still showing. Either button
                    // dismisses it, so in that case the flag is cleared instead.
                    if (redirectPending && msgDialog.isShowing()) {
                        Intent intent = new Intent();
                        intent.setClass(DealSetActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        redirectPending = false;
                    }
                    // Cancels only this TimerTask; the Timer object itself is passed to
                    // DealUtils.cancelTimer in onDestroy.
                    this.cancel();
                } else {
                    String countStr = "将在" + countdown + "秒后跳转到首页";
                    final SpannableString countdownText = new SpannableString(countStr);
                    // Red runs from 首 to the end, the same span as the initial text.
                    countdownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), countStr.indexOf("首"), countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    final TextView view = (TextView) msgDialog.findViewById(R.id.message);
                    if (view != null) {
                        // The TimerTask runs off the main thread, so the text update is posted to
                        // the UI thread. A null lookup skips the update, but the count still
                        // drops.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(countdownText);
                            }
                        });
                    }
                    countdown--;
                }
            }
        }, 0, 1000);
    }

    int countdown = 5;
    boolean redirectPending = false;

    /**
     * setContentView must come before ButterKnife.inject so the views exist to be found. initStage
     * comes after, because it uses the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_set);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void initStage() {
        super.initStage();
        btnMain.setText(R.string.btn_buy);
        productId = getIntent().getLongExtra("productid", 0L);
        productCode = getString(getIntent(), "code");
        productType = getIntent().getIntExtra("prod_type", 1);
        // A from of 1000 selects findSProdById. Otherwise prod_type 3 selects findCProdByCode with
        // the code extra, and any other type uses getProductOrDummy by id.
        int from = getIntent().getIntExtra("from", -1);
        fromList = from == 1000;
        if (fromList) {
            product = DataCenter.findSProdById(productId);
        } else {
            if (productType == 3) {
                product = DataCenter.findCProdByCode(productCode);
            } else {
                product = DataCenter.getProductOrDummy(productId);
            }
        }
        // On a null product the message shows and the screen closes, as nothing on it can work.
        if (product == null) {
            msg("无效的投资");
            finish();
            return;
        }
        // This plain text is replaced by one of the spanned texts below. The balance drawn here is
        // what GoldApp already holds; balanceReceiver redraws it on a successful get_accountinfo
        // broadcast.
        tvAmount.setText("￥" + FormatUtils.formatMoney(product.getBuyableFee()));
        DataCenter.getAccountInfoChecked(true);
        tvWallet.setText("￥" + FormatUtils.formatMoney(GoldApp.getInstance().getAccountInfo().getUsableBalance()));
        // Every branch sets 1000, so the step is 1000 for all products. minAmount comes from the
        // product: getMinSell 2000 gives the hint 2000元起投，1000的整数倍递增.
        stepAmount = 1000;
        minAmount = product.getMinSell();
        if (product.isFirst()) { // 是否首投产品
            stepAmount = 1000;
        } else {
            if (product.getSellType() == 0) {
                stepAmount = 1000;
            } else {
                stepAmount = 1000;
            }
        }
        etNum.setHint(minAmount + "元起投，" + stepAmount + "的整数倍递增");
        // The agreement row is shown in both branches. For sellType 0 the remaining fee is blue
        // from ￥ onward; for other sell types the remaining pieces are shown.
        if (product.getSellType() == 0) {
            rlAgree.setVisibility(View.VISIBLE);
            final String num = "项目剩余额度：￥" + FormatUtils.formatMoney(product.getBuyableFee());
            SpannableString remaining = new SpannableString(num); // 将这个字符串作为富文本添加到
            remaining.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_light)), num.indexOf("￥"), num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAmount.setText(remaining);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
            final String num = "项目剩余份额：" + product.getBuyablePieces() + "份";
            SpannableString remaining = new SpannableString(num); // 将这个字符串作为富文本添加到
            // The span runs from after the colon to one character before the end, so for
            // 项目剩余份额：12份 only 12 is blue and the trailing 份 is not.
            remaining.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_blue_light)),
                    num.indexOf("：") + 1,
                    num.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvAmount.setText(remaining);
        }
        // Opens the agreement for the current product: pingle products get a bundled HTML
        // document, and others get an AgreeFragment built from the intent extras.
        BindHelper.setSingleClickListener(tvAgree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product == null) {
                    v.setEnabled(true);
                    msg("获取产品信息失败");
                } else if (product.isPingle()) {
                    // The keyboard is hidden before the document dialog covers the input field.
                    SoftUtils.hideSoftInputForView(DealSetActivity.this, etNum);
                    DocFrag df = DocFrag.newInstance("file:///android_asset/doc_pingle.htm", "title");
                    df.show(getSupportFragmentManager(), "dg_pingle");
                } else {
                    Bundle bundle = getIntent().getExtras();
                    bundle.putInt("layoutid", R.layout.fg_agree);
                    bundle.putLong("prodid", product.getId());
                    // The table code follows the same choice as the product lookup in initStage: 2
                    // when opened from the list, 3 for prod_type 3, otherwise 1.
                    int table = 1;
                    if (fromList) {
                        table = 2;
                    } else if (productType != 3) {
                        table = 1;
                    } else {
                        table = 3;
                    }
                    bundle.putInt("table",  table);
                    // The amount typed so far goes to the agreement; text that is not a number is
                    // handled by parseIntSafe.
                    String amountStr = etNum.getText().toString().trim();
                    int amount = StringUtils.parseIntSafe(amountStr);
                    bundle.putInt("amount", amount);
                    AgreeFragment af = AgreeFragment.newInstance(bundle);
                    af.show(getSupportFragmentManager(), "dg_agree");
                }
            }
        });
        // Red runs from ￥ to the end, so only the amount is coloured.
        String balanceStr = "账户余额：￥" + FormatUtils.formatMoney(GoldApp.getInstance().getAccountInfo().getUsableBalance());
        SpannableString balance = new SpannableString(balanceStr); // 将这个字符串作为富文本添加到
        balance.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), balanceStr.indexOf("￥"), balanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWallet.setText(balance);

    }


    /**
     * When the account info request succeeds, redraws the balance line in the same format as
     * initStage; otherwise shows the returned message.
     */
    private BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                String balanceStr = "账户余额：￥" + FormatUtils.formatMoney(GoldApp.getInstance().getAccountInfo().getUsableBalance());
                SpannableString balance = new SpannableString(balanceStr); // 将这个字符串作为富文本添加到
                balance.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)),
                        balanceStr.indexOf("￥"), balanceStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvWallet.setText(balance);
            } else {
                msg(getMsg(intent));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable done in goBack.
        btnTbLeft.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs so they do not outlive the activity window. It also stops any
        // countdown Timer, which could otherwise start MainActivity after this screen is gone.
        super.onDestroy();
        SystemUtils.dismissDialog(msgDialog);
        SystemUtils.dismissDialog(payDialog);
        DealUtils.cancelTimer(timer);
    }

    @Override
    protected void onActivityResult(int code, int result, Intent data) {
        // 10002 is the recharge from putIn: on RESULT_OK a message is shown and account info is
        // requested again so balanceReceiver can redraw the balance. 10000 is ignored, and any
        // other code, including 10011 from the password screen, is only logged.
        super.onActivityResult(code, result, data);
        switch (code) {
            case 10002:
                if (result == RESULT_OK) {
                    msg("充值完成");
                    DataCenter.getAccountInfoChecked(true);
                }
                break;
            case 10000:
                break;
            default:
                log("未知反馈");
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_amount, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Each receiver registered here must be removed in unregCasts, which mirrors this list.
        SystemUtils.registerReceiverCompat(buyResultReceiver, ActionUtils.BUY_PRODUCT, this);
        SystemUtils.registerReceiverCompat(balanceReceiver, "get_accountinfo", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(buyResultReceiver, this);
        SystemUtils.unregisterReceiverCompat(balanceReceiver, this);
    }

    /**
     * Both callbacks pass btnMain and etNum to InputHelper; onInputInvalid is also called after
     * each purchase result to recompute the button's state.
     */
    @Override
    public void onInputValid() {
        InputHelper.bindButtonToTexts(btnMain, etNum);
    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etNum);
    }
}
