/*
 * Reads cached Bank rows: getDao resolves the ORMLite Dao for Bank from the shared DatabaseHelper,
 * and getBanks orders by id ascending and runs the prepared query through BaseDao.query.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Bank;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the cached bank list.
 */
public class BankDao extends BaseDao<Bank, Integer> {

    public BankDao(Context context) {
        super(context);
    }

    /**
     * Uses the application instance as context, for callers that hold no Context.
     */
    public BankDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Bank, Integer> getDao() throws SQLException {
        return getHelper().getDao(Bank.class);
    }

    /**
     * Ascending id order. A failed query is logged and gives an empty list.
     */
    public List<Bank> getBanks() {
        try {
            QueryBuilder<Bank, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", true);
            PreparedQuery<Bank> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
            // An empty list also stands for failure, so callers can't tell a failed read from an
            // empty table.
            return new ArrayList<Bank>();
        }
    }
}
