/*
 * A loading dialog in the Ui_Dialog style whose text is fixed at construction, drawn on a rounded
 * background built in code.
 */
package com.talvatia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.talvatia.app.R;

/**
 * 圆角的加载框：转圈加一行文字
 */
public class RoundProgressDialog extends Dialog {

    public RoundProgressDialog(Context context, String text) {
        super(context, R.style.Ui_Dialog);
        setContentView(R.layout.dialog_round_progress);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(context.getResources().getColor(R.color.ui_round_bg));
        // 8 is in dp and scaled to pixels: at density 2.0 the corners get a 16 px radius.
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        findViewById(R.id.ll_round).setBackgroundDrawable(bg);
        ((TextView) findViewById(R.id.message)).setText(text);
    }
}
