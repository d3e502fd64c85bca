/*
 * Handles the product detail reply for DataCenter$4. On success the message is parsed into a
 * Product, its sell type is flipped, and it is saved into the table chosen by the task's
 * tableType. An Intent with ret and msg is then sent under "get_product_detail" directly through
 * the app instance.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.ProductDao;
import com.talvatia.app.data.SProdDao;
import com.talvatia.app.data.TProdDao;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.GsonUtils;
import com.talvatia.app.util.OutputUtils;

import org.json.JSONObject;

class DataCenter$4$1 implements Response.Listener<JSONObject> {
    final DataCenter$4 task;

    DataCenter$4$1(final DataCenter$4 task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        String ret;
        String msg;
        String[] values = DataCenter.parseResultPair(response);
        ret = values[0];
        msg = values[1];
        if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
            Gson gson = GsonUtils.createDefaultGson();
            Object temp = GsonUtils.fromJsonObject(msg, Product.class, gson);
            // If parsing yields null or something other than a Product, nothing is saved, yet the
            // broadcast still reports success.
            if (temp != null && temp instanceof Product) {
                Product prod = (Product) temp;
                // 2 - x swaps the two values 1 and 2 (1 becomes 2 and 2 becomes 1); a value of 0
                // would become 2.
                prod.setSellType(2 - prod.getSellType());
                // tableType 2 saves a converted copy into SProdDao and 4 saves one into TProdDao;
                // any other value saves the Product itself into ProductDao.
                if (task.tableType == 2) {
                    new SProdDao().safeSave(prod.toSProd());
                    OutputUtils.logOutput("test-tablefirst");
                } else if (task.tableType == 4) {
                    new TProdDao().safeSave(prod.toTProd());
                    OutputUtils.logOutput("test-tabletemp");
                } else {
                    new ProductDao().safeSave(prod);
                    OutputUtils.logOutput("test-tableno first");
                }

            }
            ret = DataCenter.RESULT_SUCCESS;
        }
        // A plain Intent is built here instead of calling sendBundleBroadcast, so ret and msg are
        // the only extras.
        Intent intent = new Intent();
        intent.setAction("get_product_detail");
        intent.putExtra(DataCenter.KEY_RET, ret);
        intent.putExtra(DataCenter.KEY_MSG, msg);
        GoldApp.getInstance().sendBroadcast(intent);
    }
}
