/*
 * Keeps a submit button enabled only while a set of text fields is filled, optionally also
 * requiring a checkbox to be ticked. The bind methods attach a watcher to each field, and a
 * checked listener to the checkbox, that re-runs the matching update method on every change; they
 * then run it once so the button starts in the right state. A button is enabled only when every
 * non-null field has non-blank text. The field with id et_mobile must hold exactly 11 characters
 * after trimming, and any given checkbox must be checked.
 */
package com.talvatia.app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvatia.app.R;
import com.talvatia.app.interf.SimpleTextWatcher;
import com.talvatia.app.widget.MFButton;

public class InputHelper {
    public static interface InputListener {
        public void onInputInvalid();

        public void onInputValid();
    }

    /**
     * Each watcher re-checks all fields, not only the one edited, because validity depends on the
     * whole set. Calling this again on the same fields adds further watchers, so each edit then
     * updates the button more than once.
     */
    public static void bindButtonToTexts(final MFButton button, final EditText... texts) {
        SystemUtils.logTestOutput("create once");
        for (final EditText etObj : texts) {
            if (etObj != null) {
                etObj.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateButtonState(button, texts);
                    }
                });
            }
        }
        updateButtonState(button, texts);
    }

    public static void updateButtonState(MFButton button, EditText... editTexts) {
        SystemUtils.logTestOutput("adjust once");
        // A null field is skipped and never blocks the button; with no fields at all the button is
        // enabled. An et_mobile field trimmed to 10 characters keeps the button off, and 11 turns
        // it on if the rest are filled.
        boolean isPass = true;
        for (EditText etObj : editTexts) {
            // 输入为空，或手机号输入框不足11位时不可提交
            if (etObj != null && (TextUtils.isEmpty(etObj.getText().toString().trim())
                    || (etObj.getId() == R.id.et_mobile && etObj.getText().toString().trim().length() != 11))) {
                isPass = false;
            }
        }
        if (!isPass) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    /**
     * Same wiring as bindButtonToTexts plus the checkbox listener; a null checkbox adds no
     * condition.
     */
    public static void bindButtonWithCheckBox(final MFButton button, final CheckBox checkBox, final EditText... texts) {
        SystemUtils.logTestOutput("create once");
        for (final EditText etObj : texts) {
            if (etObj != null) {
                etObj.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateButtonStateWithCheckBox(button, checkBox, texts);
                    }
                });
            }
        }
        if(checkBox != null) {
            // Installed once, whatever the number of fields. It replaces any listener the caller
            // had set.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateButtonStateWithCheckBox(button, checkBox, texts);
                }
            });
        }
        updateButtonStateWithCheckBox(button, checkBox, texts);
    }

    public static void updateButtonStateWithCheckBox(MFButton button, CheckBox checkBox, EditText... editTexts) {
        SystemUtils.logTestOutput("adjust once");
        boolean isPass = true;
        for (EditText etObj : editTexts) {
            // 输入为空，或手机号输入框不足11位时不可提交
            if (etObj != null && (TextUtils.isEmpty(etObj.getText().toString().trim())
                    || (etObj.getId() == R.id.et_mobile && etObj.getText().toString().trim().length() != 11))) {
                isPass = false;
            }
        }
        // Filled fields still leave the button off until the checkbox is ticked.
        if (checkBox != null && !checkBox.isChecked()) {
            isPass = false;
        }
        if (!isPass) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
