/*
 * Carries a user's accumulated earnings totals and a lock flag. It has no ORMLite annotations, so
 * it is not mapped to a table here, and its Str getters format the float amounts through
 * FormatUtils.formatMoney.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;

public class ProfitInfo {
	private long id=0;
	private long uid=0;
	private float total=0; //累计+未提取收益
	private float totalInterest=0;
	private boolean locked=false;//是否锁定提取收益
	
	public ProfitInfo() {
		super();
	}

	/**
	 * Sets all five fields, while the no-argument constructor leaves the amounts at 0 and locked
	 * false.
	 */
	public ProfitInfo(long id, long uid, float total, float totalInterest,
			boolean locked) {
		super();
		this.id = id;
		this.uid = uid;
		this.total = total;
		this.totalInterest = totalInterest;
		this.locked = locked;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public float getTotal() {
		return total;
	}
	
	public String getTotalStr(){
		return FormatUtils.formatMoney(total);
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public float getTotalInterest() {
		return totalInterest;
	}

	public String getTotalInterestStr(){
		return FormatUtils.formatMoney(totalInterest);
	}
	
	public void setTotalInterest(float totalInterest) {
		this.totalInterest = totalInterest;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	
	
}
