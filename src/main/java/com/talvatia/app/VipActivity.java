/*
 * Shows a single button that asks DataCenter to open VIP, then hands RESULT_OK and a "result"
 * extra back to the caller and closes. The left toolbar button closes without setting a result, so
 * the caller gets the default canceled result.
 */
package com.talvatia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;

import info.hoang8f.widget.FButton;

public class VipActivity extends BaseActivity {
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_main)
    FButton btnMain;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @OnClick(R.id.btn_main)
    public void openVip(View v) {
        // The button stays disabled while the request runs; finish only schedules the close, so
        // the re-enable at the end still runs.
        v.setEnabled(false);
        DataCenter.openVip();
        Intent intent = new Intent();
        intent.putExtra("result", "abcd");
        setResult(RESULT_OK, intent);
        finish();
        v.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable from goBack.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        btnMain.setText("我要申请VIP");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is accepted without any action; any other request code is only
        // logged.
        switch (requestCode) {
            case 10000:
                break;
            default:
                log("未知反馈");
                break;
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_vip, "");
    }

}
