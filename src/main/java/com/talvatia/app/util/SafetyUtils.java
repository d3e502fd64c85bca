/*
 * Turns indices into Safety rows, label and icon, from two fixed tables that share positions.
 */
package com.talvatia.app.util;

import com.talvatia.app.R;
import com.talvatia.app.table.Safety;

import java.util.ArrayList;
import java.util.List;

/**
 * The security features listed on the safety screen.
 */
public class SafetyUtils {
    /**
     * Parallel arrays: label i goes with icon i.
     */
    private static final String[] LABELS = new String[]{
            "银行级数据加密传输", "资金同卡进出", "交易验证支付密码",
            "手势密码保护", "实名认证", "短信验证码校验"};
    /**
     * Must keep the length and order of LABELS; index 3, for example, pairs LABELS[3] with
     * ic_switchgesture.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.ic_safety, R.drawable.ic_card, R.drawable.ic_editpaypwd,
            R.drawable.ic_switchgesture, R.drawable.ic_rname, R.drawable.ic_msgcenter};

    /**
     * One row per index, in argument order.
     */
    public static List<Safety> createSafetyList(int... ids) {
        List<Safety> list = new ArrayList<Safety>();
        for (int id : ids) {
            // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException; repeated indices give
            // repeated rows, and no arguments give an empty list.
            list.add(new Safety(LABELS[id], ICONS[id]));
        }
        return list;
    }
}
