/*
 * Shows a non-cancelable progress dialog and closes it by itself after a timeout counted on a
 * background thread.
 */
package com.talvatia.app.util;

import android.app.Activity;
import android.content.Context;

import com.talvatia.app.dialog.RoundProgressDialog;

/**
 * 用于记录一些通用的方法
 * 
 * 
 */
public class ToolUtils {

	public static RoundProgressDialog showProgressDialog(String text,
			Context context) {
		return showProgressDialog(text, context, 15);
	}

	public static RoundProgressDialog showProgressDialog(String text,
			Context context, int time) {

		RoundProgressDialog d = new RoundProgressDialog(context, text);
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		// A finishing activity gets the dialog back unshown, and no timer thread starts.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return d;
			}
		}

		d.show();

		// 超过指定秒数后自动关闭对话框
		Thread t = new Thread(new Runnable() {
			int i = 1;

			@Override
			public void run() {
				// Polls once a second while the dialog shows. i starts at 1, so the default time
				// of 15 gives 14 sleeps, about 14 seconds, before dismiss. If the dialog closes
				// earlier, the loop ends and dismiss runs anyway.
				while (d.isShowing()) {
					if (i < time) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
						i++;

					} else if (i >= time) {
						break;
					}
				}
				d.dismiss();
			}
		});
		t.start();
		return d;
	}

}
