package com.talvatia.app.util;

/**
 * Label tables indexed by type codes.
 */
public class TypeUtils {
    /**
     * Tabs of the user's investments; the index is MyProd's statusInt.
     */
    public static final String[] INVEST_TABS = new String[]{"持有中", "已完成"};

    /**
     * Names by the app's sellType: 0 稳盈, 1 平乐, 2 the rest.
     */
    public static final String[] SELL_TYPE_NAMES = new String[]{"稳盈", "平乐", "其他"};

    /**
     * The sellTypes the home page's featured products can have.
     */
    public static final int[] FIRST_SELL_TYPES = new int[]{0, 1, 2};
}
