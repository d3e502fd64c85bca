/*
 * ORMLite entity for the invest table describing one investment listing: amounts raised, limits,
 * dates, yield and display flags. Both constructors fill almost every field with random values, so
 * any instance created through them is sample data until setters overwrite it. They differ only in
 * the first leaving id at 0 and the second setting it, plus a slightly different draw for
 * collected. The three Str date getters render the stored dates in a Chinese year-month-day
 * pattern for display.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

@DatabaseTable(tableName = "invest")
public class Invest {
    @DatabaseField
    private String name = "";                       // 名称
    @DatabaseField
    private int type = 2;                           // 封闭和开放   1封闭  2开发
    @DatabaseField
    private boolean newcomer = false;               // 是否是新手
    @DatabaseField
    private int cata = 0;                           // 分类：货基0，票据1，银团贷2
    @DatabaseField
    private int amount = 0;                         // 总额
    @DatabaseField
    private int collected = 0;                      // 已募集
    @DatabaseField
    private int remain = 0;                               // 剩余
    @DatabaseField
    private int joined = 0;                               // 已经投资
    @DatabaseField
    private int max = 5000;                         // 每笔
    @DatabaseField
    private int min = 100;                         // 起投
    @DatabaseField
    private Date beginDate = new Date();                 // 开始
    @DatabaseField
    private int duration = 10;                          // 封闭期
    @DatabaseField
    private Date endDate = new Date();                    // 到期
    @DatabaseField
    private Date offDate = new Date();
    @DatabaseField
    private int incomeType = 0;            // 从哪个时间计算收益率   1签约就算  0打款后算 2打款的第二天算

    @DatabaseField
    private int income = 11;            // 收益率
    @DatabaseField
    private String des = "";            // 自定义标题
    @DatabaseField
    private int isfloat = 0;            // 是否是变动       1:上 0:持平；  -1:下

    /**
     * The primary key is assigned by the caller rather than generated; the no-argument constructor
     * leaves it 0.
     */
    @DatabaseField(id = true)
    private long id;

    // 测试
    public Invest() {
        name = "201501C324-2号";
        // Produces names such as "201501C57-3号": the first number is 1 to 1000 and the suffix 1 to
        // 9.
        name = "201501C" + (new Random().nextInt(1000) + 1) + "-" + (new Random().nextInt(9) + 1) + "号";

        // The range is 2..100000, so amount / 2 below is never 0.
        amount = new Random().nextInt(99999) + 2;
        // r = nextInt(amount / 2 + 1) + 1 lies in 1..amount/2+1, and (amount - r) % (amount / 2) +
        // 1 lies in 1..amount/2. For amount 10 and r 3 the result is 7 % 5 + 1 = 3, so remain
        // below is 7.
        collected = (amount - (new Random().nextInt(amount / 2 + 1) + 1)) % (amount / 2) + 1;
        joined = new Random().nextInt(200) + 1;
        Date date = new Date();
        // The 7-day offset, 604800000 ms, fits in int, so this int product does not overflow.
        beginDate = new Date(date.getTime() + 1000 * 60 * 60 * 24 * 7);
        duration = 100;
        // The 1000L literals force long arithmetic, needed because 100 days is 8640000000 ms,
        // beyond the int range; endDate lands 107 days from now, which is beginDate plus duration.
        endDate = new Date(date.getTime() + 1000L * 60 * 60 * 24 * 7 + 1000L * 60 * 60 * 24 * 100);
        // offDate and beginDate now refer to the same Date object.
        offDate = beginDate;
        // Yields 1 to 20: a draw of 40 gives 40 % 20 + 1 = 1, and a draw of 39 gives 20.
        income = (new Random().nextInt(100) + 1) % 20 + 1;
        cata = new Random().nextInt(3);
        type = new Random().nextInt(3);
        incomeType = new Random().nextInt(2);
        des = "" + new Random().nextInt(100);
        // Computed after collected, so amount equals collected plus remain.
        remain = amount - collected;
        // Maps nextInt(3) onto -1, 0 or 1 to match the isfloat encoding.
        isfloat = new Random().nextInt(3) - 1;
    }

    // 测试
    public Invest(long id) {
        this.id = id;
        name = "201501C324-2号";
        name = "201501C" + (new Random().nextInt(1000) + 1) + "-" + (new Random().nextInt(9) + 1) + "号";

        amount = new Random().nextInt(99999) + 2;
        // The result has the same 1..amount/2 range as the other constructor, though here r is
        // drawn from 1..amount/2. amount is at least 2 here too, so nextInt never receives 0.
        collected = (amount - (new Random().nextInt(amount / 2) + 1)) % (amount / 2) + 1;
        joined = new Random().nextInt(200) + 1;
        Date date = new Date();
        beginDate = new Date(date.getTime() + 1000 * 60 * 60 * 24 * 7);
        duration = 100;
        endDate = new Date(date.getTime() + 1000L * 60 * 60 * 24 * 7 + 1000L * 60 * 60 * 24 * 100);
        offDate = beginDate;
        income = (new Random().nextInt(100) + 1) % 20 + 1;
        cata = new Random().nextInt(3);
        type = new Random().nextInt(3);
        incomeType = new Random().nextInt(2);
        des = "" + new Random().nextInt(100);
        remain = amount - collected;
        isfloat = new Random().nextInt(3) - 1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNewcomer() {
        return newcomer;
    }

    public void setNewcomer(boolean newcomer) {
        this.newcomer = newcomer;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public String getBeginDateStr() {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads. The pattern gives a four-digit year, then a two-digit month and day, each
        // followed by its Chinese unit character.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(beginDate);
    }

    public String getEndDateStr() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(endDate);
    }

    public String getOffDateStr() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(offDate);
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getOffDate() {
        return offDate;
    }

    public void setOffDate(Date offDate) {
        this.offDate = offDate;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getCata() {
        return cata;
    }

    public void setCata(int cata) {
        this.cata = cata;
    }

    public int getIsfloat() {
        return isfloat;
    }

    public void setIsfloat(int isfloat) {
        this.isfloat = isfloat;
    }
}
