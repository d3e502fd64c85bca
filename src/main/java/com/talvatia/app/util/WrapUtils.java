/*
 * Fetches a list element by index, returning null instead of throwing for a null or empty list or
 * an out-of-range index.
 */
package com.talvatia.app.util;

import java.util.List;

public class WrapUtils {

	public static Object getOrNull(List list, int index) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		if (index > list.size() - 1)
			return null;

		Object res = null;
		try {
			// A negative index passes the size check and is caught here.
			res = list.get(index);
		} catch (IndexOutOfBoundsException e) {
			res = null;
		}
		return res;
	}

}
