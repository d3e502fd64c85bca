/*
 * Stateless text helpers: the parse methods turn any failure into zero, and the rest build
 * strings, measure text or add spans for views.
 */
package com.talvatia.app.util;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.app.GoldApp;

/**
 * Parsing and text helpers.
 */
public class StringUtils {

    /**
     * Null, blank or unparsable text gives 0.
     */
    public static int parseIntSafe(String str) {
        try {
            // null makes trim throw, which is caught; " 42 " gives 42, while "4.2", "abc" and
            // values beyond int range give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongSafe(String str) {
        try {
            // Same rules with the long range, e.g. "9000000000" gives 9000000000.
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloatSafe(String str) {
        try {
            // Float syntax is accepted, so "1e3" gives 1000.0 and "NaN" gives NaN rather than 0.
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * base + "/" + each part, e.g. ("a", "b", 3L) gives "a/b/3". Parts are not encoded and no
     * slash is added at the end.
     */
    public static String joinWithSlash(String base, Object... parts) {
        // base must not be null, since StringBuilder rejects it; a null part is appended as
        // "null".
        StringBuilder sb = new StringBuilder(base);
        for (Object part : parts) {
            sb.append("/").append(String.valueOf(part));
        }
        return sb.toString();
    }

    /**
     * The last four characters of a card number; shorter text is returned whole, null as "".
     */
    public static String lastFourDigits(String number) {
        if (number == null) {
            return "";
        }
        // "6222021234" gives "1234"; "12" comes back as "12".
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    /**
     * The string resource with each paragraph (split on "\n") indented by two full-width spaces.
     */
    public static CharSequence getIndentedStringRes(int resId) {
        String text = GoldApp.getInstance().getString(resId);
        // For "a\nb" the result is two full-width spaces, a, a newline, two more such spaces, then
        // b.
        return "\u3000\u3000" + text.replace("\n", "\n\u3000\u3000");
    }

    /**
     * Height in pixels of one line of text drawn at textSize pixels.
     */
    public static int getTextLineHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full glyph height; a height of 23.2
        // rounds up to 24.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Colours characters start to end (exclusive) of the view's current text. A non-null
     * colorResId is used instead of color.
     */
    public static void highlightRange(TextView textView, int start, int end, int color, Integer colorResId) {
        if (colorResId != null) {
            color = textView.getResources().getColor(colorResId);
        }
        SpannableString ss = new SpannableString(textView.getText());
        // start and end must lie within the text or setSpan throws; text typed later at either
        // edge is not coloured.
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }
}
