/*
 * Gson TypeToken subclass whose getType() gives ArrayList<Trade>, so a JSON reply can be parsed
 * into a typed list of Trade objects.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Trade;

import java.util.ArrayList;

class DataCenter$31$1$1 extends TypeToken<ArrayList<Trade>> {
    final DataCenter$31$1 listener;

    DataCenter$31$1$1(DataCenter$31$1 p) {
        this.listener = p;
    }

}
