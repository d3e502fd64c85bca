/*
 * Writes a list of rows through a BaseDao, one safeSave call per row in list order; DummyUtils
 * stores its sample messages and rewards with it.
 */
package com.talvatia.app.util;

import com.talvatia.app.data.BaseDao;

import java.util.List;

public class DbUtils {

    /**
     * Inserts each row, or updates it when its id is already stored. A null list does nothing.
     */
    public static <T> void saveOrUpdateAll(BaseDao<T, ?> dao, List<T> items) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            dao.safeSave(item);
        }
    }
}
