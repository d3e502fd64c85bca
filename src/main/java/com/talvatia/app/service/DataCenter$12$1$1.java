/*
 * TypeToken subclass that keeps ArrayList<Msg> at runtime so Gson can build the typed system
 * message list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Msg;

import java.util.ArrayList;

class DataCenter$12$1$1 extends TypeToken<ArrayList<Msg>> {
	final DataCenter$12$1 owner;

	DataCenter$12$1$1(DataCenter$12$1 owner) {
		this.owner = owner;
	}
}
