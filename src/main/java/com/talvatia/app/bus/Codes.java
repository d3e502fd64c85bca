package com.talvatia.app.bus;

/**
 * Description: 事件 code值
 */
public class Codes {

    /**
     * These are event codes carried in BaseEvent.code. NONE equals the default of -1.
     */
    public static final int NONE = -1;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10005 = 10005;




}
