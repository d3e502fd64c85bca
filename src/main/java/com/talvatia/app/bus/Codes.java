package com.talvatia.app.bus;

/**
 * Description: 事件 code值
 */
public class Codes {

    /**
     * These are event codes carried in BaseEvent.code. NONE equals the default of -1.
     */
    public static final int NONE = -1;
    /** Reply to the check whether the chosen bank card may be removed at once. */
    public static final int CAN_REMOVE_CARD = 10001;
    /** Reply to the check whether a bank card may be added. */
    public static final int CAN_ADD_CARD = 10004;
    /** Reply to the removal of a bank card. */
    public static final int CARD_REMOVED = 10002;
    /** Reply to the removal request of a bank card while the account still holds money. */
    public static final int CARD_REMOVAL_REQUESTED = 10003;
    /** The login token has expired. */
    public static final int TOKEN_EXPIRED = 10005;




}
