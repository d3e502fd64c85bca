/*
 * Screen where a mobile number is entered and the registration agreement accepted before
 * RegisterActivity opens. toCode validates the input and builds an intent for goRegister, while
 * smsReceiver can pass along a broadcast's intent instead. Request code 10018 ties goRegister to
 * onActivityResult, which either finishes this screen with success or recomputes the button state.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.browser.DocFrag;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

public class GetSmsForRegisterActivity extends BaseActivity implements InputHelper.InputListener{
    @InjectView(R.id.btn_tb_left)   @Optional   TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)   @Optional   TextView btnTbRight;
    @InjectView(R.id.txt_tb_mid)   @Optional   TextView txtTbMid;
    @InjectView(R.id.et_mobile)   EditText etMobile;
    @InjectView(R.id.btn_main)   MFButton btnMain;

    @InjectView(R.id.tv_reward)   TextView tvReward;
    @InjectView(R.id.ctv_agree)   CheckBox ctvAgree;
    @InjectView(R.id.tv_agreement)   TextView tvAgreement;
    @InjectView(R.id.ll_agree)   LinearLayout llAgree;

    /**
     * One handler serves both the top container and the toolbar middle text, so tapping outside
     * the input dismisses the keyboard.
     */
    @OnClick({R.id.fl_top,R.id.txt_tb_mid})
    public void hideSoft(View v) {SoftUtils.hideSoftInput(this);}

    @OnClick(R.id.btn_tb_left) public void close(){
        finish();
    }

    @OnClick(R.id.tv_agreement) public void openAgreement(View v){
        // Hides the keyboard for etMobile first, then shows the bundled asset page in a DocFrag
        // dialog tagged "dg_reg".
        SoftUtils.hideSoftInputForView(this, etMobile);
        DocFrag.newInstance("file:///android_asset/doc_reg.htm", "注册协议").show(getSupportFragmentManager(), "dg_reg");
    }

    @OnCheckedChanged(R.id.ctv_agree)  public void onAgreeChanged(CompoundButton btn, boolean checked) {
    }

    /**
     * Reuses the caller's intent, whether built by toCode or received in the broadcast, so its
     * extras travel along. It retargets the intent at RegisterActivity and adds from=1.
     */
    final void goRegister(Intent intent){
        intent.setClass(this, RegisterActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, 10018);
    }

    @OnClick(R.id.btn_main)
    public void toCode(View btn){
        // The button is disabled before validation so repeat taps are blocked; each rejecting
        // branch below re-enables it before returning.
        btn.setEnabled(false);
        String mobile = etMobile.getText().toString().trim();
        if (ValiUtils.isEmpty(mobile)) {
            etMobile.setError(getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            btn.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            etMobile.setError(getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            btn.setEnabled(true);
            return;
        }
        if (!ctvAgree.isChecked()) {
            msg("请先勾选示例平台注册协议");
            btn.setEnabled(true);
            return;
        }
        // Only when checkMobile accepts the trimmed number is a fresh intent built with cd=30 and
        // that number.
        if(DataCenter.checkMobile(mobile)){
            Intent intent = new Intent();
            intent.putExtra("cd", 30);
            intent.putExtra("mobile", mobile);
            goRegister(intent);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10018:
                // Only a successful registration closes this screen, returning its own start
                // intent as the result. Otherwise toCode's disabled button follows the fields again.
                if(resultCode == RESULT_OK){
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    onInputInvalid();
                }
                break;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the left button is enabled again whatever
        // state it was left in.
        btnTbLeft.setEnabled(true);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getsms_for_register);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout. initStage uses btnMain, so it must come after injection.
        ButterKnife.inject(this);
        initStage();
        llAgree.setVisibility(View.VISIBLE);
        tvReward.setVisibility(View.VISIBLE);
    }

    @Override public void initStage() {
        super.initStage();
        btnMain.setText(R.string.btn_getregsms);
    }

    @Override public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.sign_reg, "");
    }

    @Override public void regCasts() {
        super.regCasts();
        // Registers under the "get_sms" key; unregCasts must remove this same receiver instance.
        SystemUtils.registerReceiver(smsReceiver, "get_sms", this);
    }

    // Receives the result of the SMS request broadcast
    private BroadcastReceiver smsReceiver = new GetSmsForRegisterActivity$1(this);

    @Override public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiver(smsReceiver, this);
    }

    @Override public void onInputValid() {
        // Passes btnMain, the agreement checkbox and the mobile field to InputHelper together.
        InputHelper.bindButtonWithCheckBox(btnMain, ctvAgree, etMobile);
    }

    @Override public void onInputInvalid() {
        // Recomputes btnMain's state from the same checkbox and field; both a failed broadcast and
        // an unsuccessful registration result call this.
        InputHelper.updateButtonStateWithCheckBox(btnMain, ctvAgree, etMobile);
    }
}
