/*
 * Captures ArrayList<Bar> as a reflective type so that Gson can build the banner list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Bar;

import java.util.ArrayList;

class DataCenter$33$1$1 extends TypeToken<ArrayList<Bar>> {

	DataCenter$33$1$1(final DataCenter$33$1 listener) {
	}
}
