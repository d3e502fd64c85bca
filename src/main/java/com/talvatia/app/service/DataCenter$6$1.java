/*
 * Handles the product-detail reply. On success it parses the message as a Product, adjusts it and
 * saves it; if parsing yields nothing, it replaces the message. In every case it then broadcasts
 * get_product with the result, the requested id and the message.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.ProductDao;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.GsonUtils;

import org.json.JSONObject;

class DataCenter$6$1 implements Response.Listener<JSONObject> {
  final DataCenter$6 owner;

  DataCenter$6$1(DataCenter$6 owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    handleResponse(response);
  }

  public void handleResponse(JSONObject response) {
    String[] parseResultPair = DataCenter.parseResultPair(response);
    String ret = parseResultPair[0];
    String msg = parseResultPair[1];
    if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
      Product product;
      Object parsed = GsonUtils.fromJsonObject(msg, Product.class, GsonUtils.createDefaultGson());
      if (parsed != null && (parsed instanceof Product)) {
        product = (Product) parsed;
      } else {
        product = null;
      }
      if (product != null) {
        // The same flip as for customer products: server values 0, 1 and 2 are stored as 2, 1 and
        // 0.
        product.setSellType(2 - product.getSellType());
        // Runs only when a product was passed and its cata is 0, so in that case the saved product
        // gets cata 0 instead of the server's value.
        if (!(owner.product == null || owner.product.getCata() != 0)) {
          product.setCata(owner.product.getCata());
        }
        new ProductDao().safeSave(product);
      } else {
        msg = "产品可能不存在";
      }
    }
    Intent intent = new Intent();
    intent.setAction("get_product");
    intent.putExtra(DataCenter.KEY_RET, ret);
    intent.putExtra("prodid", owner.prodId);
    intent.putExtra(DataCenter.KEY_MSG, msg);
    GoldApp.getInstance().sendBroadcast(intent);
  }
}
