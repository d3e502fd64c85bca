/*
 * TypeToken subclass that keeps ArrayList<Bank> at runtime so Gson can build a typed list of Bank
 * items.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Bank;

import java.util.ArrayList;

class DataCenter$19$1$1 extends TypeToken<ArrayList<Bank>> {
	final DataCenter$19$1 owner;

	DataCenter$19$1$1(DataCenter$19$1 owner) {
		this.owner = owner;
	}
}
