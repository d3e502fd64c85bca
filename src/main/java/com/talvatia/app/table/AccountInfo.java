/*
 * ORMLite entity for the accountinfo table, holding one user's asset figures, real-name identity
 * and account flags, keyed by id. Every field is a persisted column with a non-null default, so a
 * freshly built instance reads as an empty, uncertified, non-investor account. Two pairs of
 * accessors share state: isAuthed/setIsAuthed read and write the same certed column as
 * isCerted/setCerted, and isNewcomer is derived from investor rather than stored.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/*
 * 用户财产（资产）信息
 */
@DatabaseTable(tableName = "accountinfo")
public class AccountInfo {
    /**
     * The primary key is supplied by the caller, not generated, and stays 0 until setId is called.
     */
    @DatabaseField(id = true)
    private long id = 0;
    @DatabaseField
    private double total = 0;               // 总资产
    @DatabaseField
    private double usableBalance = 0;       // 可用余额
    @DatabaseField
    private double totalInvest = 0;         // 在投总额
    /**
     * frozenFund and totalInterest are float while the other amounts are double, so these two keep
     * only about seven significant digits.
     */
    @DatabaseField
    private float frozenFund = 0;           // 冻结资金
    @DatabaseField
    private float totalInterest = 0;        // 利息收入
    @DatabaseField
    private String realName = "";           // 姓名
    @DatabaseField
    private String idCard = "";             // 身份证号码
    @DatabaseField
    private boolean certed = false;         // 是否绑卡实名认证
    @DatabaseField
    private boolean investor = false;       // 是否老投资人
    @DatabaseField
    private boolean canUnbind = false;      // 是否可以解绑银行卡

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(double usableBalance) {
        this.usableBalance = usableBalance;
    }

    public double getTotalInvest() {
        return totalInvest;
    }

    public void setTotalInvest(double totalInvest) {
        this.totalInvest = totalInvest;
    }

    public float getFrozenFund() {
        return frozenFund;
    }

    public void setFrozenFund(float frozenFund) {
        this.frozenFund = frozenFund;
    }

    public float getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(float totalInterest) {
        this.totalInterest = totalInterest;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Alias over certed: a write through setIsAuthed is seen by isCerted, and the reverse.
     */
    public boolean isAuthed() {    // 与 isCerted 相同
        return certed;
    }

    public void setIsAuthed(boolean certed) {    // 与 setCerted 相同
        this.certed = certed;
    }

    public boolean isCerted() {
        return certed;
    }

    public void setCerted(boolean certed) {
        this.certed = certed;
    }

    public boolean isInvestor() {
        return investor;
    }

    public void setInvestor(boolean investor) {
        this.investor = investor;
    }

    /**
     * Has no column of its own and is always the negation of investor, so setting investor to true
     * makes this false.
     */
    public boolean isNewcomer() {   // 判断是否未投资用户
        return !isInvestor();
    }

    public boolean isCanUnbind() {
        return canUnbind;
    }

    public void setCanUnbind(boolean canUnbind) {
        this.canUnbind = canUnbind;
    }
}
