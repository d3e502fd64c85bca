/*
 * Reads SProd rows through the ORMLite DAO for SProd, filtering on stype or cata and sorting by
 * createTime or buyableFee. List methods return an empty list and single-row methods return null
 * when an SQLException occurs.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.SProd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SProdDao extends BaseDao<SProd, Integer> {

    public SProdDao(Context context) {
        super(context);
    }

    public SProdDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<SProd, Integer> getDao() throws SQLException {
        return getHelper().getDao(SProd.class);
    }

    /**
     * Newest createTime comes first.
     */
    public List<SProd> getSProds() {
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<SProd>();
        }
    }

    /**
     * Filters on stype against the decimal text of listType (type 4 matches "4") and sorts oldest
     * first.
     */
    public List<SProd> getSProdsByType(int listType) {
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", true);
            queryBuilder.where().eq("stype", String.valueOf(listType));
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<SProd>();
        }
    }

    /**
     * Runs the same query as getSProdsByType but narrows it with queryOne, so the candidate comes
     * from the oldest-first list.
     */
    public  SProd getSProdByType(int listType){
        SProd product=null;
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", true);
            queryBuilder.where().eq("stype", String.valueOf(listType));
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            product=queryOne(preparedQuery);
        } catch (SQLException ignore) {

        }

        return  product;
    }

    public SProd getOne() {
        SProd product=null;
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", false);
            // Acts as a second sort key: rows that share the newest createTime are ordered by
            // order ascending, so of two rows created together the one with the smaller order
            // value comes first.
            queryBuilder.orderBy("order",true);
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }

        return product;
    }

    public SProd getById(String id) {
        SProd product=null;
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            queryBuilder.where().eq("id",id);
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }

    /**
     * Sends the decimal text of the id to the String overload, so 9 becomes "9".
     */
    public SProd getById(long cId) {


       return getById(String.valueOf(cId));
    }

    public SProd getOneByCata(int category) {
        SProd product = null;
        try {
            QueryBuilder<SProd, Integer> queryBuilder = getDao().queryBuilder();

            // Only rows of this category.
            queryBuilder.where().eq("cata",String.valueOf(category));
            // Puts the highest buyableFee first within the category.
            queryBuilder.orderBy("buyableFee", false);
            PreparedQuery<SProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }
}
