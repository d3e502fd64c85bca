/*
 * Extends Product with an extra stype column and maps to the "sprod" table. Its constructors
 * forward the shared fields positionally to the matching Product constructors and differ only in
 * whether they take piece counts, a buyable flag or stype. Product.toSProd uses the buyable
 * variant, and Product(SProd) copies the inherited fields back.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sprod")
public class SProd extends Product {
	
	private Product product;
	
	/**
	 * Neither Product(SProd) nor toSProd carries this value, so a round trip through Product
	 * resets it to 0.
	 */
	@DatabaseField
	private int stype = 0;
	
	public SProd() {
		super();
	}

	/**
	 * Forwards to the Product constructor without buyable, so buyable stays false.
	 */
	public SProd(long id, float sellInterestPerYear, int sellDays,
			int minSell, int sellFee, int buyableFee, String paybackType,
			long dealDate, long dealDoneDate, long toDate,
			String riskStatement, String interestType, String title,
			int sellType, String sellTypeName, int prodDays, int prodMonth,
			boolean useProdDays, int minDays, int consumers, int totalPieces,
			int buyablePieces, int cata, long createTime, boolean first
			,int stype) {
		super(id, sellInterestPerYear, sellDays, minSell, sellFee, buyableFee,
				paybackType, dealDate, dealDoneDate, toDate, riskStatement,
				interestType, title, sellType, sellTypeName, prodDays, prodMonth,
				useProdDays, minDays, consumers, totalPieces, buyablePieces, cata,
				createTime, first);
		this.stype = stype;
	}

	/**
	 * Matches the argument list that Product.toSProd passes; stype stays 0.
	 */
	public SProd(long id, float sellInterestPerYear, int sellDays,
			int minSell, int sellFee, int buyableFee, String paybackType,
			long dealDate, long dealDoneDate, long toDate,
			String riskStatement, String interestType, String title,
			int sellType, String sellTypeName, int prodDays, int prodMonth,
			boolean useProdDays, int minDays, int consumers, int totalPieces,
			int buyablePieces, int cata, long createTime, boolean first
			,boolean buyable) {
		super(id, sellInterestPerYear, sellDays, minSell, sellFee, buyableFee,
				paybackType, dealDate, dealDoneDate, toDate, riskStatement,
				interestType, title, sellType, sellTypeName, prodDays, prodMonth,
				useProdDays, minDays, consumers, totalPieces, buyablePieces, cata,
				createTime, first,buyable);
	}
	
	/**
	 * Omits the piece counts, so totalPieces and buyablePieces stay 0, and buyable stays false.
	 */
	public SProd(long id, float sellInterestPerYear, int sellDays,
			int minSell, int sellFee, int buyableFee, String paybackType,
			long dealDate, long dealDoneDate, long toDate,
			String riskStatement, String interestType, String title,
			int sellType, String sellTypeName, int prodDays, int prodMonth,
			boolean useProdDays, int minDays, int consumers, 
			int cata, long createTime, boolean first
			,int stype) {
		super(id, sellInterestPerYear, sellDays, minSell, sellFee, buyableFee,
				paybackType, dealDate, dealDoneDate, toDate, riskStatement,
				interestType, title, sellType, sellTypeName, prodDays, prodMonth,
				useProdDays, minDays, consumers, cata,
				createTime, first);
		this.stype = stype;
	}
	
	

	public int getStype() {
		return stype;
	}

	public void setStype(int stype) {
		this.stype = stype;
	}

}
