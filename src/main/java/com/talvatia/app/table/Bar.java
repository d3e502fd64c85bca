/*
 * OrmLite entity for the bar table, keyed by id, holding an image source and a target url. All
 * values start as 0 or empty strings and have getters only.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A home banner: an image and the page it opens. An empty url makes it not clickable.
 */
@DatabaseTable(tableName = "bar")
public class Bar {

    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private String img = "";

    @DatabaseField
    private String url = "";

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
