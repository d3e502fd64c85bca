/*
 * Bus event whose constructors pass straight through to BaseEvent, adding only the isSuccess
 * check.
 */
package com.talvatia.app.bus;

/**
 * Description:
 * 发布的事件
 * 包含 code  初始化  默认为-1
 * status 成功 为"success", 其他为失败
 */
public class MainEvent extends BaseEvent {




    public MainEvent(int code, String status, String title, Object data) {
        super(code, status, title, data);
    }

    public MainEvent(int code, Object data) {
        super(code, data);
    }

    public MainEvent(int code) {
        super(code);
    }

    public MainEvent(int code, String status, String title) {
        super(code, status, title);
    }

    /**
     * The comparison ignores case, so "SUCCESS" also counts as success, while a null status yields
     * false.
     */
    public boolean isSuccess(){
        return Extras.SUCCESS.equalsIgnoreCase(status);
    }


}
