/*
 * OrmLite entity for the trade table, keyed by id. fee, desc and direction have setters; created
 * only has its default and is read back either as a day string or as a month heading.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A transaction record. type holds a TradeUtils code; direction true means money coming in.
 */
@DatabaseTable(tableName = "trade")
public class Trade {

    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private int type = 0;

    @DatabaseField
    private float fee = 0;

    @DatabaseField
    private String desc = "";

    @DatabaseField
    private boolean direction = false;

    /**
     * Defaults to construction time. Records from the same month give the same
     * getCreatedForRecordTitle, so a list can group them under one heading.
     */
    @DatabaseField
    private Date created = new Date();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    /**
     * true means money in and false means money out, so a new Trade counts as outgoing until
     * setDirection(true).
     */
    public boolean getDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    /**
     * The day of the record, e.g. "2016-03-08".
     */
    public String getCreatedForRecord() {
        return FormatUtils.formatDate(created);
    }

    /**
     * The month the record is grouped under, e.g. "2016年03月".
     */
    public String getCreatedForRecordTitle() {
        return FormatUtils.formatChineseYearMonth(created);
    }
}
