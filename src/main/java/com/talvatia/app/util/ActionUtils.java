/*
 * Holds shared constants: string names for requests such as login, product lists and bank card
 * steps, plus the captions, icons and index constants of an 18-entry list of account actions.
 * LABELS, ICONS and the ACTION_ constants are parallel: index n in the two arrays belongs to the
 * constant whose value is n. toActions turns such ints into a list of Action objects.
 */
package com.talvatia.app.util;

import com.talvatia.app.R;
import com.talvatia.app.table.Action;

import java.util.ArrayList;
import java.util.List;

public class ActionUtils {
    /**
     * The string value, not the constant name, is what reaches other code, and several differ from
     * their names, for example COMMISSION is "get_comm".
     */
    public static final String PRODUCT_LIST = "get_product_list";
    public static final String FIRST_PRODUCT = "get_first_product";
    public static final String BANK_LIST = "get_bank_list";
    public static final String GET_SMS = "get_sms";
    public static final String REGISTER = "register";
    public static final String GET_PRODUCT = "get_product";
    public static final String PRODUCT_DETAIL = "get_product_detail";
    public static final String CUST_PRODUCT = "get_cust_product";
    public static final String BUY_PRODUCT = "buy_product";
    public static final String LOGIN = "login";
    public static final String ADD_BANKCARD = "add_bankcard";
    public static final String ADD_BANKCARD_SMS = "add_bankcard_sms";
    public static final String CAN_RM_BANKCARD = "can_rm_bankcard";
    public static final String RM_BANKCARD = "rm_bankcard";
    public static final String CARD_LIST = "get_card_list";
    public static final String VALIDATE_CARD = "validate_card";
    public static final String CHECK_SMS = "check_sms";
    public static final String MODIFY_LOGINPWD = "modify_loginpwd";
    public static final String MODIFY_PAYPWD = "modify_paypwd";
    public static final String MYPROD_LIST = "get_myprod_list";
    public static final String TRADE_LIST = "get_trade_list";
    public static final String MSG_LIST = "get_msg_list";
    public static final String REDEEM = "redeem";
    public static final String PUT_ON = "put_on";
    public static final String PUT_OFF = "put_off";
    public static final String COMMISSION = "get_comm";
    /**
     * Eighteen captions in the same order as ICONS and the ACTION_ constants, so index 0 pairs
     * with ACTION_RECHARGE and index 17 with ACTION_CHECK_UPDATE.
     */
    public static final String LABELS[] = new String[] {
            "充值","提现","投资详情","交易记录","我的奖励", "实名认证",
            "银行卡管理", "修改登录密码","设置/修改支付密码",
            "手势密码","修改手势密码","消息中心","邀请好友",
            "公司简介","安全保障","常见问题","客服电话","检查更新"};
    /**
     * Drawable ids parallel to LABELS, also 18 entries; ic_faq sits at both index 15 (ACTION_FAQ)
     * and index 17 (ACTION_CHECK_UPDATE).
     */
    public static final int[] ICONS = new int[] {
            R.drawable.ic_putin, R.drawable.ic_putout, R.drawable.ic_investdetail,
            R.drawable.ic_record, R.drawable.ic_reward,R.drawable.ic_rname,
            R.drawable.ic_card,R.drawable.ic_editpwd,R.drawable.ic_editpaypwd,
            R.drawable.ic_switchgesture,R.drawable.ic_editgesture,
            R.drawable.ic_msgcenter,R.drawable.ic_invite,R.drawable.ic_combrief,
            R.drawable.ic_safety,R.drawable.ic_faq,
            R.drawable.ic_hotline,R.drawable.ic_faq};

    /**
     * Evaluates to 18. It is derived from LABELS, so it follows changes to that array, but ICONS
     * has to be kept the same length by hand.
     */
    public static final int LABEL_COUNT = ActionUtils.LABELS.length;
    /**
     * Each value must equal the entry's position in LABELS and ICONS, so inserting an entry shifts
     * every later constant.
     */
    public static final int ACTION_RECHARGE = 0;
    public static final int ACTION_WITHDRAW = 1;
    public static final int ACTION_INVEST_DETAIL = 2;
    public static final int ACTION_TRADE_RECORD = 3;
    public static final int ACTION_REWARD = 4;
    public static final int ACTION_REAL_NAME = 5;
    public static final int ACTION_BANKCARD = 6;
    public static final int ACTION_MODIFY_LOGIN_PWD = 7;
    public static final int ACTION_PAY_PWD = 8;
    public static final int ACTION_GESTURE = 9;
    public static final int ACTION_MODIFY_GESTURE = 10;
    public static final int ACTION_MSG_CENTER = 11;
    public static final int ACTION_INVITE = 12;
    public static final int ACTION_COMPANY_INTRO = 13;
    public static final int ACTION_SAFETY = 14;
    public static final int ACTION_FAQ = 15;
    public static final int ACTION_HOTLINE = 16;
    public static final int ACTION_CHECK_UPDATE = 17;

    /**
     * Lies outside 0 to LABEL_COUNT - 1, so it never selects an entry in LABELS or ICONS.
     */
    public static final int NO_ACTION = -1;
    public static final String RESTART = "restart";

    public static final String BBS_POST = "bbs_post";
    public static final String BBS_COMMENT = "bbs_comment";
    public static final String BBS_ADDFAV = "bbs_addfav";
    public static final String PROFITS = "get_profits";
    public static final String BANNER_LIST = "get_banner_list";
    public static final String BBS_SET_NICKNAME = "bbs_set_nickname";
    public static final String VERIFY_LOGINPWD = "verify_loginpwd";
    public static final String TOKEN_OUTTIME = "token_outtime";
    public static final String NOTICE = "notice";

    /**
     * Wraps each id in new Action(id) in argument order, and no ids gives an empty list. The list
     * is raw, so callers cast its elements. Example: toActions(ACTION_RECHARGE, ACTION_FAQ)
     * returns Actions for 0 and 15.
     */
    public static List toActions(int... ids) {
        List actions = new ArrayList<>();
        for (int id : ids) {
            actions.add(new Action(id));
        }
        return actions;
    }
}
