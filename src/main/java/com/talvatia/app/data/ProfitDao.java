/*
 * Loads every Profit row in ascending id order through the ORMLite DAO for Profit. An SQLException
 * is logged through SystemUtils, and getProfits then returns null instead of a list, so callers
 * must check for null before iterating.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Profit;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ProfitDao extends BaseDao<Profit, Integer> {

    public ProfitDao(Context context) {
        super(context);
    }

    public ProfitDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Profit, Integer> getDao() throws SQLException {
        return getHelper().getDao(Profit.class);
    }

    public List<Profit> getProfits() {
        List<Profit> profitList = null;
        try {
            QueryBuilder<Profit, Integer> queryBuilder = getDao().queryBuilder();
            // true sorts ascending, so the lowest id comes first.
            queryBuilder.orderBy("id", true);
            PreparedQuery<Profit> preparedQuery = queryBuilder.prepare();
            profitList = query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
        return profitList;
    }
}
