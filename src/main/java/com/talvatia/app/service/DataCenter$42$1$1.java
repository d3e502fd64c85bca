/*
 * Captures ArrayList<Bonus> as a reflective type so that Gson can deserialize the bonus list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Bonus;

import java.util.ArrayList;

class DataCenter$42$1$1 extends TypeToken<ArrayList<Bonus>> {

	DataCenter$42$1$1(final DataCenter$42$1 listener) {
	}
}
