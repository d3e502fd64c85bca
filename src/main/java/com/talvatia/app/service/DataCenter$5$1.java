/*
 * Handles the customer-product reply. On success it parses the message as a CProd, adjusts it and
 * saves it. In every case it then broadcasts get_cust_product with the result, the message, the
 * saved product id and the requested code.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.CProdDao;
import com.talvatia.app.table.CProd;
import com.talvatia.app.util.GsonUtils;

import org.json.JSONObject;

class DataCenter$5$1 implements Response.Listener<JSONObject> {
  final DataCenter$5 owner;

  DataCenter$5$1(DataCenter$5 owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    handleResponse(response);
  }

  public void handleResponse(JSONObject response) {
    String[] parseResultPair = DataCenter.parseResultPair(response);
    // Stays 0 when the call fails or the message does not parse as a CProd, so receivers get 0 as
    // the id.
    long prodId = 0;
    String ret = parseResultPair[0];
    String msg = parseResultPair[1];
    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
      CProd cProd;
      Object parsed = GsonUtils.fromJsonObject(msg, CProd.class, GsonUtils.createDefaultGson());
      if (!(parsed == null || !(parsed instanceof CProd))) {
        cProd = (CProd) parsed;
      } else {
        cProd = null;
      }
      if (cProd != null) {
        // Stores 2 minus the server value, so 0, 1 and 2 become 2, 1 and 0.
        cProd.setSellType(2 - cProd.getSellType());
        cProd.setCode(owner.productCode);
        prodId = cProd.getId();
        new CProdDao().safeSave(cProd);
      }
      // Resets ret to the constant's own casing, since the check above ignored case.
      ret = DataCenter.RESULT_SUCCESS;
    }
    Intent intent = new Intent();
    intent.setAction("get_cust_product");
    intent.putExtra(DataCenter.KEY_RET, ret);
    intent.putExtra(DataCenter.KEY_MSG, msg);
    intent.putExtra("prodid", prodId);
    intent.putExtra("code", owner.productCode);
    GoldApp.getInstance().sendBroadcast(intent);
  }
}
