package com.talvatia.app.util;

import com.talvatia.app.GoldApp;
import com.talvatia.app.service.DataCenter;

public class ApiUtils {
    /**
     * Twenty-four plain numeric constants from 10000 to 10023, each equal to the number in its own
     * name.
     */
    public static final int API_CODE_10000 = 10000;
    public static final int API_CODE_10001 = 10001;
    public static final int API_CODE_10002 = 10002;
    public static final int API_CODE_10003 = 10003;
    public static final int API_CODE_10004 = 10004;
    public static final int API_CODE_10005 = 10005;
    public static final int API_CODE_10006 = 10006;
    public static final int API_CODE_10007 = 10007;
    public static final int API_CODE_10008 = 10008;
    public static final int API_CODE_10009 = 10009;
    public static final int API_CODE_10010 = 10010;
    public static final int API_CODE_10011 = 10011;
    public static final int API_CODE_10012 = 10012;
    public static final int API_CODE_10013 = 10013;
    public static final int API_CODE_10014 = 10014;
    public static final int API_CODE_10015 = 10015;
    public static final int API_CODE_10016 = 10016;
    public static final int API_CODE_10017 = 10017;
    public static final int API_CODE_10018 = 10018;
    public static final int API_CODE_10019 = 10019;
    public static final int API_CODE_10020 = 10020;
    public static final int API_CODE_10021 = 10021;
    public static final int API_CODE_10022 = 10022;
    public static final int API_CODE_10023 = 10023;
    public static final String HOST = "www.finapp.example/dev";
    public static final String TEST_HOST = "192.168.15.5:4040/dev";
    /**
     * Set once when the class loads, with the system property taking precedence over HOST. The
     * field is public and non-final, so it can be reassigned later, and every URL built after that
     * uses the new value.
     */
    public static String activeHost = System.getProperty("api.host", HOST);


    /**
     * Returns activeHost: the "api.host" setting of the run, HOST when none is given.
     */
    public static String getHost() {
        return activeHost;
    }

    public static String getBaseUrl() {
        return "https://" + getHost();
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "/user/login";
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + "/user/register";
    }

    public static String getRegisterSmsUrl() {
        return getBaseUrl() + "/user/getRegisterSms";
    }

    /**
     * Builds exactly the same URL as getRegisterSmsUrl.
     */
    public static String getRegisterSmsAltUrl() {
        return getBaseUrl() + "/user/getRegisterSms";
    }

    public static String getChangePwdSmsUrl() {
        return getBaseUrl() + "/user/getChangePwdSms";
    }

    public static String getResetPaySmsUrl() {
        return getBaseUrl() + "/user/getResetPaySms";
    }

    public static String getResetLoginPwdUrl() {
        return getBaseUrl() + "/user/resetLoginPwd";
    }

    public static String getResetPayPwdUrl() {
        return getBaseUrl() + "/user/resetPayPwd";
    }

    public static String getProductListUrl() {
        return getBaseUrl() + "/product/getProductList";
    }

    public static String getProductDetailUrl() {
        return getBaseUrl() + "/product/getProductDetail";
    }

    /**
     * The product id goes to joinPath after the detail URL, the same pattern the query builders
     * below use.
     */
    public static String getProductDetailQuery(long pid) {
        return DataCenter.joinPath(getProductDetailUrl(), pid);
    }

    public static String getAccountInfoUrl() {
        return getBaseUrl() + "/user/getAccountInfo";
    }

    public static String getFirstProductsUrl() {
        return getBaseUrl() + "/product/getFirstProducts";
    }

    public static String getBankListUrl() {
        return getBaseUrl() + "/bank/getBankList";
    }

    public static String getAddBankCardUrl() {
        return getBaseUrl() + "/bank/addBankCard";
    }

    public static String getCanAddBankCardUrl() {
        return getBaseUrl() + "/bank/canAddBankCard";
    }

    public static String getVerifySmsAddBankCardUrl() {
        return getBaseUrl() + "/bank/verifySmsAddBankCard";
    }

    public static String getRmBankCardUrl() {
        return getBaseUrl() + "/bank/rmBankCard";
    }

    public static String getCanRmBankCardUrl() {
        return getBaseUrl() + "/bank/canRmBankCard";
    }

    public static String getMyBankCardListUrl() {
        return getBaseUrl() + "/bank/getMyBankCardList";
    }

    public static String getCustProductUrl() {
        return getBaseUrl() + "/product/getCustProduct";
    }

    public static String getMsgListUrl() {
        return getBaseUrl() + "/user/getMsgList";
    }

    public static String getNoticeListUrl() {
        return getBaseUrl() + "/user/getNoticeList";
    }

    public static String getMarkMsgReadUrl() {
        return getBaseUrl() + "/user/markMsgRead";
    }

    public static String getCommissionUrl() {
        return getBaseUrl() + "/bank/getCommission";
    }

    public static String getPutOnUrl() {
        return getBaseUrl() + "/bank/putOn";
    }

    public static String getPutOffUrl() {
        return getBaseUrl() + "/bank/putOff";
    }

    public static String getTradeListUrl() {
        return getBaseUrl() + "/user/getTradeList";
    }

    public static String getMyProductListUrl() {
        return getBaseUrl() + "/product/getMyProductList";
    }

    public static String getPostUrl() {
        return getBaseUrl() + "/user/post";
    }

    public static String getCommentUrl() {
        return getBaseUrl() + "/user/comment";
    }

    public static String getAddFavUrl() {
        return getBaseUrl() + "/user/addfav";
    }

    public static String getBbsListUrl(long productId) {
        return getBaseUrl() + "/bbs/list";
    }

    public static String getBbsHomeUrl(long productId) {
        return getBaseUrl() + "/bbs/home";
    }

    public static String getBbsHelpListUrl(long id) {
        return getBaseUrl() + "/bbs/helplist";
    }

    public static String getBannerListUrl() {
        return getBaseUrl() + "/user/getBannerList";
    }

    public static String getBuyProductUrl() {
        return getBaseUrl() + "/product/buyProduct";
    }

    /**
     * Hands the object to DataCenter.urlEncode and returns its result unchanged.
     */
    public static String getSignedQuery(Object queryString) {
        return DataCenter.urlEncode(queryString);
    }

    public static String getProfitsUrl() {
        return getBaseUrl() + "/user/getPromProfits";
    }

    public static String getSetUsernameUrl() {
        return getBaseUrl() + "/user/setUsername";
    }

    public static String getModifyLoginPwdUrl() {
        return getBaseUrl() + "/user/modifyLoginPwd";
    }

    public static String getModifyPayPwdUrl() {
        return getBaseUrl() + "/user/modifyPayPwd";
    }

    public static String getRedeemUrl() {
        return getBaseUrl() + "/product/redeem";
    }

    public static String getVerifyLoginPwdUrl() {
        return getBaseUrl() + "/user/verifyLoginPwd";
    }

    public static String getBonusUrl() {
        return getBaseUrl() + "/user/getBonus";
    }

    /**
     * Unlike the other getters, this returns a fixed absolute address that ignores activeHost and
     * uses http rather than https.
     */
    public static String getWeixinQrUrl() {
        return "http://open.weixin.qq.com/qr/code/?username=finapp_official";
    }

    // Query strings
    public static String getFirstProductsQuery(long userId, int pageSize, int offset) {
        // The order of values given to joinPath is part of each request: here user id, page size,
        // then offset. The builders below follow the same pattern with their own orders.
        return DataCenter.joinPath(getFirstProductsUrl(), userId, pageSize, offset);
    }

    public static String getPostQuery(long userId, int cata, String title, String content) {
        return DataCenter.joinPath(getPostUrl(), userId, cata, title, content);
    }

    public static String getProfitsQuery(long userId, int pageSize, int offset) {
        return DataCenter.joinPath(getProfitsUrl(), userId, pageSize, offset);
    }

    public static String getCustProductQuery(long userId, String code) {
        return DataCenter.joinPath(getCustProductUrl(), userId, code);
    }

    public static String getAddFavQuery(long userId, long postId) {
        return DataCenter.joinPath(getAddFavUrl(), userId, postId);
    }

    public static String getSetUsernameQuery(long userId, String nickname) {
        return DataCenter.joinPath(getSetUsernameUrl(), userId, nickname);
    }

    /**
     * The user id, then the old and the new password.
     */
    public static String getModifyLoginPwdQuery(long userId, String oldPwd, String newPwd) {
        return DataCenter.joinPath(getModifyLoginPwdUrl(), userId, oldPwd, newPwd);
    }

    public static String getModifyPayPwdQuery(long userId, String oldPayPwd, String newPayPwd) {
        return DataCenter.joinPath(getModifyPayPwdUrl(), userId, oldPayPwd, newPayPwd);
    }

    public static String getRedeemQuery(long userId, long myProdId) {
        return DataCenter.joinPath(getRedeemUrl(), userId, myProdId);
    }

    /**
     * Six values in a fixed order that ends with the user id, whereas most builders here put the
     * user id first.
     */
    public static String getAddBankCardQuery(long bankId, String cardNo,
                                             String realName, String idCardNo, String mobile, long userId) {
        return DataCenter.joinPath(getAddBankCardUrl(),
                bankId, cardNo, realName, idCardNo,
                mobile, userId);
    }

    /**
     * Takes no parameters; the only value passed is the current user id from GoldApp.
     */
    public static String getCanAddBankCardQuery() {
        return DataCenter.joinPath(getCanAddBankCardUrl(), currentUserId());
    }

    /**
     * The same six values in the same order as getAddBankCardQuery, with the SMS code appended
     * last.
     */
    public static String getVerifySmsAddBankCardQuery(long bankId, String cardNo,
                                                      String realName, String idCardNo, String mobile, long userId, String smsCode) {
        return DataCenter.joinPath(getVerifySmsAddBankCardUrl(), bankId, cardNo, realName, idCardNo, mobile, userId, smsCode);
    }

    /**
     * The card id comes before the current user id, the same order getRmBankCardQuery uses with an
     * explicit user id.
     */
    public static String getCanRmBankCardQuery(long cardId) {
        return DataCenter.joinPath(getCanRmBankCardUrl(), cardId, currentUserId());
    }

    public static String getRmBankCardQuery(long bankCardId, long userId) {
        return DataCenter.joinPath(getRmBankCardUrl(), bankCardId, userId);
    }

    /**
     * Identifies the user by mobile number rather than by user id.
     */
    public static String getVerifyLoginPwdQuery(String mobile, String loginPwd) {
        return DataCenter.joinPath(getVerifyLoginPwdUrl(), mobile, loginPwd);
    }

    /**
     * The amount travels as a String, so it reaches joinPath exactly as given, with no numeric
     * formatting.
     */
    public static String getBuyProductQuery(long userId, long productId, String amount, String pwd) {
        return DataCenter.joinPath(getBuyProductUrl(), userId, productId, amount, pwd);
    }

    public static String getCommissionQuery() {
        return DataCenter.joinPath(getCommissionUrl(), currentUserId());
    }

    /**
     * Four values: user id, post id, comment id, then the comment text.
     */
    public static String getCommentQuery(long userId, long postId, long commentId, String comment) {
        return DataCenter.joinPath(getCommentUrl(), userId, postId, commentId, comment);
    }

    public static String getBannerListQuery(long userId) {
        return DataCenter.joinPath(getBannerListUrl(), userId);
    }

    /**
     * Reads the current user id straight from GoldApp, the same source currentUserId uses, and
     * places it before msgId.
     */
    public static String getMarkMsgReadQuery(long msgId) {
        return DataCenter.joinPath(getMarkMsgReadUrl(), GoldApp.getInstance().getCurrentUserId(), msgId);
    }

    public static String getMsgListQuery(long userId, int pageSize, int offset) {
        return DataCenter.joinPath(getMsgListUrl(), userId, pageSize, offset);
    }

    public static String getNoticeListQuery(long userId, int pageSize, int offset) {
        return DataCenter.joinPath(getNoticeListUrl(), userId, pageSize, offset);
    }

    public static String getBonusQuery(int status, int offset) {
        // A fixed 20 sits between status and offset, so four values always follow the URL.
        return DataCenter.joinPath(getBonusUrl(), currentUserId(), status, 20, offset);
    }

    /**
     * Calls through GoldApp.getInstance(), so that instance must be non-null whenever a
     * parameterless builder runs.
     */
    private static long currentUserId() {
        return GoldApp.getInstance().getCurrentUserId();
    }

    /**
     * Only the empty string becomes "-". Any other value, whitespace included, comes back
     * unchanged, and null returns null because "".equalsIgnoreCase(null) is false. Example:
     * orDash("") is "-" and orDash("5") is "5".
     */
    public static String orDash(String value) {
        return "".equalsIgnoreCase(value) ? "-" : value;
    }
}
