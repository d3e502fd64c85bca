/*
 * Reads CProd rows through the ORMLite DAO that the shared helper supplies for the CProd class.
 * Each query method builds a fresh QueryBuilder, sets an order and an optional filter, prepares it
 * and hands it to the inherited query or queryOne. List methods turn an SQLException into an empty
 * list, while single-row methods return null in that case, so callers must handle both outcomes.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.CProd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CProdDao extends BaseDao<CProd, Integer> {

    public CProdDao(Context context) {
        super(context);
    }

    /**
     * Uses the GoldApp application instance as the context, for callers that hold no Context of
     * their own.
     */
    public CProdDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<CProd, Integer> getDao() throws SQLException {
        return getHelper().getDao(CProd.class);
    }

    /**
     * Returns all rows newest first, since false in orderBy means descending createTime.
     */
    public List<CProd> getCProds() {
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<CProd>();
        }
    }

    /**
     * Filters on stype by comparing it with the decimal text of listType (type 3 matches "3") and
     * sorts oldest first, the opposite of getCProds.
     */
    public List<CProd> getCProdsByType(int listType) {
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", true);
            queryBuilder.where().eq("stype", String.valueOf(listType));
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<CProd>();
        }
    }

    /**
     * Uses the same filter and ascending order as getCProdsByType, so the row queryOne returns
     * comes from an oldest-first list.
     */
    public  CProd getCProdByType(int listType){
        CProd product=null;
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", true);
            queryBuilder.where().eq("stype", String.valueOf(listType));
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            product=queryOne(preparedQuery);
        } catch (SQLException ignore) {

        }

        return  product;
    }

    /**
     * Descending createTime makes the newest row the candidate returned.
     */
    public CProd getOne() {
        CProd product=null;
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }

        return product;
    }

    public CProd getById(String id) {
        CProd product=null;
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            queryBuilder.where().eq("id",id);
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }

    /**
     * Converts the number to its decimal text and reuses the String lookup, so 42 and "42" find
     * the same row.
     */
    public CProd getById(long cId) {


       return getById(String.valueOf(cId));
    }

    public CProd getOneByCata(int category) {
        CProd product = null;
        try {
            QueryBuilder<CProd, Integer> queryBuilder = getDao().queryBuilder();

            // Only rows of this category.
            queryBuilder.where().eq("cata",String.valueOf(category));
            // Descending buyableFee puts the highest-fee row of the category first.
            queryBuilder.orderBy("buyableFee", false);
            PreparedQuery<CProd> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }
}
