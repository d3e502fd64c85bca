/*
 * Keeps at most two digits after the decimal point in the amount field by deleting any extra
 * characters.
 */
package com.talvatia.app;

import android.text.Editable;

import com.talvatia.app.interf.SimpleTextWatcher;

class PutonActivity$9 extends SimpleTextWatcher {
	final PutonActivity activity;

	PutonActivity$9(PutonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			String text = s.toString().trim();
			if (text != null && text.indexOf(".") >= 0) {
				int indexDot = text.indexOf(".");
				int len = text.length();
				// Example: "12.345" has its dot at 2 and length 6; 5 < 6, so delete(5, 6) leaves
				// "12.34". The delete fires this watcher again, which then finds nothing to cut.
				if ((indexDot + 2 + 1) < len) {
					s.delete(indexDot + 3, len);
				}
			}
		} catch (Throwable e) {
		}
	}
}
