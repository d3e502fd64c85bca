/*
 * Reads Card rows through the ORMLite DAO for Card, always sorted by id descending so the highest
 * id comes first. getCards logs an SQLException via SystemUtils and returns an empty list, while
 * queryOne swallows it and returns null.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CardDao extends BaseDao<Card, Integer> {

    public CardDao(Context context) {
        super(context);
    }

    public CardDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Card, Integer> getDao() throws SQLException {
        return getHelper().getDao(Card.class);
    }

    public List<Card> getCards() {
        try {
            QueryBuilder<Card, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            PreparedQuery<Card> preparedQuery = queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
            return new ArrayList<Card>();
        }
    }
	
	 /**
	  * This no-argument overload builds the query and passes it to the inherited
	  * queryOne(PreparedQuery), so despite the shared name it does not call itself.
	  */
	 public Card queryOne() {
		 Card card = null;
        try {
            QueryBuilder<Card, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.orderBy("id", false);
            PreparedQuery<Card> preparedQuery = queryBuilder.prepare();
            card = queryOne(preparedQuery);

        } catch (SQLException e) {

        }
        return card;
    }
	
}
