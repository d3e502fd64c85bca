/*
 * Builds ORMLite queries and deletes for one entity type over the process-wide DatabaseHelper,
 * with each subclass only naming its Dao in getDao. Query helpers end in query or queryOne and
 * delete helpers in delete, so getDao is the one point that ties rows to a table. Values are
 * wrapped in SelectArg while column names are passed as given.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic DAO over the shared DatabaseHelper. Values always go into the SQL as bound arguments.
 * The safe* and *ByAttr methods log a SQLException and return an empty result instead of throwing.
 */
public abstract class BaseDao<T, ID> {

    protected Context mContext;

    public BaseDao(Context context) {
        mContext = context;
    }

    /**
     * Each subclass returns its entity's Dao; every method here calls it anew instead of caching
     * it.
     */
    public abstract Dao<T, ID> getDao() throws SQLException;

    /**
     * One helper per process, kept by OpenHelperManager.
     */
    public DatabaseHelper getHelper() {
        return OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
    }

    public List<T> query(PreparedQuery<T> preparedQuery) throws SQLException {
        return getDao().query(preparedQuery);
    }

    /**
     * First row of the query, or null when nothing matches.
     */
    public T queryOne(PreparedQuery<T> preparedQuery) throws SQLException {
        return getDao().queryForFirst(preparedQuery);
    }

    /**
     * Rows whose columns all equal the values, column i paired with value i.
     */
    public List<T> query(String[] columns, String[] values) throws SQLException, InvalidParamsException {
        // Example: columns {"name","code"} with values {"x"} throws before any SQL is built.
        if (columns == null || values == null || columns.length == 0 || columns.length != values.length) {
            throw new InvalidParamsException("columns and values must be non-empty and of equal length");
        }
        QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
        Where<T, ID> where = queryBuilder.where();
        // For columns {a, b} this builds WHERE a = ? AND b = ?: and() goes between clauses,
        // joining the clause before it with the next eq.
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                where.and();
            }
            where.eq(columns[i], new SelectArg(values[i]));
        }
        return query(queryBuilder.prepare());
    }

    /**
     * idName is a column name taken as given; idValue is bound as a string argument, and no match
     * gives null through queryOne.
     */
    public T queryById(String idName, String idValue) throws SQLException {
        QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq(idName, new SelectArg(idValue));
        return queryOne(queryBuilder.prepare());
    }

    public List<T> queryByAttr(String attr, Object value) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(attr, new SelectArg(value));
            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return new ArrayList<T>();
        }
    }

    /**
     * First matching row, or null when none matches or the query fails.
     */
    public T queryOneByAttr(String attr, Object value) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(attr, new SelectArg(value));
            return queryOne(queryBuilder.prepare());
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return null;
        }
    }

    /**
     * Loads the whole table into memory as one list.
     */
    public List<T> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return new ArrayList<T>();
        }
    }

    /**
     * Number of matching rows; 0 when the query fails.
     */
    public long countByAttr(String attr, Object value) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            // countOf with a prepared query needs it built as a count query; without setCountOf
            // the call fails.
            queryBuilder.setCountOf(true);
            queryBuilder.where().eq(attr, new SelectArg(value));
            return getDao().countOf(queryBuilder.prepare());
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return 0;
        }
    }

    public void save(T t) throws SQLException {
        // Unlike safeSave, this only inserts and lets a SQLException reach the caller.
        getDao().create(t);
    }

    public void update(T t) throws SQLException {
        getDao().update(t);
    }

    /**
     * Inserts the row, or updates it when its id is already stored.
     */
    public void safeSave(T t) {
        try {
            getDao().createOrUpdate(t);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
    }

    /**
     * Returns the number of rows removed.
     */
    public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
        return getDao().delete(preparedDelete);
    }

    public void deleteAll() {
        try {
            // No where clause is added, so the prepared delete removes every row of the table.
            DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
    }

    public void deleteByAttr(String attr, Object value) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq(attr, new SelectArg(value));
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
    }

    /**
     * Deletes the rows whose "id" is in ids. An empty or missing list is refused.
     */
    public void deleteByIds(List<Long> ids) throws SQLException, InvalidParamsException {
        // Refused up front, before any IN clause is built.
        if (ids == null || ids.isEmpty()) {
            throw new InvalidParamsException("ids must not be empty");
        }
        List<SelectArg> args = new ArrayList<SelectArg>();
        for (Long id : ids) {
            // Each id is bound on its own, so ids {3, 7} give WHERE id IN (?, ?) with 3 and 7
            // bound.
            args.add(new SelectArg(id));
        }
        DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
        // The column name is fixed to "id" for every entity type.
        deleteBuilder.where().in("id", args);
        delete(deleteBuilder.prepare());
    }
}
