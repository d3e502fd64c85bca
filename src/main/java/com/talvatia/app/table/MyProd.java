/*
 * ORMLite entity for the myprod table holding one user's holding in a product, with dates stored
 * as epoch milliseconds. The date getters wrap those longs into new Date objects, while the
 * setters take raw longs. Three display getters compute accrued interest, principal plus interest
 * and the elapsed day count from fee, sellInterestPerYear and qxrDate against the current clock,
 * each rounding a partial day up to a whole one. Redeemability comes in two forms: canRedeem()
 * derives it from prodType and statusInt, while isCanRedeem and enoughTime return the stored
 * canRedeem column.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "myprod")
public class MyProd {
    /**
     * 86400000 is exact in float, so dividing a millisecond difference by DAY gives the days as a
     * float.
     */
    public static final float DAY = (1000f * 60f * 60f * 24f);// 一天的毫秒数 86400000
    @DatabaseField(id = true)
    private long id = 0;            // 主键
    @DatabaseField
    private long frozenDate = 0;    // 冻结日期
    @DatabaseField
    private float totalFee = 0;     // 投资金额
    @DatabaseField
    private long dealDoneDate = 0;
    @DatabaseField
    private float fee = 0;          // 投资本金
    @DatabaseField
    private long dealDate = 0;
    @DatabaseField
    private String title;
    @DatabaseField
    private int prodType = 0;
    @DatabaseField
    private int statusInt = 0;      // 投资状态
    @DatabaseField
    private long productId = 0;

    @DatabaseField
    private float sellInterestPerYear = 0;
    @DatabaseField
    private String btnTitle;
    /**
     * Defaults to construction time, so a fresh instance reports about one day elapsed: a few
     * milliseconds divided by DAY is ceiled to 1.
     */
    @DatabaseField
    private Date qxrDate = new Date();
    @DatabaseField
    private long qxDate = 0;

    @DatabaseField
    private boolean canRedeem;

    public MyProd() {
    }

    public MyProd(long id, long frozenDate, float totalFee,
                  long dealDoneDate, float fee, long dealDate, String title,
                  int prodType, int statusInt, long productId) {
        super();
        this.id = id;
        this.frozenDate = frozenDate;
        this.totalFee = totalFee;
        this.dealDoneDate = dealDoneDate;
        this.fee = fee;
        this.dealDate = dealDate;
        this.title = title;
        this.prodType = prodType;
        this.statusInt = statusInt;
        this.productId = productId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A stored 0 becomes the epoch start rather than null.
     */
    public Date getFrozenDate() {
        return new Date(frozenDate);
    }

    public void setFrozenDate(long frozenDate) {
        this.frozenDate = frozenDate;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public Date getDealDoneDate() {
        return new Date(dealDoneDate);
    }

    public void setDealDoneDate(long dealDoneDate) {
        this.dealDoneDate = dealDoneDate;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public Date getDealDate() {
        return new Date(dealDate);
    }

    public void setDealDate(long dealDate) {
        this.dealDate = dealDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProdType() {
        return prodType;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }

    /**
     * Does not read the stored canRedeem field and is true only when prodType is 1 and statusInt
     * is 0.
     */
    public boolean canRedeem() {
        return isPinLe() && statusInt == 0;
    }

    public boolean enoughTime() {
        return canRedeem;
    }

    public float getSellInterestPerYear() {
        return sellInterestPerYear;
    }

    public void setSellInterestPerYear(float sellInterestPerYear) {
        this.sellInterestPerYear = sellInterestPerYear;
    }

    public boolean isPinLe() {
        return prodType == 1;
    }

    public String getIncome() {
        // Interest = fee × (sellInterestPerYear / 365) × days, where days is the ceiling of the
        // time elapsed since qxrDate. Fee 1000, rate 0.073 and 1.5 days elapsed give 1000 × 0.0002
        // × 2 = 0.4.
        return FormatUtils.formatMoney((float) (fee * (sellInterestPerYear / 365f) * Math.ceil((System.currentTimeMillis() - qxrDate
                .getTime()) / DAY)));
    }

    public String getAllFee() {
        // Repeats the interest formula and adds fee. It reads the clock separately, so calls made
        // on either side of a day boundary can disagree with getIncome.
        return FormatUtils.formatMoney((float) (fee + fee * (sellInterestPerYear / 365f) * Math.ceil((System.currentTimeMillis() - qxrDate
                .getTime()) / DAY)));
    }

    public String getDayStr() {
        // The ceiling is taken before the int cast, so 1.5 days shows as "2天".
        return (int) Math.ceil((System.currentTimeMillis() - qxrDate.getTime()) / DAY) + "天";
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public long getQxDate() {
        return qxDate;
    }

    public void setQxDate(long qxDate) {
        this.qxDate = qxDate;
    }

    public boolean isCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    public Date getQxrDate() {
        return qxrDate;
    }

    public void setQxrDate(Date qxrDate) {
        this.qxrDate = qxrDate;
    }
}
