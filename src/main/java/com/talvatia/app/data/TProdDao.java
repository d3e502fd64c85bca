/*
 * Reads TProd rows through ORMLite query builders, each method adding an ordering and an optional
 * filter on stype, cata or id. List methods return an empty list when a SQLException occurs.
 * Single-row methods return what queryOne gives for the ordered query, or null when it throws.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.TProd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TProdDao extends BaseDao<TProd, Integer> {

	public TProdDao(Context context) {
		super(context);
	}
	public TProdDao() {
		super(GoldApp.getInstance());
	}

	@Override
	public Dao<TProd, Integer> getDao() throws SQLException {
		return getHelper().getDao(TProd.class);
	}
	
	public List<TProd> getTProds(){
		List<TProd> result;
		try {
			QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
			// Passing false sorts descending, so the newest createTime comes first.
			queryBuilder.orderBy("createTime", false);
			result = query(queryBuilder.prepare());
		} catch (SQLException e) {
			result = new ArrayList<TProd>();
		}
		return result;
	}

	public List<TProd> getTProdsByType(int stype){
		List<TProd> result;
		try {
			QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
			// Unlike getTProds, this list is oldest first; stype is compared in its string form.
			queryBuilder.orderBy("createTime", true);
			queryBuilder.where().eq("stype", String.valueOf(stype));
			result = query(queryBuilder.prepare());
		} catch (SQLException e) {
			result = new ArrayList<TProd>();
		}
		return result;
	}

        public TProd getTProdByType(int stype){
                TProd result = null;
                try {
                        QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
                        // Uses the same filter and ascending order as getTProdsByType, so the
                        // single result comes from the oldest-first ordering.
                        queryBuilder.orderBy("createTime", true);
                        queryBuilder.where().eq("stype", String.valueOf(stype));
                        result = queryOne(queryBuilder.prepare());
                } catch (SQLException e) {
                }
                return result;
        }

	public TProd getOne() {
		TProd result = null;
		try {
			QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
			// Sorts newest createTime first; the second ordering on order only breaks ties between
			// rows with equal createTime.
			queryBuilder.orderBy("createTime", false);
			queryBuilder.orderBy("order", true);
			result = queryOne(queryBuilder.prepare());
		} catch (SQLException e) {

		}
		return result;
	}
	public TProd getById(String id) {
		TProd result = null;
		try {
			QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
			queryBuilder.orderBy("id", false);
			queryBuilder.where().eq("id",id);
			result = queryOne(queryBuilder.prepare());
		} catch (SQLException e) {

		}
		return result;
	}

	public TProd getById(long id) {
		// Converts the numeric id to its decimal string and delegates to getById(String).
		return getById(String.valueOf(id));
	}
	
	public TProd getOneByCata(int cata) {
                TProd result = null;
                try {
                        QueryBuilder<TProd, Integer> queryBuilder = getDao().queryBuilder();
			queryBuilder.where().eq("cata", String.valueOf(cata));
			// Sorts buyableFee descending, so the product with the highest fee in the category
			// comes first.
			queryBuilder.orderBy("buyableFee", false);
                        result = queryOne(queryBuilder.prepare());
                } catch (SQLException e) {
                }
                return result;
	}

}
