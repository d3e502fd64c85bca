/*
 * ORMLite entity for the bonus table, one row per coupon owned by a user. The int constants give
 * the meaning of is_activation, effect_flag and status, and the field defaults match activated,
 * has an expiry and usable. Besides plain accessors, two helpers turn stored values into display
 * text: the expiry date or "-", and a whole-number amount.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "bonus")
public class Bonus {
    public final static int ACTIVED = 1;
    public final static int NONACTIVED = 0;

    public final static int EFFECT_HAS = 1;           // 有有效期
    public final static int EFFECT_NONE = 0;          // 无有效期

    public final static int STATUS_CAN = 0;           // 优惠券状态：可使用
    public final static int STATUS_HISTORY = 1;       // 优惠券状态：过期或已使用
    
    @DatabaseField(id = true)
    private int id = 0;             // 主键
    @DatabaseField
    private int userid = 0;
    @DatabaseField
    private float amount = 0;
    @DatabaseField
    private int is_activation = 1;
    @DatabaseField
    private long create_time = 0;
    @DatabaseField
    private long end_time = 0;
    @DatabaseField
    private String bonus_name = "";
    @DatabaseField
    private String bonus_desc = "";
    @DatabaseField
    private int effect_flag = 1;      // 是否有有效期：1表示有，0表示无有效期

    @DatabaseField
    private int status = 0;         //  0：可使用； 1：过期或已使用
    /**
     * Separate column from create_time. It defaults to the moment the object is constructed, in
     * epoch milliseconds, unless setCreateTime overrides it, while create_time stays 0 until its
     * own setter runs.
     */
    @DatabaseField
    private long createTime = System.currentTimeMillis();

    public void setId(int id) {
        this.id = id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setIs_activation(int is_activation) {
        this.is_activation = is_activation;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public void setBonus_desc(String bonus_desc) {
        this.bonus_desc = bonus_desc;
    }

    public void setEffect_flag(int effect_flag) {
        this.effect_flag = effect_flag;
    }

    public int getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public float getAmount() {
        return amount;
    }

    public int getIs_activation() {
        return is_activation;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public String getBonus_desc() {
        return bonus_desc;
    }

    public int getEffect_flag() {
        return effect_flag;
    }

    /**
     * An end_time of 0 means no expiry is recorded and yields "-"; any other value is read as
     * epoch milliseconds.
     */
    public String getEndTimeStr() {
        if (end_time == 0)
            return "-";
        return FormatUtils.formatDate(new Date(end_time));
    }

    /**
     * Math.round on a float rounds half up to an int, so 9.5 shows as "10" and 9.4 as "9"; the
     * text never carries decimals.
     */
    public String getAmountStr() {
        return String.valueOf(Math.round(amount));
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
