/*
 * Withdrawal screen that shows the usable balance, the chosen bank card, an amount box with a live
 * fee tip, and a two-step confirm. onCreate injects the views, then initStage seeds the balance
 * and the first cached card, attaches the fee watcher and asks DataCenter for cards and
 * commission. Replies come back as broadcasts to the four receivers registered in regCasts, as
 * MainEvent 10004 for the card-add check, and as activity results. preSubmit validates the amount
 * and opens a password dialog whose confirm calls DataCenter.putOff.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.bus.MainBusListener;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.fragment.CardFragment;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;
import com.talvatia.app.table.Commission;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.MFButton;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PutoffActivity extends BaseActivity implements MainBusListener,
        CardFragment.CardListener, InputHelper.InputListener {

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

    @InjectView(R.id.ll_account)
    LinearLayout llAccount; // 账户信息
    @InjectView(R.id.tv_card_name)
    TextView tvCardName;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.tv_amount_name)
    TextView tvAmountName; // 提现多少
    @InjectView(R.id.et_amount)
    EditText etAmount;
    @InjectView(R.id.tv_can_putoff)
    TextView tvCanPutoff; // 手续费等说明
    @InjectView(R.id.tv_paypwd_name)
    TextView tvPaypwdName;
    @InjectView(R.id.et_paypwd)
    EditText etPaypwd;
    @InjectView(R.id.tv_forget_paypwd)
    TextView tvForgetPaypwd;
    @InjectView(R.id.btn_main)
    MFButton btnMain;

    @InjectView(R.id.swipe_main)
    SwipeRefreshLayout swipeMain;

    /**
     * Single slot for the screen's dialog. Every show path dismisses the previous dialog before
     * replacing it, and the inner listeners and receivers dismiss through this field.
     */
    CustomDialog dialog;

    /**
     * Null means no card. The bank row then reads 添加银行卡 (add bank card), toBank runs the card-add
     * check and preSubmit refuses to continue. The card is set from the first cached card, the
     * card-list receiver, onCardSelected and request 10013.
     */
    Card card; // 当前选择的银行卡

    private Commission commission = new Commission();

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    /**
     * With a card already chosen this opens the card picker. Otherwise it hides the keyboard,
     * shows progress and asks DataCenter whether a card may be added. The answer arrives as
     * MainEvent 10004.
     */
    @OnClick(R.id.rl_bank)
    public void toBank(final View v) {
        v.setEnabled(false);
        if (card != null) {
            // The picker is shown with the tag dg_card; a pick comes back through onCardSelected,
            // and getSelectedCardId reports the current card's id, or 0 when there is none.
            CardFragment.newInstance(null).show(getSupportFragmentManager(), "dg_card");
            v.setEnabled(true);
        } else {
            // Hides the keyboard and shows progress; the 10004 case in onEventMainThread hides the
            // progress when DataCenter answers.
            SoftUtils.hideSoftInputForView(this, etAmount);
            showPro(true);
            DataCenter.checkCardAdd();
            v.setEnabled(true);
        }
    }

    public void toAccount(View v) {
        // Both branches do the same thing: return RESULT_OK with the launching intent, then
        // finish, whatever the from extra holds.
        if (getIntent().getIntExtra("from", 0) == 7) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still open so it does not outlive the activity's window.
        super.onDestroy();
        SystemUtils.dismissDialog(dialog);
    }

    /** 确认对话框 */
    private void showConfirmDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg).alignMessage();
        builder.setConfirmButton("确定", new PutoffActivity$3(this));

        builder.setCancelButton("取消", new PutoffActivity$4(this));
        SystemUtils.dismissDialog(dialog);
        dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.btn_main)
    public void preSubmit(final View v) {
        // The button is disabled for the whole check and re-enabled on every exit path, which
        // guards against a second tap while the check runs.
        v.setEnabled(false);
        String value = etAmount.getText().toString().trim();
        if (value.length() == 0) {
            showConfirmDialog("金额不合规范");
            v.setEnabled(true);
            return;
        } else if (StringUtils.parseFloatSafe(value) <= 0) {
            showConfirmDialog("金额不合规范");

            v.setEnabled(true);
            return;
        }
        float amount = Float.valueOf(value);
        // Example: with a usable balance of 100, typing 150 gets 余额不足 (insufficient balance),
        // while typing 100 passes, since only a strictly greater amount is refused.
        if (amount > GoldApp.getInstance().getAccountInfo().getUsableBalance()) {
            showConfirmDialog("余额不足");
            v.setEnabled(true);
            return;
        }
        // 确认提现
        String title = "提现金额：" + FormatUtils.formatMoney(amount) + "元";
        SpannableString styledTitle = new SpannableString(title);
        // The red colour runs from just after the full-width colon to the end, so only the money
        // and 元 are coloured, not the 提现金额 label.
        styledTitle.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.color_red)), title.indexOf("：") + 1,
                title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LayoutInflater inflater = getLayoutInflater();
        // Body of the password dialog. Its et_paypwd is separate from the activity's own etPaypwd,
        // and onActivityResult finds it through the dialog window.
        View view = inflater.inflate(R.layout.dgc_putoff, null);
        TextView tvForget = (TextView) view.findViewById(R.id.tv_forget);
        tvForget.setOnClickListener(new PutoffActivity$5(this));

        // The card check comes after the layout is inflated; with no card the user gets a message
        // and no dialog is shown.
        if (card == null) {
            msg("请先选择银行卡");
            v.setEnabled(true);
            return;
        }
        final EditText edtPwd = (EditText) view.findViewById(R.id.et_paypwd);
        CustomDialog.Builder builder = new CustomDialog.Builder(this).setStyledTitle(styledTitle)
                .alignTitle().setCustomView(view)
                .setCancelButton(R.string.cancel, new PutoffActivity$7(this));

        // amount is captured now; the password is read from edtPwd only when confirm is pressed.
        builder.setConfirmButton(R.string.ok, new PutoffActivity$6(this, edtPwd, amount));
        SystemUtils.dismissDialog(dialog); // 先关，防止多次打开
        dialog = builder.create();
        dialog.setOnShowListener(new PutoffActivity$8(this, edtPwd));
        dialog.show();
        v.setEnabled(true);

    }

    /** 提现成功对话框 */
    final void showWithdrawSuccessDialog() {
        // Both buttons return RESULT_OK and finish, so either choice closes the screen. It is
        // called from putOffReceiver on a successful broadcast and from the password dialog when
        // putOff returns true.
        CustomDialog.Builder builder = new CustomDialog.Builder(this).setTitle("申请提现成功")
                .setMessage("到账时间需要1-2个工作日，\n遇周末\ufe51法定节假日顺延。")
                .setConfirmButton(R.string.ok, new PutoffActivity$10(this))
                .setCancelButton(R.string.cancel, new PutoffActivity$9(this));
        SystemUtils.dismissDialog(dialog); // 先关，防止多次打开
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_putoff);
        // inject must run before initStage, which uses btnMain, swipeMain, tvAmount and etAmount.
        ButterKnife.inject(this);
        initStage();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initStage() {
        super.initStage();
        btnMain.setText("确定");
        // refreshCards and loadCommission are only requested here. The card is seeded below from
        // DataCenter's cached list right away, and cardListReceiver replaces it on a later
        // CARD_LIST broadcast.
        DataCenter.refreshCards();
        swipeMain.setOnRefreshListener(new PutoffActivity$11(this, swipeMain));

        // 账户资金信息
        tvAmount.setText("￥" //
                + FormatUtils.formatMoney(GoldApp.getInstance().getAccountInfo()
                .getUsableBalance()) + "元");
        // 填充的提现金额输入框的值被改变
        etAmount.addTextChangedListener(new PutoffActivity$12(this));
        DataCenter.loadCommission();
        List<Card> cards = DataCenter.getCards();
        // 选择第一张银行卡
        if (cards != null && !cards.isEmpty()) {
            card = cards.get(0);
        }

        refreshBankView();

    }

    /**
     * Example: a card whose number ends in 1234 shows <bank name>尾号1234 (ending in 1234), with the
     * part from 尾号 onward drawn lighter and at 85% size.
     */
    final void refreshBankView() {
        if (card == null) {
            tvBank.setText("添加银行卡");
        } else {
            String bank = card.getBankName() + "尾号"
                    + StringUtils.lastFourDigits(card.getBankNumber());
            SpannableString styledBank = new SpannableString(bank);
            styledBank.setSpan(new ForegroundColorSpan(getColor(R.color.color_black_light)), //
                    bank.indexOf("尾号"), bank.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledBank.setSpan(new RelativeSizeSpan(0.85f), //
                    bank.indexOf("尾号"), bank.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBank.setText(styledBank);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable done by goBack in case the screen is shown again.
        btnTbLeft.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 10011 from the forgot-password link, 10013 carrying a
        // card id, and 10014 from starting CardAddActivity. Any other code is only logged.
        switch (requestCode) {
            case 10011: { // 修改交易密码回来
                if (resultCode == Activity.RESULT_OK) { // 重设密码成功
                    log("reset paypwd success");
                    String pwd = getString(data, "data");
                    // The password is copied only into the password dialog. The chain drops out
                    // when no dialog is showing or the one showing has no et_paypwd, and the
                    // lookup searches the dialog window, not the activity's etPaypwd.
                    if (dialog != null && dialog.isShowing()
                            && dialog.getWindow() != null
                            && dialog.getWindow().findViewById(R.id.et_paypwd) != null) {
                        EditText etPwd = (EditText) dialog.getWindow()
                                .findViewById(R.id.et_paypwd);
                        if (etPwd != null) {
                            etPwd.setText(pwd);
                            SoftUtils.hideSoftInputForView(etPwd);
                        }
                    }

                } else { // 重设密码取消
                    log("reset paypwd fail");
                }
                break;
            }
            case 10013: {
                if (Activity.RESULT_OK == resultCode) {
                    // A cardid of 0, or a missing extra, is ignored. Otherwise the card is re-read
                    // from CardDao by id. If it is gone, card becomes null, the user sees 银行卡不存在
                    // (card does not exist) and the row falls back to the add text.
                    long id = data.getLongExtra("cardid", 0);
                    if (id != 0) {
                        card = new CardDao().queryOneByAttr("id",
                                String.valueOf(id));
                        if (card == null) {
                            msg("银行卡不存在");
                        }
                        refreshBankView();

                    }
                }
                break;
            }
            case 10014: {
                // After a card is added, a card-list refresh is requested so that the new card can
                // be picked up.
                if (resultCode == RESULT_OK) {
                    DataCenter.refreshCardsChecked(true);
                }
                break;
            }
            default: {
                log("未知反馈");
                break;
            }
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_putoff, "");
    }

    // 选择的银行卡信息
    private BroadcastReceiver cardListReceiver = new PutoffActivity$13(this);

    /**
     * The receivers are built along with the activity and reused: regCasts registers and
     * unregCasts unregisters these same four instances.
     */
    private BroadcastReceiver accountInfoReceiver = new PutoffActivity$14(this);

    private final BroadcastReceiver putOffReceiver = new PutoffActivity$2(this);

    private final BroadcastReceiver commReceiver = new PutoffActivity$1(this);

    @Override
    public void regCasts() {
        super.regCasts();
        // 获取银行卡列表
        SystemUtils.registerReceiverCompat(cardListReceiver,
                ActionUtils.CARD_LIST, this);

        // 获取账户信息
        SystemUtils.registerReceiverCompat(accountInfoReceiver,
                "get_accountinfo", this);

        // 提现
        SystemUtils.registerReceiverCompat(putOffReceiver,
                ActionUtils.PUT_OFF, this);

        // 查询提现金额对应的手续费
        SystemUtils.registerReceiverCompat(commReceiver,
                ActionUtils.COMMISSION, this);

    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        // 获取银行卡列表
        SystemUtils.unregisterReceiverCompat(cardListReceiver, this);
        // 获取账户信息
        SystemUtils.unregisterReceiverCompat(accountInfoReceiver, this);

        // 提现
        SystemUtils.unregisterReceiverCompat(putOffReceiver, this);

        SystemUtils.unregisterReceiverCompat(commReceiver, this);
    }

    @Override
    public void onCardSelected(Card card) { // 选择银行卡回来
        PutoffActivity.this.card = card;
        refreshBankView();
    }

    @Override
    public long getSelectedCardId() {
        return card != null ? card.getId() : 0;
    }

    @Override
    public void onInputValid() {
        // Adds the two-decimal cap watcher next to the fee watcher from initStage; both run on
        // each edit.
        InputHelper.bindButtonToTexts(btnMain, etAmount);
        etAmount.addTextChangedListener(new PutoffActivity$15(this));

    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etAmount);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Null events, and any event that arrives once the activity is finishing, are dropped, so
        // no activity is started from a closing screen.
        if (isFinishing() || event == null) {
            return;
        }
        try {

            switch (event.getCode()) {
                // 10004 answers the card-add check sent by toBank. It ends that progress, then
                // either opens CardAddActivity for request 10014 or saves the event title as a
                // notice. Other codes are ignored, and any throwable is swallowed.
                case 10004: {
                    showPro(false);
                    if (event.isSuccess()) {
                        Intent intent = new Intent();
                        intent.setClass(this, CardAddActivity.class);
                        startActivityForResult(intent, 10014);
                    } else {
                        SystemUtils.saveNotice(event.getTitle());
                    }
                    break;
                }
            }
        } catch (Throwable e) {
        }
    }
}
