/*
 * Gives ORMLite access to User rows through BaseDao and adds no queries of its own; the
 * no-argument constructor uses the GoldApp instance as context.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class UserDao extends BaseDao<User, Integer> {
	
	public UserDao() {
		super(GoldApp.getInstance());
	}

	public UserDao(Context context) {
		super(context);
	}
	
	@Override
	public Dao<User, Integer> getDao() throws SQLException {
		return getHelper().getDao(User.class);
	}

}
