/*
 * Captures the generic type ArrayList<MyProd> so that Gson can deserialize the product list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.MyProd;

import java.util.ArrayList;

class DataCenter$32$1$1 extends TypeToken<ArrayList<MyProd>> {

	DataCenter$32$1$1(final DataCenter$32$1 listener) {
	}
}
