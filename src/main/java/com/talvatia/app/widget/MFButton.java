/*
 * Subclasses FButton without adding behaviour; the three constructors only forward, so the button
 * can be created from code, from XML, or with a style.
 */
package com.talvatia.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import info.hoang8f.widget.FButton;

/**
 * The app's flat button.
 */
public class MFButton extends FButton {

    public MFButton(Context context) {
        super(context);
    }

    public MFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
