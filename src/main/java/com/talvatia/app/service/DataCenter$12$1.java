/*
 * Handles the system message list reply: on success it stores the parsed messages as system rows,
 * then always broadcasts "get_msg_list" with position 0, offset and force, so receivers can tell
 * it from the user list at position 1.
 */
package com.talvatia.app.service;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talvatia.app.GoldApp;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.table.Msg;
import com.talvatia.app.util.DbUtils;
import com.talvatia.app.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

class DataCenter$12$1 implements Response.Listener {
	final DataCenter$12 owner;

	DataCenter$12$1(DataCenter$12 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object obj) {
		handleSysMsgListResponse((JSONObject) obj);
	}

	public void handleSysMsgListResponse(JSONObject jobj) {
		String[] ret_msg = DataCenter.parseResultPair(jobj);
		String ret = ret_msg[0];
		String msg = ret_msg[1];
		if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
			// At offset 0 only rows with isSys true and their sync entry are cleared, which leaves
			// the user messages from the other list untouched.
			if (owner.offset == 0) {
				new SyncDao().clear(7);
				new MsgDao().deleteByAttr("isSys", true);
			}
			Type listtype = new DataCenter$12$1$1(this).getType();
			Gson gson = GsonUtils.createGson("yyyy-MM-dd");
			ArrayList msgs = GsonUtils.fromJsonList(msg, listtype, gson);
			for (Iterator it = msgs.iterator(); it.hasNext();) {
				Msg m = (Msg) it.next();
				// Marking each row as a system message lets the offset-0 delete above remove
				// exactly these rows on the next refresh.
				m.setIsSys(true);
			}
			DbUtils.saveOrUpdateAll(new MsgDao(), msgs);
		}
		Intent intent = new Intent();
		intent.setAction("get_msg_list");
		intent.putExtra(DataCenter.KEY_RET, ret);
		intent.putExtra(DataCenter.KEY_MSG, msg);
		intent.putExtra(DataCenter.KEY_POSITION, 0);
		intent.putExtra(DataCenter.KEY_OFFSET, owner.offset);
		intent.putExtra(DataCenter.KEY_FORCE, owner.force);
		GoldApp.getInstance().sendBroadcast(intent);
	}
}
