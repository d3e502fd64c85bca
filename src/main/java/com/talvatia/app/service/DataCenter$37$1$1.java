/*
 * Captures List<Profit> as a reflective type so that Gson can deserialize the profit list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Profit;

import java.util.List;

class DataCenter$37$1$1 extends TypeToken<List<Profit>> {

	DataCenter$37$1$1(final DataCenter$37$1 listener) {
	}
}
