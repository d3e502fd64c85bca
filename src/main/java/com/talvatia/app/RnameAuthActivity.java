/*
 * Real-name verification screen with name and ID inputs and a submit button. Here both the submit
 * button and the back button simply disable themselves and close the activity. onCreate must
 * inject views before initStage, which relabels the button from R.string.action_auth, and onResume
 * re-enables both buttons. In onActivityResult, request code 10000 passes without action and any
 * other code is logged.
 */
package com.talvatia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import info.hoang8f.widget.FButton;

/**
 * RnameAuthActivity
 * 实名认证页面
 */
public class RnameAuthActivity extends BaseActivity {
    @Optional
    @InjectView(R.id.txt_tb_mid)
    TextView txtTbMid;
    @Optional
    @InjectView(R.id.btn_tb_left)
    TextView btnTbLeft;
    @Optional
    @InjectView(R.id.btn_tb_right)
    TextView btnTbRight;

    //认证信息
    @InjectView(R.id.et_rname)
    EditText etRname;
    @InjectView(R.id.et_id)
    EditText etId;
    @InjectView(R.id.tv_rname)
    TextView tvRname;
    @InjectView(R.id.btn_main)
    FButton btnAuth;
    //验证按钮点击
    @OnClick(R.id.btn_main)
    public void auth(View view) {
        // Disabling the button first blocks a second tap while finish is pending; onResume
        // re-enables it.
        view.setEnabled(false);
        finish();
    }

    //顶部按钮点击-返回
    @OnClick(R.id.btn_tb_left)
    public void goBack(View view) {
        view.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rname_auth);
        ButterKnife.inject(this);
        initStage();//初始化页面
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置默认状态
        btnTbLeft.setEnabled(true);
        // Both buttons are re-enabled, because auth and goBack each disable the view that was
        // tapped.
        btnAuth.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        btnAuth.setText(getString(R.string.action_auth));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                break;
            default:
                log("未知反馈");
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_rname, "");
    }
}
