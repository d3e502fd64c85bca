/*
 * Reads Product rows through the ORMLite DAO for Product, building a prepared query on each call.
 * List methods return an empty list and single-row methods return null when an SQLException
 * occurs. The sort differs by method: the full list is newest first by createTime, the typed list
 * oldest first, getOne goes by highest id and getOneByCata by highest buyableFee.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Product;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductDao extends BaseDao<Product, Integer> {

    public ProductDao(Context context) {
        super(context);
    }

    public ProductDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Product, Integer> getDao() throws SQLException {
        return getHelper().getDao(Product.class);
    }

    public List<Product> getProducts() {
        try {
            QueryBuilder<Product, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<Product> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<Product>();
        }
    }

    /**
     * Filters on sellType compared with the decimal text of listType, so type 1 matches "1".
     */
    public List<Product> getProductsByType(int listType) {
        try {
            QueryBuilder<Product, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("createTime", true);
            queryBuilder.where().eq("sellType", String.valueOf(listType));
            PreparedQuery<Product> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException ignore) {
            return new ArrayList<Product>();
        }
    }

    /**
     * Orders by id rather than createTime, unlike getProducts, so the candidate is the highest-id
     * product.
     */
    public Product getOne() {
        Product product=null;
        try {
            QueryBuilder<Product, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            PreparedQuery<Product> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }

    /**
     * Compares the id column with the given string and returns null on SQLException.
     */
    public Product getById(String id) {
        Product product=null;
        try {
            QueryBuilder<Product, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            queryBuilder.where().eq("id",id);
            PreparedQuery<Product> preparedQuery = queryBuilder.prepare();
           product= queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }

    /**
     * Passes the decimal text of the id to the String overload, so 15 becomes "15".
     */
    public Product getById(long productId) {
        return getById(String.valueOf(productId));
    }

    public Product getOneByCata(int category) {
        Product product = null;
        try {
            QueryBuilder<Product, Integer> queryBuilder = getDao().queryBuilder();

            // Only products of this category.
            queryBuilder.where().eq("cata",String.valueOf(category));
            // Descending buyableFee makes the highest-fee product of that category the one
            // returned.
            queryBuilder.orderBy("buyableFee", false);

            PreparedQuery<Product> preparedQuery = queryBuilder.prepare();
            product = queryOne(preparedQuery);

        } catch (SQLException ignore) {

        }
        return product;
    }
}
