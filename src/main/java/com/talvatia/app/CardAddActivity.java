/*
 * Runs the add-bank-card screen: the user picks a bank in BankPickActivity, enters name, ID,
 * mobile and card number, then confirms an SMS code. bindCard validates the form and calls
 * DataCenter.bindBankCardPhase1, and showSmsDialog opens the code dialog, whose confirm button
 * revalidates and calls bindBankCardPhase2. Results also arrive as broadcasts registered in
 * regCasts, and the receivers open the dialog, restart the resend countdown or finish the screen.
 * The fields countdown and sending are shared between those receivers, the dialog and the CapTask
 * timer that labels the resend button. On success the activity finishes with RESULT_OK, a
 * validated flag and the card id.
 */
package com.talvatia.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvatia.app.contact.ClearEditText;
import com.talvatia.app.content.SmsContent;
import com.talvatia.app.data.BankDao;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Bank;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 【添加银行卡】
 */
public class CardAddActivity extends BaseActivity implements InputHelper.InputListener {

    /**
     * Shows the picked bank's name, set in onActivityResult.
     */
    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.et_name)
    ClearEditText etName;

    @InjectView(R.id.et_id)
    ClearEditText etId;

    @InjectView(R.id.et_mobile)
    ClearEditText etMobile;

    @InjectView(R.id.tv_bank)
    TextView tvBank;

    @InjectView(R.id.ll_bank)
    LinearLayout llBank;

    /**
     * Receives the picked bank's icon through Glide in onActivityResult.
     */
    @InjectView(R.id.ic_bank)
    ImageView icBank;

    @InjectView(R.id.et_card)
    ClearEditText etCard;

    @InjectView(R.id.btn_main)
    MFButton btnMain;

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;

    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    /**
     * Observer on the SMS provider, replaced on each showSmsDialog call; the previous one is
     * unregistered first, and the last one is unregistered in onDestroy.
     */
    private SmsContent smsContent;

    /**
     * Disabling the button first stops a second tap from calling finish again before the screen
     * closes; onResume turns it back on.
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(final View view) {
        view.setEnabled(false);
        this.finish();
    }

    /**
     * The result intent is the activity's own launching intent with two extras added, so any
     * extras the caller put in it come back as well. The card id passed in may be 0 when nothing
     * has set it.
     */
    final void finishWithCard(long cardId) {
        this.setResult(Activity.RESULT_OK,
                getIntent().putExtra("validated", true)
                        .putExtra("cardid", cardId)
        );
        this.finish();

        DataCenter.getAccountInfoChecked(true);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, putting the error and focus on
     * that field: bank chosen, then name and ID only when needsIdentityCheck is set, then mobile,
     * then card number through isEmpty and isShorterThan15Chars. For example, with a bank picked,
     * identity locked and an empty card field, the card field gets the biz_bankcard error. Only
     * when bindBankCardPhase1 returns true is the indicator hidden and the dialog opened here;
     * otherwise it stays shown, and addCardReceiver and bindResultReceiver are the shown places
     * that hide it.
     */
    @OnClick(R.id.btn_main)
    public void bindCard(final View view) {
        view.setEnabled(true);
        String name = etName.getText().toString().trim();
        String id = etId.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String bankCardNo = etCard.getText().toString().trim();
        // bankId stays 0 until onActivityResult stores a picked bank, so 0 means no bank chosen
        // yet.
        if (0 == this.bankId) {
            this.msg(this.getString(R.string.vali_bankpick_first));
            view.setEnabled(true);
            return;
        }

        // needsIdentityCheck is false once initStage or accountInfoReceiver has filled and locked
        // name and ID from the account, so those fields are not checked then.
        if (this.needsIdentityCheck) {
            if (ValiUtils.isEmpty(name)) {
                etName.setError(this.getString(R.string.vali_name_empty));
                etName.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.alwaysFalse(name)) {
                etName.setError(this.getString(R.string.vali_name_error));
                etName.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.isEmpty(id)) {
                etId.setError(this.getString(R.string.biz_idcard));
                etId.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.isNotIdCardNumber(id)) {
                etId.setError(this.getString(R.string.biz_idcard));
                etId.requestFocus();
                view.setEnabled(true);
                return;
            }
        }

        if (ValiUtils.isEmpty(mobile)) {
            etMobile.setError(this.getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            etMobile.setError(this.getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isEmpty(bankCardNo)) {
            etCard.setError(this.getString(R.string.biz_bankcard));
            etCard.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isShorterThan15Chars(bankCardNo)) {
            etCard.setError(this.getString(R.string.biz_bankcard));
            etCard.requestFocus();
            view.setEnabled(true);
            return;
        }

        this.showPro(true);
        if (DataCenter.bindBankCardPhase1(bankId, bankCardNo, name, id, mobile)) {
            this.showPro(false);
            this.showSmsDialog();
        }
        view.setEnabled(true);
    }

    /**
     * Handles the ADD_BANKCARD_SMS broadcast. On success it finishes with the card id carried by
     * the broadcast, defaulting to 0; otherwise it shows the broadcast's message and leaves the
     * dialog open.
     */
    private final BroadcastReceiver bindResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showPro(false);
            if (isSuccess(intent)) {
                finishWithCard(intent.getLongExtra("cardid", 0L));
            } else {
                msg(getMsg(intent));
            }

        }
    };

    /**
     * repeatButton lives inside the SMS dialog and is only set once showSmsDialog has run. CapTask
     * therefore checks it for null.
     */
    TextView repeatButton;
    /**
     * Reassigned from DealUtils.renewTimer before each new CapTask is scheduled, and cancelled in
     * onDestroy.
     */
    Timer timer = new Timer();

    /**
     * CapTask runs on the Timer thread, so every view change is posted with runOnUiThread. Each
     * run first lowers countdown by one. With countdown 60 and a first run at delay 0, the labels
     * show 59 down to 1. On the 60th run, about 59 seconds later, the button is enabled again and
     * the task cancels itself.
     */
    class CapTask extends TimerTask {

        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                if (repeatButton != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // sending is true from the moment reGetCap starts a resend until a
                            // success result or the dialog's show listener clears it, so during
                            // that time the label shows an ellipsis instead of seconds.
                            if (sending) {
                                repeatButton.setText("…");
                            } else {
                                repeatButton.setText(countdown + "秒后重发");
                            }
                            repeatButton.setEnabled(false);
                        }
                    });
                }
            } else {
                if (repeatButton != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            repeatButton.setText("重新发送");
                            repeatButton.setEnabled(true);
                        }
                    });
                }
                this.cancel();
            }
        }
    }

    /**
     * Called from the dialog's resend button, which disables itself before the call. It runs the
     * same checks as bindCard and re-enables the button on any failure. On success it leaves the
     * button to CapTask, which keeps it disabled until the countdown ends.
     */
    public void reGetCap(final View view) {
        String name = etName.getText().toString().trim();
        String id = etId.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String bankCardNo = etCard.getText().toString().trim();
        if (0 == this.bankId) {
            this.msg(this.getString(R.string.vali_bankpick_first));
            view.setEnabled(true);
            return;
        }
        if (this.needsIdentityCheck) {
            if (ValiUtils.isEmpty(name)) {
                etName.setError(this.getString(R.string.vali_name_empty));
                etName.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.alwaysFalse(name)) {
                etName.setError(this.getString(R.string.vali_name_error));
                etName.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.isEmpty(id)) {
                etId.setError(this.getString(R.string.biz_idcard));
                etId.requestFocus();
                view.setEnabled(true);
                return;
            }
            if (ValiUtils.isNotIdCardNumber(id)) {
                etId.setError(this.getString(R.string.biz_idcard));
                etId.requestFocus();
                view.setEnabled(true);
                return;
            }
        }
        if (ValiUtils.isEmpty(mobile)) {
            etMobile.setError(this.getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            etMobile.setError(this.getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isEmpty(bankCardNo)) {
            etCard.setError(this.getString(R.string.biz_bankcard));
            etCard.requestFocus();
            view.setEnabled(true);
            return;
        }
        if (ValiUtils.isShorterThan15Chars(bankCardNo)) {
            etCard.setError(this.getString(R.string.biz_bankcard));
            etCard.requestFocus();
            view.setEnabled(true);
            return;
        }

        // The countdown restarts at 60 in the sending state before the request goes out. A fresh
        // CapTask is put on a renewed timer.
        this.countdown = 60;
        this.sending = true;
        timer = DealUtils.renewTimer(timer);
        timer.schedule(this.new CapTask(), 0, 1000);
        // When phase 1 returns true, the countdown is set back to 60 and sending is cleared, so
        // the next CapTask tick lowers it to 59 and shows seconds again instead of the ellipsis.
        if (DataCenter.bindBankCardPhase1(bankId, bankCardNo, name, id, mobile)) {
            this.countdown = 60;
            this.sending = false;
        }
    }

    /**
     * Code field inside the SMS dialog, set by showSmsDialog and handed to SmsContent, so it is
     * null until the dialog is first built.
     */
    EditText smsInput;


    /**
     * Disables the tapped view so a double tap does not open two pickers; onResume re-enables
     * tvBank and llBank. The request code 10000 is the one onActivityResult matches.
     */
    @OnClick({R.id.ll_bank, R.id.tv_bank})
    public void toBank(View view) {
        view.setEnabled(false);
        Intent pick = new Intent();
        pick.setClass(this, BankPickActivity.class);
        this.startActivityForResult(pick, 10000);
    }

    /**
     * The last dialog built by showSmsDialog; addCardReceiver checks whether it is showing, and
     * onDestroy dismisses it.
     */
    CustomDialog smsDialog;


    /**
     * ButterKnife.inject must run after setContentView so the views exist, and before initStage,
     * which writes to the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_add);
        ButterKnife.inject(this);

        this.initStage();
    }

    /**
     * Starts true, so validation covers name and ID until the account is found to have both.
     */
    boolean needsIdentityCheck = true;
    /**
     * When the account has a name and ID, both fields are filled and locked. Otherwise they are
     * cleared and editable. The mobile number is always filled from getMobile and locked.
     * accountInfoReceiver repeats the same decision when "get_accountinfo" arrives.
     */
    @Override
    public void initStage() {
        super.initStage();
        this.btnMain.setText("下一步");
        DataCenter.getAccountInfoChecked(true);
        this.log("test-cardadd",GoldApp.getInstance().getAccountInfo().getRealName()+"-"+GoldApp.getInstance().getAccountInfo().getIdCard());
        if (GoldApp.getInstance().getAccountInfo().getRealName() != null
                && !TextUtils.isEmpty(GoldApp.getInstance().getAccountInfo().getRealName())
                && GoldApp.getInstance().getAccountInfo().getIdCard() != null
                && !TextUtils.isEmpty(GoldApp.getInstance().getAccountInfo().getIdCard())) {
            this.etName.setEnable(false);
            this.etId.setEnable(false);
            this.etName.setText(GoldApp.getInstance().getAccountInfo().getRealName());
            this.etName.setEnabled(false);
            this.etId.setText(GoldApp.getInstance().getAccountInfo().getIdCard());
            this.etId.setEnabled(false);
            this.needsIdentityCheck = false;
        } else {
            this.etName.setText("");
            this.etName.setEnabled(true);
            this.etId.setText("");
            this.etId.setEnabled(true);
            this.needsIdentityCheck = true;
        }
        this.etMobile.setEnable(false);
        this.etMobile.setText(GoldApp.getInstance().getMobile());
        this.etMobile.setEnabled(false);
    }

    /**
     * Reads the account info from GoldApp rather than from the intent, so the broadcast serves
     * only as a signal to re-check it.
     */
    private final BroadcastReceiver accountInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            log("test-cardadd",GoldApp.getInstance().getAccountInfo().getRealName()+"-"+GoldApp.getInstance().getAccountInfo().getIdCard());
            if (GoldApp.getInstance().getAccountInfo().getRealName() != null
                    && !TextUtils.isEmpty(GoldApp.getInstance().getAccountInfo().getRealName())
                    && GoldApp.getInstance().getAccountInfo().getIdCard() != null
                    && !TextUtils.isEmpty(GoldApp.getInstance().getAccountInfo().getIdCard())) {

                etId.setEnable(false);
                etName.setEnable(false);
                etName.setText(GoldApp.getInstance().getAccountInfo().getRealName());
                etName.setEnabled(false);
                etId.setText(GoldApp.getInstance().getAccountInfo().getIdCard());
                etId.setEnabled(false);
                needsIdentityCheck = false;
            } else {
                etName.setText("");
                etName.setEnabled(true);
                etId.setText("");
                etId.setEnabled(true);
                needsIdentityCheck = true;
            }

            etMobile.setText(GoldApp.getInstance().getMobile());
            etMobile.setEnabled(false);
        }
    };

    /**
     * Re-enables the views that goBack and toBank disable, so they work again after returning from
     * the bank picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.btnTbLeft.setEnabled(true);
        this.tvBank.setEnabled(true);
        this.llBank.setEnabled(true);
    }

    /**
     * countdown and sending are read by CapTask and rewritten by the receivers and the dialog's
     * show listener.
     */
    long bankId = 0;
    /**
     * Besides the writes the comment above names, reGetCap resets it to 60, and the show listener
     * and receivers load it from a cd extra, defaulting to 60.
     */
    int countdown = 60;
    boolean sending = true;

    /**
     * Only request 10000 from toBank is handled, and only with RESULT_OK. The plain bank label is
     * swapped for the bank row, bankId is taken from the bankid extra (default 0), and the bank is
     * looked up in BankDao. If the bank is found, its icon goes into icBank and its name into
     * title. If it is not found or the query throws, bankId is still set but the row's icon and
     * name are not updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (resultCode == Activity.RESULT_OK) {
                    tvBank.setVisibility(View.GONE);
                    llBank.setVisibility(View.VISIBLE);
                    this.bankId = data.getLongExtra("bankid", 0L);
                    BankDao dao = new BankDao();
                    try {
                        // queryById takes the column name and the value as text, so bankId is
                        // concatenated onto an empty string.
                        Bank bank = dao.queryById("id", "" + bankId);
                        if (bank != null) {
                            this.log("获取的name" + bank.getName());
                            Glide
                                    .with(GoldApp.getInstance())
                                    .load(bank.getIconId())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(icBank);
                            title.setText(bank.getName());
                        }else {
                            this.log("获取name失败哦");
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                this.log("未知反馈");
        }
    }

    @Override
    public void initTb() {
        this.setToolbar(R.layout.tb_ic_txt, R.string.title_cardadd, "");
    }

    /**
     * Set from addCardReceiver's cardid extra before it opens the dialog, and passed to
     * finishWithCard by the dialog's confirm button; it is 0 unless addCardReceiver has set it.
     */
    long cardId = 0;

    /**
     * 显示输入短信验证码的弹窗
     */
    void showSmsDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The layout is inflated against a throwaway FrameLayout with attach false, so its layout
        // params are resolved without adding it to any parent.
        View view = this.getLayoutInflater().inflate(R.layout.dgc_sms, new FrameLayout(this), false);
        repeatButton = (TextView) view.findViewById(R.id.tv_repeat);
        // The resend button disables itself before reGetCap runs; reGetCap re-enables it only when
        // validation fails, otherwise CapTask controls it.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                reGetCap(view);
            }
        });
        smsInput = (EditText) view.findViewById(R.id.et_sms);
        // Any observer left from an earlier dialog is unregistered before a new one replaces it,
        // so repeated dialogs do not stack observers.
        DealUtils.unregisterSmsObserver(this.smsContent, this);
        smsContent = new SmsContent(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, smsInput);
        // notifyForDescendants is true, so the observer also hears changes under paths below the
        // SMS content URI.
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
        smsDialog = builder.setTitle("请输入验证码")
                .setCustomView(view)
                .showBottomLine()
                .setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Repeats bindCard's checks in the same order without touching any button,
                    // then requires a non-empty code in smsInput. Only when bindBankCardPhase2
                    // returns true does it hide the indicator and finish with cardId. Otherwise
                    // the indicator stays shown, and bindResultReceiver, which finishes with the
                    // broadcast's own card id, is the shown path that hides it.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String name = etName.getText().toString().trim();
                        String id = etId.getText().toString().trim();
                        String mobile = etMobile.getText().toString().trim();
                        String bankCardNo = etCard.getText().toString().trim();

                        if (0 == bankId) {
                            CardAddActivity.this.msg(CardAddActivity.this.getString(R.string.vali_bankpick_first));
                            return;
                        }
                        if (needsIdentityCheck) {
                            if (ValiUtils.isEmpty(name)) {
                                etName.setError(CardAddActivity.this.getString(R.string.vali_name_empty));
                                etName.requestFocus();
                                return;
                            }
                            if (ValiUtils.alwaysFalse(name)) {
                                etName.setError(CardAddActivity.this.getString(R.string.vali_name_error));
                                etName.requestFocus();
                                return;
                            }
                            if (ValiUtils.isEmpty(id)) {
                                etId.setError(CardAddActivity.this.getString(R.string.biz_idcard));
                                etId.requestFocus();
                                return;
                            }
                            if (ValiUtils.isNotIdCardNumber(id)) {
                                etId.setError(CardAddActivity.this.getString(R.string.biz_idcard));
                                etId.requestFocus();
                                return;
                            }
                        }
                        if (ValiUtils.isEmpty(mobile)) {
                            etMobile.setError(CardAddActivity.this.getString(R.string.sign_login_mobile));
                            etMobile.requestFocus();
                            return;
                        }
                        if (ValiUtils.isNotPhoneNumber(mobile)) {
                            etMobile.setError(CardAddActivity.this.getString(R.string.sign_login_mobile));
                            etMobile.requestFocus();
                            return;
                        }
                        if (ValiUtils.isEmpty(bankCardNo)) {
                            etCard.setError(CardAddActivity.this.getString(R.string.biz_bankcard));
                            etCard.requestFocus();
                            return;
                        }
                        if (ValiUtils.isShorterThan15Chars(bankCardNo)) {
                            etCard.setError(CardAddActivity.this.getString(R.string.biz_bankcard));
                            etCard.requestFocus();
                            return;
                        }

                        String sms = smsInput.getText().toString().trim();
                        if (ValiUtils.isEmpty(sms)) {
                            smsInput.setError(CardAddActivity.this.getString(R.string.sign_sms));
                            smsInput.requestFocus();
                            return;
                        }
                        CardAddActivity.this.showPro(true);
                        if (DataCenter.bindBankCardPhase2(bankId, bankCardNo, name, id, mobile, sms)) {
                            CardAddActivity.this.showPro(false);
                            CardAddActivity.this.finishWithCard(cardId);
                        }
                    }
                })
                .create();
        // The keyboard is raised here because the code field must be on screen to take focus. The
        // countdown starts from the launching intent's cd extra, or 60, in the non-sending state,
        // and a fresh CapTask on a renewed timer counts it down. With the default, the resend
        // button reads 59 at once and unlocks about 59 seconds later.
        smsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                smsInput.requestFocus();
                SoftUtils.showSoftInputForView(CardAddActivity.this, smsInput);
                CardAddActivity.this.countdown = getIntent().getIntExtra("cd", 60);
                CardAddActivity.this.sending = false;
                timer = DealUtils.renewTimer(timer);
                timer.schedule(CardAddActivity.this.new CapTask(), 0, 1000);
            }
        });
        smsDialog.show();
    }

    /**
     * Handles ADD_BANKCARD. On success with the dialog showing, it only restarts the countdown
     * from the cd extra, which the running CapTask picks up on its next tick. On success with no
     * dialog showing, it stores the card id and opens the dialog. On failure it shows the message
     * and calls onInputInvalid to refresh the main button.
     */
    private BroadcastReceiver addCardReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            CardAddActivity.this.showPro(false);
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
                if (smsDialog != null && smsDialog.isShowing()) {
                    countdown = intent.getIntExtra("cd", 60);
                    sending = false;
                } else {
                    cardId = intent.getLongExtra("cardid", 0L);
                    CardAddActivity.this.showSmsDialog();
                }
            } else {
                CardAddActivity.this.msg(intent.getStringExtra(DataCenter.KEY_MSG));
                CardAddActivity.this.onInputInvalid();
            }
        }
    };

    /**
     * Handles GET_SMS. Success resets countdown from cd and clears sending, so CapTask switches
     * back from the ellipsis to seconds. Failure only shows the message and leaves sending as it
     * was, so a pending resend keeps showing the ellipsis until the countdown runs out.
     */
    private BroadcastReceiver smsCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
                countdown = intent.getIntExtra("cd", 60);
                sending = false;
            } else {
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
            }
        }
    };

    /**
     * Registers the four receivers under their actions; unregCasts removes the same four, so a
     * receiver added to one method belongs in the other too.
     */
    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(addCardReceiver, ActionUtils.ADD_BANKCARD, this);
        SystemUtils.registerReceiverCompat(smsCodeReceiver, ActionUtils.GET_SMS, this);
        SystemUtils.registerReceiverCompat(bindResultReceiver, ActionUtils.ADD_BANKCARD_SMS, this);
        SystemUtils.registerReceiverCompat(accountInfoReceiver, "get_accountinfo", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(this.addCardReceiver, this);
        SystemUtils.unregisterReceiverCompat(this.smsCodeReceiver, this);
        SystemUtils.unregisterReceiverCompat(this.bindResultReceiver, this);
        SystemUtils.unregisterReceiverCompat(this.accountInfoReceiver, this);
    }

    /**
     * The dialog is dismissed so its window does not outlive the activity. The timer is cancelled
     * so CapTask stops posting to views of a destroyed screen. The SMS observer is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemUtils.dismissDialog(this.smsDialog);
        DealUtils.cancelTimer(this.timer);
        DealUtils.unregisterSmsObserver(this.smsContent, this);
    }

    /**
     * Lists the same four fields as onInputInvalid, so a field added to the form belongs in both
     * calls.
     */
    @Override
    public void onInputValid() {
        InputHelper.bindButtonToTexts(this.btnMain, this.etName, this.etId, this.etCard, this.etMobile);
    }

    /**
     * addCardReceiver calls this after a failed ADD_BANKCARD result to refresh btnMain's state
     * from the four fields.
     */
    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(this.btnMain, this.etName, this.etId, this.etCard, this.etMobile);
    }
}
