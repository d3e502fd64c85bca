package com.talvatia.app.table;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Has the same columns as Product but is stored in its own table, tprod, so its rows are separate
 * from Product rows.
 */
@DatabaseTable(tableName = "tprod")
public class TProd extends Product {
    public TProd() {
    }

    public TProd(long id, float price, int category, int subCategory, int unit, int status, String code, long beginTime, long endTime, long createTime, String name, String description, String imageUrl, int sort, String detailUrl, int minAmount, int maxAmount, boolean investMode, int period, int project, int priority, int level, int rank, long updateTime, boolean hot, boolean recommend) {
        // Forwards every argument unchanged and in the same order.
        super(id,price,category,subCategory,unit,status,code,beginTime,endTime,createTime,name,description,imageUrl,sort,detailUrl,minAmount,maxAmount,investMode,period,project,priority,level,rank,updateTime,hot,recommend);
    }
}
