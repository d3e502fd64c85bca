package com.talvatia.app.util;

import java.util.List;

public class WrapUtils {

	public static Object getOrNull(List o, int i) {
		if (o == null || o.isEmpty()) {
			return null;
		}
		// Negative indexes pass this check, then get throws IndexOutOfBoundsException below and
		// null is returned.
		if (i > o.size() - 1)
			return null;

		Object res = null;
		try {
			res = o.get(i);
		} catch (IndexOutOfBoundsException e) {
			res = null;
		}
		return res;
	}

}
