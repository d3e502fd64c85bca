/*
 * Checks user-typed text, such as phone numbers, passwords, ID-card numbers, names and amounts,
 * against simple format rules. Each isNot or isInvalid method is the exact negation of its
 * partner.
 */
package com.talvatia.app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValiUtils {

	public static boolean isPhoneNumber(String mobile) {
		boolean match = false;
		if (!TextUtils.isEmpty(mobile)) {
			// matches() needs the whole string to fit: exactly 11 digits with a leading 1. A
			// 10-digit entry, or one with spaces or a + prefix, fails.
			Pattern p = Pattern.compile("[1][0-9]\\d{9}");
			Matcher m = p.matcher(mobile);
			match = m.matches();
		}
		return match;
	}

	public static boolean isNotPhoneNumber(String mobile) {
		return !isPhoneNumber(mobile);
	}

	public static boolean isValidPassword(String pwd) {
		// Only 6 to 20 ASCII letters and digits pass. abc123 passes, while abc12! fails on the
		// symbol. The regex alone already enforces the length.
		return pwd != null &&  !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 20 && pwd.matches("[a-zA-Z\\d]{6,20}");
	}

	public static boolean isNotValidPassword(String pwd) {
		return !isValidPassword(pwd);
	}
	public static boolean isAtLeast15Chars(String pwd) {
		return pwd != null && !TextUtils.isEmpty(pwd) && pwd.length() >= 15;

	}
	public static boolean isShorterThan15Chars(String pwd) {
		return !isAtLeast15Chars(pwd);
	}
	
	public static boolean isIdCardNumber(String idCardNo){
		// Only the length is checked, 15 or 18, so any characters pass.
		return idCardNo != null && !TextUtils.isEmpty(idCardNo) && (idCardNo.length() == 15 || idCardNo.length() == 18);
	}
	
	public static boolean isNotIdCardNumber(String idCardNo){
		return !isIdCardNumber(idCardNo);
	}
	
	public static boolean isEmpty(String text) {
		// Whitespace-only text is not empty here.
		return (null == text) || "".equalsIgnoreCase(text);
	}
	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static boolean isSameString(String target, String other) {
		// Two nulls count as different, since either null makes the result false.
		return target != null && other != null
				&& target.compareTo(other) == 0;
	}

	public static boolean isDifferentString(String target, String other) {
		return !isSameString(target, other);
	}

	public static boolean alwaysFalse(String target) {
		return false;
	}
	public static boolean isNonPositiveAmount(String amount) {
		return amount == null || amount.length() == 0
				|| StringUtils.parseFloatSafe(amount) <= 0;
	}
	/**
	 * 验证名字是否合法
	 * @param name
	 * @return
	 */
	private static boolean isValidName(String name){
		return !TextUtils.isEmpty(name) && name.matches("[a-z0-9A-Z\\u4e00-\\u9fa5]{1,20}");
	}

	public static boolean isInvalidName(String name) {
		return !isValidName(name);
	}
}
