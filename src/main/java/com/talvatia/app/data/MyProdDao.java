/*
 * Loads every MyProd row in ascending id order through the ORMLite DAO for MyProd. On SQLException
 * the error is logged through SystemUtils and getMyProds returns null rather than an empty list,
 * so callers must check for null.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.MyProd;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class MyProdDao extends BaseDao<MyProd, Integer> {
    public MyProdDao(Context context) {
        super(context);
    }

    public MyProdDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<MyProd, Integer> getDao() throws SQLException {
        return getHelper().getDao(MyProd.class);
    }
    public List<MyProd> getMyProds() {
        List<MyProd> myProdList = null;
        try {
            QueryBuilder<MyProd, Integer> queryBuilder = getDao().queryBuilder();
            // true sorts ascending, so the lowest id comes first.
            queryBuilder.orderBy("id", true);
            PreparedQuery<MyProd> preparedQuery = queryBuilder.prepare();
            myProdList =query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
        return myProdList;
    }
}
