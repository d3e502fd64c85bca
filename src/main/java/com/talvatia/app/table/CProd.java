/*
 * ORMLite entity for the cprod table that reuses everything in Product and adds one persisted code
 * column. Its two field-setting constructors differ only in whether totalPieces and buyablePieces
 * are passed. Each forwards the shared arguments to the matching Product constructor and then
 * stores code.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cprod")
public class CProd extends Product{
    /**
     * Defaults to an empty string, so an instance built with the no-argument constructor has a
     * non-null code.
     */
    @DatabaseField
    private String code = "";

    /**
     * Empty constructor, the form ORMLite uses to create instances before filling in column
     * values.
     */
    public CProd() {
    }

    /**
     * All arguments except code go to Product in the same order, including totalPieces and
     * buyablePieces.
     */
    public CProd(long id, float sellInterestPerYear,
                 int sellDays, int minSell, int sellFee, int buyableFee, String paybackType, long dealDate,
                 long dealDoneDate, long toDate, String riskStatement,
                 String interestType, String title, int sellType, String sellTypeName,
                 int prodDays, int prodMonth, boolean useProdDays, int minDays,
                 int consumers, int totalPieces, int buyablePieces, int cata, long createTime, boolean first, String code) {
        // Argument order must match Product's parameter list exactly; many neighbours are
        // same-typed ints and longs, so a swap would still compile.
        super(id, sellInterestPerYear, sellDays, minSell, sellFee, buyableFee, paybackType, dealDate, dealDoneDate, toDate, riskStatement, interestType, title, sellType,
                sellTypeName, prodDays, prodMonth, useProdDays, minDays, consumers, totalPieces, buyablePieces, cata, createTime, first);

        // Assigned after super returns; code is the only field this class sets itself.
        this.code = code;
    }

    /**
     * This variant has no totalPieces or buyablePieces parameters. The rest go to the matching
     * Product constructor in the same order.
     */
    public CProd(long id, float sellInterestPerYear, int sellDays, int minSell, int sellFee, int buyableFee, String paybackType, long dealDate, long dealDoneDate,
                 long toDate, String riskStatement, String interestType, String title, int sellType, String sellTypeName, int prodDays,
                 int prodMonth, boolean useProdDays, int minDays, int consumers, int cata, long createTime, boolean first, String code) {
        super(id, sellInterestPerYear, sellDays, minSell, sellFee, buyableFee, paybackType, dealDate, dealDoneDate, toDate, riskStatement, interestType, title, sellType,
                sellTypeName, prodDays, prodMonth, useProdDays, minDays, consumers, cata, createTime, first);

        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
