/*
 * Opens the share panel as soon as the screen is set up, and lets the main button open it again.
 * showShare puts the invite text, built from the app name and the user's mobile, into a Bundle
 * under Extras.TITLE and passes it to FragmentUtils.showShareDialog. getSocialService, from
 * ShareListener, returns the one UMSocialService this screen holds.
 */
package com.talvatia.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.bus.Extras;
import com.talvatia.app.interf.ShareListener;
import com.talvatia.app.util.FragmentUtils;
import com.talvatia.app.widget.MFButton;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Invite friends: shows the user's invite code (the mobile the server takes as one at
 * registration) and hosts ShareFragment, whose taps share through this screen's service.
 */
public class ShareActivity extends BaseActivity implements ShareListener {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.btn_main)
    MFButton btnMain;

    /**
     * One instance for the life of the screen, returned by every getSocialService call.
     */
    private final UMSocialService socialService = new UMSocialService();

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @OnClick(R.id.btn_main)
    public void invite(View v) {
        // Disabled only while showShare runs, then turned back on.
        v.setEnabled(false);
        showShare();
        v.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        // The mobile is read from GoldApp here and read again in showShare.
        tvNumber.setText("我的邀请码：" + GoldApp.getInstance().getMobile());
        // The panel opens at once; the button brings it back after it is closed.
        showShare();
    }

    private void showShare() {
        Bundle args = new Bundle();
        // share_invite_text takes two arguments in this order: the app name, then the mobile.
        args.putString(Extras.TITLE, getString(R.string.share_invite_text,
                getString(R.string.app_name), GoldApp.getInstance().getMobile()));
        FragmentUtils.showShareDialog(this, args);
    }

    @Override
    public UMSocialService getSocialService() {
        return socialService;
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_share, "");
    }
}
