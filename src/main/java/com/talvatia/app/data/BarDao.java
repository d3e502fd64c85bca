/*
 * Reads cached Bar rows: getDao resolves the ORMLite Dao for Bar from the shared DatabaseHelper,
 * and getBars orders by id ascending and runs the prepared query through BaseDao.query.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Bar;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the cached home banners.
 */
public class BarDao extends BaseDao<Bar, Integer> {

    public BarDao(Context context) {
        super(context);
    }

    /**
     * Uses the application instance as context, for callers that hold no Context.
     */
    public BarDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Bar, Integer> getDao() throws SQLException {
        return getHelper().getDao(Bar.class);
    }

    /**
     * Ascending id order. A failed query is logged and gives an empty list.
     */
    public List<Bar> getBars() {
        try {
            QueryBuilder<Bar, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", true);
            PreparedQuery<Bar> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
            // An empty list also stands for failure, so callers can't tell a failed read from an
            // empty table.
            return new ArrayList<Bar>();
        }
    }
}
