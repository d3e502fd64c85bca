/*
 * Carries an event's code, payload, title and status for posting on the bus. Each field starts
 * with a default: code Codes.NONE, a placeholder Object payload, an empty title and status
 * Extras.SUCCESS. Each constructor overrides only the fields it takes, so an event built from a
 * code alone counts as successful.
 */
package com.talvatia.app.bus;

/**
 * Description:
 * 发布的事件
 * 包含 code  初始化  默认为-1
 * status 成功 为"success", 其他为失败
 */
public class BaseEvent {

    protected int code = Codes.NONE;
    /**
     * The default is a fresh Object rather than null, so getData returns null only if a caller
     * passes null in.
     */
    protected Object data = new Object();
    protected String title = "";
    protected String status = Extras.SUCCESS;


    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }


    public BaseEvent(int code, String status, String title) {
        this.code = code;
        this.status = status;
        this.title = title;
    }

    public BaseEvent(int code, String status, String title, Object data) {
        this.code = code;
        this.data = data;
        this.title = title;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
