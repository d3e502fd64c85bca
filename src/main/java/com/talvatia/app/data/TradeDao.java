/*
 * Queries Trade rows through ORMLite, always sorted with the newest created first, either filtered
 * by a single column equality or unfiltered. A SQLException is logged and yields an empty list.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Trade;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TradeDao extends BaseDao<Trade, Integer> {

	public TradeDao(Context context) {
		super(context);
	}
	public TradeDao() {
		super(GoldApp.getInstance());
	}

	@Override
	public Dao<Trade, Integer> getDao() throws SQLException {
		return getHelper().getDao(Trade.class);
	}
	
	/**
	 * field names the column compared for equality with value; the raw List that is returned holds
	 * the matching Trade rows.
	 */
	public List queryTradeByAttr(String field, Object value){
		List<Trade> result;
		try {
			QueryBuilder<Trade, Integer> queryBuilder = getDao().queryBuilder();
			queryBuilder.where().eq(field, value);
			queryBuilder.orderBy("created", false);
			result = query(queryBuilder.prepare());
		} catch (SQLException e) {
			SystemUtils.logException(e);
			result = new ArrayList<Trade>();
		}
		
		return result;
	}
	
	/**
	 * Same ordering as queryTradeByAttr but without a where clause, so every trade is returned.
	 */
	public List<Trade> queryAllTrade(){
		List<Trade> result;
		try {
			QueryBuilder<Trade, Integer> queryBuilder = getDao().queryBuilder();
			queryBuilder.orderBy("created", false);
			result = query(queryBuilder.prepare());
		} catch (SQLException e) {
			SystemUtils.logException(e);
			result = new ArrayList<Trade>();
		}
		
		return result;
	}

}
