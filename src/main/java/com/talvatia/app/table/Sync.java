/*
 * ORMLite entity for the "sync" table: a generated sid key plus id, key and synced columns, each
 * with a plain getter and setter. The integer constants 0 to 12 name kinds. The time constants
 * give spans in milliseconds, and TIMES holds one span per index.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sync")
public class Sync {
    public static final int PRODUCT = 0;
    public static final int ACCOUNTINFO = 1;
    public static final int HOME_PRODUCT = 2;
    public static final int BANK = 3;
    public static final int BANKCARD = 4;
    public static final int PRODUCT_DETAIL = 5;
    public static final int MSG = 6;
    public static final int SYSMSG = 7;
    public static final int TRADE = 8;
    public static final int MYPROD = 9;
    public static final int BAR = 10;
    public static final int PROFIT = 11;
    public static final int TOUR = 12;
    /**
     * 1000 ms × 60 × 60 × 24 = 86,400,000 ms, one day; the product is computed in int, where it
     * fits, and then widened to long.
     */
    public static final long TIME_DAY = 1000 * 60 * 60 * 24;
    public static final long TIME_MIN = 1000*60;
    /**
     * Three minutes, 180,000 ms, kept as int unlike the other spans.
     */
    public static final int TIME_SHORT = 1000*60*3;
    /**
     * Eleven entries, each TIME_MIN (60,000 ms), so valid indices are 0 to 10.
     */
    public static final long[] TIMES = new long[]{
        TIME_MIN, TIME_MIN, TIME_MIN, TIME_MIN,
        TIME_MIN, TIME_MIN, TIME_MIN, TIME_MIN,
        TIME_MIN, TIME_MIN, TIME_MIN
    };

    /**
     * ORMLite fills this primary key on insert; id below is a separate ordinary column.
     */
    @DatabaseField(generatedId = true)
    private int sid;
    @DatabaseField
    private int id;
    @DatabaseField
    private String key;
    @DatabaseField
    private long synced;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getSynced() {
        return this.synced;
    }

    public void setSynced(long synced) {
        this.synced = synced;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
