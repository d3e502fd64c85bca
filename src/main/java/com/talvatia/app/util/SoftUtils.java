/*
 * Shows and hides the soft keyboard through InputMethodManager and places an EditText cursor; the
 * hide helpers take the window from the focused view or from the view given.
 */
package com.talvatia.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class SoftUtils {

    /**
     * Hides the keyboard from whatever view has focus in the activity; no focus, nothing to do.
     */
    public static void hideSoftInput(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            hideSoftInputForView(activity, focused);
        }
    }

    public static void hideSoftInputForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same as above, with the view's own context.
     */
    public static void hideSoftInputForView(View view) {
        // view must not be null here, since its context is read before any null check.
        hideSoftInputForView(view.getContext(), view);
    }

    /**
     * The view should already have focus.
     */
    public static void showSoftInputForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        // Puts the cursor after the last character; empty text puts it at 0.
        editText.setSelection(editText.getText().length());
    }
}
