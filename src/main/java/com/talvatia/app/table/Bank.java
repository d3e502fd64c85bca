/*
 * OrmLite entity for the bank table, keyed by id. Its fields start as 0 and empty strings, so a
 * Bank that is never filled in has no null values.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bank the user can bind a card of. The id comes from the server.
 */
@DatabaseTable(tableName = "bank")
public class Bank {

    /**
     * Primary key of the bank table. No generatedId is set, so the row takes whatever id the
     * object carries.
     */
    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private String name = "";

    /**
     * Image source of the bank icon, handed to Glide.
     */
    @DatabaseField
    private String iconId = "";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconId() {
        return iconId;
    }
}
