/*
 * ORMLite entity that stores Product data in its own "tprod" table and adds no fields or behaviour
 * to Product.
 */
package com.talvatia.app.table;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tprod")
public class TProd extends Product {
    /**
     * No-argument constructor, which ORMLite needs in order to create instances when reading rows.
     */
    public TProd() {
    }

    /**
     * Passes all 26 values to the Product constructor in the same order.
     */
    public TProd(long id, float sellInterestPerYear, int sellDays, int minSell, int sellFee, int buyableFee, String paybackType, long dealDate, long dealDoneDate, long toDate, String riskStatement, String interestType, String title, int sellType, String sellTypeName, int prodDays, int prodMonth, boolean useProdDays, int minDays, int consumers, int totalPieces, int buyablePieces, int cata, long createTime, boolean first, boolean buyable) {
        super(id,sellInterestPerYear,sellDays,minSell,sellFee,buyableFee,paybackType,dealDate,dealDoneDate,toDate,riskStatement,interestType,title,sellType,sellTypeName,prodDays,prodMonth,useProdDays,minDays,consumers,totalPieces,buyablePieces,cata,createTime,first,buyable);
    }
}
