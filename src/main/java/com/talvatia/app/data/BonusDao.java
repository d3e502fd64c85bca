/*
 * Splits cached Bonus rows into two lists by status: getAvailableBonuses takes rows equal to
 * Bonus.STATUS_CAN, getExpiredBonuses every row not equal to it. Both sort by create_time
 * descending and fall back to a logged empty list when the query fails.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Bonus;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Bonus rows. status holds the tab the row was fetched for (Bonus.STATUS_*).
 */
public class BonusDao extends BaseDao<Bonus, Integer> {

    public BonusDao(Context context) {
        super(context);
    }

    /**
     * Uses the application instance as context.
     */
    public BonusDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Bonus, Integer> getDao() throws SQLException {
        return getHelper().getDao(Bonus.class);
    }

    /**
     * Usable bonuses, newest create_time first.
     */
    public List<Bonus> getAvailableBonuses() {
        try {
            QueryBuilder<Bonus, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("status", new SelectArg(Bonus.STATUS_CAN));
            // false selects descending order, so the most recent bonus comes first.
            queryBuilder.orderBy("create_time", false);
            PreparedQuery<Bonus> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
            // Empty on failure, the same as when no row matches.
            return new ArrayList<Bonus>();
        }
    }

    /**
     * Used or expired bonuses, i.e. every status other than Bonus.STATUS_CAN.
     */
    public List<Bonus> getExpiredBonuses() {
        try {
            QueryBuilder<Bonus, Integer> queryBuilder = getDao().queryBuilder();
            // ne is the complement of the eq above, so each row with a status lands in exactly one
            // of the two lists; a SQL NULL status matches neither.
            queryBuilder.where().ne("status", new SelectArg(Bonus.STATUS_CAN));
            queryBuilder.orderBy("create_time", false);
            PreparedQuery<Bonus> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return new ArrayList<Bonus>();
        }
    }
}
