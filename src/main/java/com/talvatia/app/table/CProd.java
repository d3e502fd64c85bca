package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A Product subclass stored in its own table. It adds only the code column.
 */
@DatabaseTable(tableName = "cprod")
public class CProd extends Product{
    @DatabaseField
    private String code = "";

    /**
     * The no-arg constructor that ORMLite uses to build rows read from the table.
     */
    public CProd() {
    }

    /**
     * All arguments except code go to Product in the same order, including interestDays and level.
     */
    public CProd(long id, float rate,
                 int type, int status, int cata, int kind, String name, long startTime,
                 long endTime, long saleTime, String subtitle,
                 String description, String imageUrl, int count, String unit,
                 int minAmount, int maxAmount, boolean flag, int sortOrder,
                 int progress, int dayCount, int interestDays, int level, long timestamp, boolean enabled, String code) {
        super(id, rate, type, status, cata, kind, name, startTime, endTime, saleTime, subtitle, description, imageUrl, count,
                unit, minAmount, maxAmount, flag, sortOrder, progress, dayCount, interestDays, level, timestamp, enabled);

        this.code = code;
    }

    /**
     * This variant has no interestDays or level parameters. The rest go to the matching Product
     * constructor in the same order.
     */
    public CProd(long id, float rate, int type, int status, int cata, int kind, String name, long startTime, long endTime,
                 long saleTime, String subtitle, String description, String imageUrl, int count, String unit, int minAmount,
                 int maxAmount, boolean flag, int sortOrder, int progress, int dayCount, long timestamp, boolean enabled, String code) {
        super(id, rate, type, status, cata, kind, name, startTime, endTime, saleTime, subtitle, description, imageUrl, count,
                unit, minAmount, maxAmount, flag, sortOrder, progress, dayCount, timestamp, enabled);

        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
