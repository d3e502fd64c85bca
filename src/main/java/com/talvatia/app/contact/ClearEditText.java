/*
 * Extends EditText with a clear icon in the right compound-drawable slot and empties the text when
 * that icon is tapped. setEnable, onFocusChange and onTextChanged all recompute the icon's
 * visibility through setClearIconVisible from the same three inputs: clearEnabled, focus and
 * non-empty text. onTouchEvent hit-tests only while the slot holds a drawable, so a hidden icon
 * never clears the field.
 */
package com.talvatia.app.contact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear (×) icon on the right, shown while it has focus and text; a tap on the
 * icon empties the field. setEnable(false) turns the icon off for fields the user may not edit.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean clearEnabled = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The right drawable from the layout, or the platform's clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses a drawable's own bounds, so without these the icon would draw
        // with zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to itself; a later setOnFocusChangeListener call would replace this one
        // and stop focus from updating the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Whether the clear icon may show at all.
     */
    public void setEnable(boolean enable) {
        this.clearEnabled = enable;
        setClearIconVisible(enable && hasFocus() && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone lies between where the icon starts and the right padding edge; with
            // width 300, total right padding 60 and plain right padding 10, x must fall in (240,
            // 290).
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon again.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(clearEnabled && hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(clearEnabled && hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
