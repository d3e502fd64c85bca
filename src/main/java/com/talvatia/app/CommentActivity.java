/*
 * Screen for writing a comment: the user types into etContent and taps the right toolbar button to
 * submit it through DataCenter.submitComment, using the postid and commid extras of the launching
 * intent. The submit button stays disabled while the trimmed text is empty, and onContentChanged
 * toggles it after each edit. Success comes either from the synchronous submit or from a
 * BBS_COMMENT broadcast caught by commentReceiver. Either way it shows a message, returns
 * RESULT_OK and finishes.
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

public class CommentActivity extends BaseActivity {
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    // 自定义成功广播接收器
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isSuccess judges success or failure from the broadcast. A failure shows the message
            // carried in the intent and keeps the screen open.
            if (isSuccess(intent)) {
                msg("评论成功");
                // The result reuses the launching intent, with postid overwritten by a fixed value
                // rather than the id that was commented on.
                CommentActivity.this.setResult(RESULT_OK, getIntent().putExtra("postid", 100864));
                finish();
            } else {
                msg(getMsg(intent));
            }
        }
    };

    @OnClick(R.id.btn_tb_left)
    public void goBack(final View v) {
        v.setEnabled(false);
        finish();
    }

    @OnClick(R.id.btn_tb_right)
    public void tryPost(final View v) {
        // The button is disabled while the submission runs and re-enabled on each path that
        // returns. For example, input of only spaces trims to an empty string and is rejected with
        // a message.
        v.setEnabled(false);
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            msg("正文内容不能为空");
            v.setEnabled(true);
            return;
        }
        // Missing postid or commid extras default to 0. A false return keeps the activity open and
        // falls through to re-enable the button.
        if (DataCenter.submitComment(
                getIntent().getLongExtra("postid", 0),
                getIntent().getLongExtra("commid", 0),
                content)) {
            msg("评论成功");
            setResult(RESULT_OK, getIntent().putExtra("postid", 100863));
            finish();
        }
        v.setEnabled(true);
    }

    @OnTextChanged(value = R.id.et_content,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onContentChanged(Editable s) {
        // This reads the editor rather than s, and whitespace-only text counts as empty and
        // disables posting.
        if (TextUtils
                .isEmpty(etContent.getText().toString().trim())) {
            btnTbRight.setEnabled(false);
        } else {
            btnTbRight.setEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Must follow setContentView, because inject looks up the required ids in the inflated
        // layout and throws if any is absent.
        ButterKnife.inject(this);

        initStage();
        btnTbRight
                .setTextColor(getResources().getColorStateList(R.color.color_tb_tbn));
        // Posting starts disabled because the editor begins empty and onContentChanged only runs
        // after an edit.
        btnTbRight.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // goBack disables this button before finishing, so it is re-enabled whenever the screen
        // resumes.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10000 is accepted without action; any other code only logs an
            // unknown-result message.
            case 10000:
                break;

            default:
                log("未知反馈");
                break;
        }

    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_bbs_comment,
                "发布");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Registers commentReceiver for BBS_COMMENT broadcasts; unregCasts removes the same
        // receiver instance.
        SystemUtils.registerReceiverCompat(
                commentReceiver, ActionUtils.BBS_COMMENT, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(
                commentReceiver, this);
    }
}
