/*
 * TypeToken subclass that keeps ArrayList<SProd> at runtime so Gson can build a typed SProd list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.SProd;

import java.util.ArrayList;

class DataCenter$17$1$1 extends TypeToken<ArrayList<SProd>> {
	final DataCenter$17$1 owner;

	DataCenter$17$1$1(DataCenter$17$1 owner) {
		this.owner = owner;
	}
}
