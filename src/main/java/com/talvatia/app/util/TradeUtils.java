/*
 * Holds integer trade-type codes, each constant named after its own value, and two arrays that
 * pair tab labels with codes. The class has no methods. Codes group by their leading digits into
 * runs such as 1001 to 1004 and 3001 to 3004, next to a few small values.
 */
package com.talvatia.app.util;

public class TradeUtils {

	/**
	 * As static final ints these are compile-time constants, copied into every class that reads
	 * them. Changing a value means rebuilding those classes too.
	 */
	public static final int TRADE_CODE_7005 = 7005;
	public static final int TRADE_CODE_7006 = 7006;
	public static final int TRADE_CODE_7007 = 7007;
	public static final int TRADE_CODE_7008 = 7008;

	public static final int TRADE_CODE_8001 = 8001;
	public static final int TRADE_CODE_9001 = 9001;
	public static final int TRADE_CODE_9002 = 9002;

	public static final int TRADE_CODE_1101 = 1101;
	public static final int TRADE_CODE_1102 = 1102;
	public static final int TRADE_CODE_1103 = 1103;
	public static final int TRADE_CODE_1104 = 1104;
	public static final int TRADE_CODE_1201 = 1201;
	public static final int TRADE_CODE_1202 = 1202;
	public static final int TRADE_CODE_1301 = 1301;
	public static final int TRADE_CODE_1302 = 1302;
	public static final int TRADE_CODE_1303 = 1303;
	public static final int TRADE_CODE_1304 = 1304;
	public static final int TRADE_CODE_1305 = 1305;
	public static final int TRADE_CODE_1306 = 1306;
	public static final int TRADE_CODE_1401 = 1401;
	public static final int TRADE_CODE_1402 = 1402;
	public static final int TRADE_CODE_1501 = 1501;
	public static final int TRADE_CODE_1502 = 1502;
	public static final int TRADE_CODE_1503 = 1503;
	public static final int TRADE_CODE_1701 = 1701;
	public static final int TRADE_CODE_1601 = 1601;
	/**
	 * Declaration order carries no meaning. TRADE_CODE_0 sits among the four-digit codes and 1601
	 * follows 1701, but each constant stands alone.
	 */
	public static final int TRADE_CODE_0 = 0;

	public static final int TRADE_CODE_1602 = 1602;
	public static final int TRADE_CODE_1603 = 1603;
	public static final int TRADE_CODE_MINUS_1 = -1;
	public static final int TRADE_CODE_1 = 1;
	public static final int TRADE_CODE_2 = 2;
	public static final int TRADE_CODE_3 = 3;
	public static final int TRADE_CODE_4 = 4;
	public static final int TRADE_CODE_1001 = 1001;
	public static final int TRADE_CODE_1002 = 1002;
	public static final int TRADE_CODE_1003 = 1003;
	public static final int TRADE_CODE_1004 = 1004;

	public static final int TRADE_CODE_2001 = 2001;
	public static final int TRADE_CODE_2002 = 2002;
	public static final int TRADE_CODE_2003 = 2003;

	public static final int TRADE_CODE_3001 = 3001;
	public static final int TRADE_CODE_3002 = 3002;
	public static final int TRADE_CODE_3003 = 3003;
	public static final int TRADE_CODE_3004 = 3004;

	public static final int TRADE_CODE_4001 = 4001;
	public static final int TRADE_CODE_4002 = 4002;
	public static final int TRADE_CODE_4003 = 4003;

	public static final int TRADE_CODE_6001 = 6001;

	public static final int TRADE_CODE_6002 = 6002;

	public static final int TRADE_CODE_7001 = 7001;
	public static final int TRADE_CODE_7002 = 7002;
	public static final int TRADE_CODE_7003 = 7003;
	public static final int TRADE_CODE_7004 = 7004;

	/**
	 * These are parallel arrays: title i pairs with code i, so both need the same length and
	 * order. The first tab (all) uses TRADE_CODE_MINUS_1. The others use the first
	 * code of the 1001, 2001, 3001 and 7001 groups.
	 */
	public static final String[] TAB_TITLES = new String[] { "全部", "充值", "提现",
			"投资", "还款" };
	/**
	 * A tab position maps to its code as TAB_TYPE_CODES[position]. With five entries, positions 0
	 * to 4 are valid; for example, position 2 gives 2001 and position 0 gives -1.
	 */
	public static final int[] TAB_TYPE_CODES = new int[] { TRADE_CODE_MINUS_1, TRADE_CODE_1001,
			TRADE_CODE_2001, TRADE_CODE_3001, TRADE_CODE_7001 };

}
