/*
 * Gson TypeToken subclass whose getType() gives ArrayList<Card>, so the card-list reply parses
 * into typed Card objects.
 */
package com.talvatia.app.service;

import com.google.gson.reflect.TypeToken;
import com.talvatia.app.table.Card;

import java.util.ArrayList;

class DataCenter$20$1$1 extends TypeToken<ArrayList<Card>> {
    final DataCenter$20$1 listener;

    DataCenter$20$1$1(DataCenter$20$1 p) {
        this.listener = p;
    }

}
