/*
 * Reads Msg rows through the ORMLite DAO for Msg, and every query is sorted by id descending so
 * the highest id comes first. List queries return an empty list on SQLException and single-row
 * queries return null. countSys hands the counting to the base class.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Msg;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MsgDao extends BaseDao<Msg, Integer> {

    public MsgDao(Context context) {
        super(context);
    }

    public MsgDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Msg, Integer> getDao() throws SQLException {
        return getHelper().getDao(Msg.class);
    }

    public List<Msg> getMsgs() {
        try {
            QueryBuilder<Msg, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            PreparedQuery<Msg> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<Msg>();
        }
    }

    /**
     * Filters on sellType against the decimal text of listType, so 2 matches "2".
     */
    public List<Msg> getMsgsByType(int listType) {
        try {
            QueryBuilder<Msg, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            queryBuilder.where().eq("sellType", String.valueOf(listType));
            PreparedQuery<Msg> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<Msg>();
        }
    }

    /**
     * Descending id makes the highest-id message the candidate handed to queryOne.
     */
    public Msg getOne() {
        Msg msg=null;
        try {
            QueryBuilder<Msg, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            PreparedQuery<Msg> preparedQuery = queryBuilder.prepare();
            msg = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return msg;
    }

    public Msg getById(String id) {
        Msg msg=null;
        try {
            QueryBuilder<Msg, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            queryBuilder.where().eq("id",id);
            PreparedQuery<Msg> preparedQuery = queryBuilder.prepare();
             msg= queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return msg;
    }

    /**
     * Turns the numeric id into text, so the String overload looks up 7 as "7".
     */
    public Msg getById(long msgId) {          return getById(String.valueOf(msgId));

    }

    /**
     * Compares cata with the category as text (category 5 matches "5") and returns null when the
     * query fails.
     */
    public Msg getOneByCata(int category) {
        Msg msg = null;
        try {
            QueryBuilder<Msg, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            // The highest-id message of this category.
            queryBuilder.where().eq("cata",String.valueOf(category));
            PreparedQuery<Msg> preparedQuery = queryBuilder.prepare();
            msg = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return msg;
    }

    /**
     * Passes the attribute name isSys and the value true to the inherited countByAttr, so the
     * result is whatever count that method gives for rows whose isSys is true.
     */
    public long countSys() {
        return countByAttr("isSys", true);
    }
}
