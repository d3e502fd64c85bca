/*
 * TypeToken subclass that keeps ArrayList<Product> at runtime so Gson can build a typed product
 * list.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Product;

import java.util.ArrayList;

class DataCenter$15$1$1 extends TypeToken<ArrayList<Product>> {
	final DataCenter$15$1 owner;

	DataCenter$15$1$1(DataCenter$15$1 owner) {
		this.owner = owner;
	}
}
