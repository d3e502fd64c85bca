/*
 * Holds one reward record as an ORMLite row in the "profit" table, with its timestamps stored as
 * epoch milliseconds. The string helpers turn interest, created and validTo into display text
 * through FormatUtils, and isExpired compares validTo with the current time.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "profit")
public class Profit {

	/**
	 * Primary key supplied by the caller, not generated by the database.
	 */
	@DatabaseField(id = true)
    private long id=0;

	@DatabaseField
	private int bountyId=0;

	@DatabaseField
	private float interest=0;

	@DatabaseField
	private long created=0;

	@DatabaseField
	private String name="";

    @DatabaseField
    private String content = "";

	@DatabaseField
	private long caledTo=0;

	@DatabaseField
	private int userid=0;

	@DatabaseField
	private long validTo=0;

	public void setBountyId(int bountyId) {
		this.bountyId = bountyId;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCaledTo(long caledTo) {
		this.caledTo = caledTo;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setValidTo(long validTo) {
		this.validTo = validTo;
	}

	public int getBountyId() {
		return bountyId;
	}

	public float getInterest() {
		return interest;
	}

	public void setInterest(float interest) {
		this.interest = interest;
	}

    /**
     * Ignores the stored content field and always returns the same fixed text.
     */
    public String getContent() {
        return "来自您的活动奖励";
    }

    public void setContent(String content) {
        this.content = content;
    }

	public long getCreated() {
		return created;
	}

	public String getName() {
		return name;
	}

	public long getCaledTo() {
		return caledTo;
	}

	public int getUserid() {
		return userid;
	}

	public long getValidTo() {
		return validTo;
	}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
	
	/**
	 * A validTo of 0 counts as expired for any current time after the epoch.
	 */
	public boolean isExpired(){
		return new Date().getTime() > validTo;
	}
	
	public String getAmountStr(){
		return FormatUtils.formatMoney(interest);
	}
	
	/**
	 * Returns name, because there is no separate title field.
	 */
	public String getTitle(){
		return name;
	}
	
	public String getBeginTimeStr(){
		return FormatUtils.formatDateTime(new Date(created));
	}
	
	/**
	 * Formatted with formatChineseDate, unlike getBeginTimeStr, which uses formatDateTime.
	 */
	public String getEndTimeStr(){
		// The date comes from validTo, so an unset value of 0 formats as the epoch rather than
		// "-".
		return FormatUtils.formatChineseDate(new Date(validTo));
	}
}
