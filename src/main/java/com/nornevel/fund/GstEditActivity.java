/*
 * Lets the user set a gesture pattern by drawing it twice, then saves it and returns RESULT_OK to
 * the caller. Each drawn pattern reaches the GestureCallBack built in initStage. A first valid
 * draw is stored in firstPattern and shown on the LockIndicator. A second draw that matches it is
 * written to app preferences. isFirstPattern and firstPattern hold the stage across callbacks, and
 * resetGst sets the screen back to the first stage.
 */
package com.nornevel.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.BaseActivity;
import com.talvatia.app.MainActivity;
import com.talvatia.app.R;
import com.talvatia.app.util.SpUtils;
import com.nornevel.fund.widget.GestureContentView;
import com.nornevel.fund.widget.GestureDrawline;
import com.nornevel.fund.widget.LockIndicator;

/**
 * <p>手势配置类</p>
 */
public class GstEditActivity extends BaseActivity {

    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.lock_gst)
    LockIndicator lockGst;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_reset)
    TextView tvReset;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    // 首次绘制手势密码
    boolean isFirstPattern = true;

    GestureContentView gestureContentView;

    /**
     * Null until the first valid draw; it keeps its value through a mismatch and is only replaced
     * by the next first-stage draw.
     */
    String firstPattern = null;

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @OnClick({R.id.btn_tb_left, R.id.tv_cancel})
    public void goBack(View v) {
        // Disabling the view stops a second tap from calling finish again while the screen closes.
        v.setEnabled(false);
        finish();
    }

    @OnClick(R.id.tv_reset)
    public void resetGst(View v) {
        // Clearing the indicator and hiding Reset puts the screen back to the state initStage
        // leaves it in. firstPattern is not cleared, but the next valid draw overwrites it.
        isFirstPattern = true;
        showPath("");
        tvTip.setText(getString(R.string.set_gesture_pattern));
        tvReset.setClickable(false);
        tvReset.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gst_activity_edit);
        ButterKnife.inject(this);

        initStage();

    }

    /**
     * btnTbLeft must be non-null here. The injector looks it up as required because goBack is
     * bound to its id.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnTbLeft.setEnabled(true);
    }


    @Override
    public void initStage() {
        super.initStage();
        tvReset.setClickable(false);
        tvReset.setVisibility(View.GONE);

        gestureContentView = new GestureContentView(this,
                false,
                "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onPatternStart() {

                    }

                    @Override
                    public void onPatternComplete(String inputCode) {
                        // An empty string or a code shorter than 4 characters is rejected here,
                        // and the stage does not advance.
                        if (!isValidPattern(inputCode)) {
                            tvTip.setText(Html.fromHtml(
                                    "<font color='#fd5353'>最少链接4个点, 请重新输入</font>"));
                            gestureContentView.clearPatternDelayed(0);
                        } else {
                            if (isFirstPattern) {
                                firstPattern = inputCode;
                                // The indicator keeps showing the first pattern while the grid is
                                // cleared for the confirming draw.
                                showPath(inputCode);

                                gestureContentView.clearPatternDelayed(0);

                                tvReset.setClickable(true);
                                tvReset.setVisibility(View.VISIBLE);
                                tvReset.setText(getString(R.string.gst_edit_reset));
                            } else {
                                if (inputCode.equals(firstPattern)) {
                                    gestureContentView.clearPatternDelayed(0);
                                    // The pattern is saved under the "gesture" key only after the
                                    // second draw equals the first.
                                    SpUtils.putAppPref("gesture", inputCode);
                                    Intent intent = new Intent();

                                    // The type extra is copied back only for types 3 and 1. Any
                                    // other type, or no extra at all, returns an empty intent.
                                    if (getIntent().getIntExtra("type", 0) == 3) {
                                        intent.putExtra("type", getIntent().getIntExtra("type", 3));
                                    } else if (getIntent().getIntExtra("type", 0) == 1) {
                                        intent.putExtra("type", getIntent().getIntExtra("type", 1));
                                    }

                                    setResult(RESULT_OK, intent);
                                    finish();


                                } else {
                                    tvTip.setText(Html.fromHtml("<font color='#fd5353'>两次密码不一致，请重新设置</font>"));
                                    Animation animation = AnimationUtils
                                            .loadAnimation(GstEditActivity.this, R.anim.shake);
                                    tvTip.startAnimation(animation);
                                    // The clear is delayed 1300 ms instead of 0, so the clear
                                    // comes after the shake has started.
                                    gestureContentView.clearPatternDelayed(1300);
                                }
                            }
                            // Set after both match and mismatch, so a wrong confirmation keeps the
                            // user in the second stage against the same firstPattern. Only Reset
                            // returns to the first stage.
                            isFirstPattern = false;
                        }
                    }

                    @Override
                    public void onPatternClear() {

                    }
                });

        // 设置手势解锁视图
        gestureContentView.setParentView(flContainer);
        showPath("");
    }


    final boolean isValidPattern(String pattern) {
        // TextUtils.isEmpty also covers null. For example, "123" fails and "1235" passes.
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }

    final void showPath(String path) {
        // An empty path shows no points on the indicator.
        lockGst.setPath(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // With type 1 the result is passed back to the caller. Otherwise
            // this screen closes and MainActivity opens.
            case 10015:
                // Results other than RESULT_OK for request 10015 leave this screen open.
                if (RESULT_OK == resultCode) {
                    Intent i = new Intent();
                    if (getIntent().getIntExtra("type", 0) == 1) {
                        i.putExtra("type",
                                getIntent().getIntExtra("type", 1));
                        setResult(RESULT_OK, i);
                        finish();

                    } else {
                        Intent intent = new Intent(this, MainActivity.class);

                        finish();
                        startActivity(intent);

                    }
                }
                break;
        }
    }


    @Override
    public void initTb() {
        // Sets the toolbar layout and title with an empty right-hand text.
        setToolbar(R.layout.tb_ic_txt, R.string.title_gst_eidt, "");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only logs and leaves the screen open. The user
        // leaves through the left toolbar button or Cancel instead.
        log("press back");
    }

}
