/*
 * Holds one callback through which a dialog reports a finished action.
 */
package com.talvatia.app.dialog;

/**
 * 对话框与页面之间的回调
 */
public class DialogUtils {

    /**
     * 对话框里的操作完成后通知页面
     */
    public interface DialogActvtListenr {
        void onAction();
    }
}
