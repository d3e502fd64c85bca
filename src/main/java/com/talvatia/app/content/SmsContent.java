/*
 * On each change notification, reads the body of the newest inbox message, takes the first run of
 * 4 to 8 digits that no other digit touches, and writes it into verifyText on the UI thread with
 * the cursor after it. A failed or empty query, or a body without such a run, leaves the field
 * untouched.
 */
package com.talvatia.app.content;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱，把最新一条短信里的验证码填进输入框。
 * 调用方用 getContentResolver().registerContentObserver("content://sms/") 注册。
 */
public class SmsContent extends ContentObserver {

    /**
     * 验证码：短信里第一串 4 到 8 位数字
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    private Activity activity;
    private EditText verifyText;

    public SmsContent(Activity activity, Handler handler, EditText verifyText) {
        super(handler);
        this.activity = activity;
        this.verifyText = verifyText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (Exception e) {
            // 没有读短信权限或没有短信库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        // The lookarounds reject longer numbers: in "call 0123456789" no run matches, while "code
        // 482913, valid 5 min" gives 482913.
        if (matcher.find()) {
            final String code = matcher.group(1);
            // onChange runs on the handler's thread, so the view is touched only inside
            // runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    verifyText.setText(code);
                    verifyText.setSelection(code.length());
                }
            });
        }
    }
}
