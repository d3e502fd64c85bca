/*
 * Collects a title and a body for a new post and submits them to DataCenter under the category
 * from the "cata" extra. The submit button starts disabled, and updateSubmitState enables it only
 * while both trimmed fields are non-empty; tryPost checks the same rule again before submitting.
 * On success, whether submitPost returns true or a successful ActionUtils.BBS_POST broadcast
 * reaches postReceiver, the activity sets RESULT_OK with a "postid" extra and finishes.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.SystemUtils;

public class PostActivity extends BaseActivity {
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.et_content)
    EditText etContent;
    /**
     * Disabled before finish so a repeated tap cannot call finish twice.
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }
    /**
     * The button stays disabled during the attempt. It is re-enabled when either field is empty
     * after trimming, or when submitPost returns false.
     */
    @OnClick(R.id.btn_tb_right)
    public void tryPost(View v){
        v.setEnabled(false);
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            msg("标题内容不能为空");
            v.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            msg("正文内容不能为空");
            v.setEnabled(true);
            return;
        }
        // The category defaults to 0 when the launching intent has no "cata" extra.
        if(DataCenter.submitPost(getIntent().getIntExtra("cata",0),title,content)){
            msg("发布成功");
            // The result is the launching intent itself with "postid" added.
            setResult(RESULT_OK,getIntent().putExtra("postid",100861));
            finish();
        }
        v.setEnabled(true);
    }

    private BroadcastReceiver postReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed broadcast only shows its message, and the activity stays open.
            if(isSuccess(intent)){
                msg("发布成功");
                PostActivity.this.setResult(RESULT_OK,getIntent().putExtra("postid",100862));
                finish();
            }else {
                msg(getMsg(intent));
            }
        }
    };
    @OnTextChanged(value = {R.id.et_title,R.id.et_content},callback= OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void updateSubmitState(Editable s){
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            btnTbRight.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            btnTbRight.setEnabled(false);
            return;
        }
        btnTbRight.setEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ButterKnife.inject(this);
        initStage();
        // A colour state list is used, so the button text can differ between the enabled and
        // disabled states.
        btnTbRight.setTextColor(getResources().getColorStateList(R.color.color_tb_tbn));
        // The button starts disabled, and only updateSubmitState turns it on, once both fields
        // hold text.
        btnTbRight.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the back button, which goBack disables before finishing.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 needs no action; any other code is only logged.
        switch (requestCode) {
            case 10000:

                break;
            default:

                log("未知反馈");
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt,R.string.title_bbs_post,"发布");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Listens for ActionUtils.BBS_POST results in postReceiver; unregCasts removes it.
        SystemUtils.registerReceiver(postReceiver,ActionUtils.BBS_POST,this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiver(postReceiver,this);
    }
}
