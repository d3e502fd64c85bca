/*
 * Builder collects texts, alignment flags, a content view and button settings, then create()
 * inflates dialog_custom into a CustomDialog and shows only the parts that were set. Title,
 * message and sub-message appear when non-empty, and the custom view appears unless
 * asMessageDialog was chosen. The confirm button appears when it has text; the cancel button
 * follows cancelShown or, left null, whether cancel text was set. A button with a listener leaves
 * closing to it, one without dismisses the dialog. create() does not show the dialog.
 */
package com.talvatia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvatia.app.R;

/**
 * 应用统一的对话框：标题、消息、可选的自定义内容、取消/确定按钮。
 * 按钮不会自动关闭对话框，由监听器自己 dismiss（确定前可以先校验输入）。
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource; the builder always passes R.style.Ui_Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        /**
         * Only MODE_MESSAGE changes anything in create(): it hides the custom view, while
         * MODE_DEFAULT and MODE_CONTENT both show it when one is set.
         */
        private static final int MODE_DEFAULT = 0;
        private static final int MODE_MESSAGE = 1;
        private static final int MODE_CONTENT = 2;

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private String subMessage;
        private boolean titleCentered = false;
        private boolean messageCentered = false;
        private int mode = MODE_DEFAULT;
        private View customView;
        private boolean bottomLine = false;
        /**
         * null: the cancel button shows only when one was set.
         */
        private Boolean cancelShown = null;
        private String confirmText;
        private String cancelText;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // title is a string resource id, resolved at once through the builder's context.
            this.title = context.getString(title);
            return this;
        }

        /**
         * Keeps the spans, since title is stored as a CharSequence.
         */
        public Builder setStyledTitle(SpannableString title) {
            this.title = title;
            return this;
        }

        /**
         * 标题居中
         */
        public Builder alignTitle() {
            this.titleCentered = true;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setSpannableMessage(SpannableString message) {
            this.message = message;
            return this;
        }

        /**
         * 副消息，显示在消息下方
         */
        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        /**
         * 消息居中
         */
        public Builder alignMessage() {
            this.messageCentered = true;
            return this;
        }

        /**
         * 只显示消息，不显示自定义内容
         */
        public Builder asMessageDialog() {
            // asContentDialog sets the same field, so whichever of the two is called last wins.
            this.mode = MODE_MESSAGE;
            return this;
        }

        /**
         * 显示自定义内容（消息仍显示在其上方）
         */
        public Builder asContentDialog() {
            this.mode = MODE_CONTENT;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * 按钮上方的分隔线
         */
        public Builder showBottomLine() {
            this.bottomLine = true;
            return this;
        }

        /**
         * bottomLine starts false, so this only undoes an earlier showBottomLine.
         */
        public Builder hideBottomLine() {
            this.bottomLine = false;
            return this;
        }

        /**
         * 显示取消按钮；没有设置取消按钮时，它显示“取消”并关闭对话框
         */
        public Builder showCancel() {
            this.cancelShown = true;
            return this;
        }

        /**
         * Forces the button hidden even when setCancelButton supplied text and a listener.
         */
        public Builder hideCancel() {
            this.cancelShown = false;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(int text, DialogInterface.OnClickListener listener) {
            return setConfirmButton(context.getString(text), listener);
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(int text, DialogInterface.OnClickListener listener) {
            return setCancelButton(context.getString(text), listener);
        }

        public CustomDialog create() {
            // Each call builds a fresh dialog from the layout; the builder's state is read, not
            // reset.
            final CustomDialog dialog = new CustomDialog(context, R.style.Ui_Dialog);
            dialog.setContentView(R.layout.dialog_custom);

            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            // TextUtils.isEmpty treats null and "" alike, so an empty title leaves the view as the
            // layout has it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setGravity(titleCentered ? Gravity.CENTER : Gravity.LEFT);
                titleView.setVisibility(View.VISIBLE);
            }

            TextView messageView = (TextView) dialog.findViewById(R.id.message);
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setGravity(messageCentered ? Gravity.CENTER : Gravity.LEFT);
                messageView.setVisibility(View.VISIBLE);
            }

            TextView subView = (TextView) dialog.findViewById(R.id.tv_sub_message);
            if (!TextUtils.isEmpty(subMessage)) {
                subView.setText(subMessage);
                // The sub-message shares messageCentered; it has no alignment flag of its own.
                subView.setGravity(messageCentered ? Gravity.CENTER : Gravity.LEFT);
                subView.setVisibility(View.VISIBLE);
            }

            FrameLayout contentView = (FrameLayout) dialog.findViewById(R.id.fl_dialog_content);
            if (customView != null && mode != MODE_MESSAGE) {
                // A view can have only one parent; detaching it first keeps addView from throwing
                // when the view already sits elsewhere, such as in a dialog from an earlier
                // create().
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                contentView.addView(customView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE, so the line keeps its space and the button row doesn't
            // shift.
            dialog.findViewById(R.id.v_bottom_line).setVisibility(bottomLine ? View.VISIBLE : View.INVISIBLE);

            Button confirmButton = (Button) dialog.findViewById(R.id.btn_confirm);
            // No text means no confirm button; a listener alone is not enough.
            if (confirmText != null) {
                confirmButton.setText(confirmText);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener replaces the dismiss, it does not add to it.
                        if (confirmListener != null) {
                            confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            // Example: with neither showCancel nor setCancelButton called both are null, so no
            // button; showCancel() alone gives a button reading R.string.cancel that dismisses;
            // hideCancel() with cancel text still hides it.
            boolean showCancel = cancelShown != null ? cancelShown : cancelText != null;
            if (showCancel) {
                cancelButton.setText(cancelText != null ? cancelText : context.getString(R.string.cancel));
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            // BUTTON_NEGATIVE lets a listener shared with the confirm button tell
                            // the two apart.
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            // The caller still has to call show().
            return dialog;
        }
    }
}
