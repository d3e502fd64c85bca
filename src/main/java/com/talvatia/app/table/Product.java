/*
 * Represents one sellable financial product as an ORMLite row in the "product" table and derives
 * display text from its raw fields. Stored values are mostly ints, floats, strings and
 * epoch-millisecond longs, and the formatting and UI helpers only read them. sellType steers most
 * derived values: when it is 1 (isPingle), period text and sold percentage come from minDays and
 * the piece counts, and otherwise from prodDays or prodMonth and the fee amounts. Conversion goes
 * both ways with SProd: one constructor copies an SProd, while toSProd and toTProd pass the fields
 * out through positional constructors, so argument order must match.
 */
package com.talvatia.app.table;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.talvatia.app.GoldApp;
import com.talvatia.app.R;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.TimeUtils;
import com.talvatia.app.util.TypeUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.DecimalFormat;
import java.util.Date;

@DatabaseTable(tableName = "product")
public class Product {

    /**
     * Primary key supplied by the caller or copied from an SProd; the database does not generate
     * it.
     */
    @DatabaseField(id = true)
    private long id = 0;

    /**
     * The percentage helpers read this as a fraction and multiply it by 100.
     */
    @DatabaseField
    private float sellInterestPerYear = 0;

    @DatabaseField
    private int sellDays = 0; //天标长度

    @DatabaseField
    private int minSell = 0;

    @DatabaseField
    private int sellFee = 0; //理财金额

    /**
     * Remaining amount; getPctSell, getSoldFee and isSoldOut compare it with sellFee when sellType
     * is not 1.
     */
    @DatabaseField
    private int buyableFee = 0;

    @DatabaseField
    private String paybackType = "";

    /**
     * Epoch milliseconds; 0 means unset, and the date-string helpers show "-" for it.
     */
    @DatabaseField
    private long dealDate = 0;

    @DatabaseField
    private long dealDoneDate = 0;

    /**
     * Epoch-millisecond cutoff compared with the current time by isSoldOut and getProdStatus;
     * getToDateStr hides it for sellType 1.
     */
    @DatabaseField
    private long toDate = 0;

    /**
     * No constructor sets this, so it stays 0 unless setPubDate is called, and getProdStatus then
     * never returns 1.
     */
    @DatabaseField
    private long pubDate = 0;

    @DatabaseField
    private String riskStatement = "";

    @DatabaseField
    private String interestType = "";

    @DatabaseField
    private String title = "";

    /**
     * isPingle checks for 1 and isWenying for 0; getColorTitle also uses it modulo 3 as an array
     * index.
     */
    @DatabaseField
    private int sellType = 0;

    /**
     * Defaults to the first entry of TypeUtils.SELL_TYPE_NAMES, the same entry getColorTitle picks
     * for the default sellType of 0.
     */
    @DatabaseField
    private String sellTypeName = TypeUtils.SELL_TYPE_NAMES[0];

    @DatabaseField //理财周期 天
    private int prodDays = 1;

    @DatabaseField //理财周期 月
    private int prodMonth = 1;

    /**
     * Chooses between prodDays and prodMonth in getPeriodStr, getPeriodSs and getPeriodNum.
     */
    @DatabaseField
    private boolean useProdDays = false;

    /**
     * Period in days, used instead of prodDays or prodMonth when sellType is 1.
     */
    @DatabaseField
    private int minDays = 0;

    @DatabaseField
    private int consumers = 0;

    @DatabaseField
    private int totalPieces = 0;

    /**
     * Pieces still for sale; together with totalPieces it drives getPctSell and isSoldOut when
     * sellType is 1.
     */
    @DatabaseField
    private int buyablePieces = 0;

    @DatabaseField
    private int cata = 1;

    /**
     * Set at construction time unless a constructor or setter overrides it.
     */
    @DatabaseField
    private long createTime = System.currentTimeMillis();

    @DatabaseField
    private boolean first = false;

    /**
     * Stays false with the constructors that lack a buyable argument, and isSoldOut then reports
     * true.
     */
    @DatabaseField
    private boolean buyable = false;

    @DatabaseField
    private int order=0;

	/**
	 * Leaves every field at its declared default so ORMLite can fill it from a row.
	 */
	public Product() {
		super();
	}

	/**
	 * Leaves buyable false, and pubDate and order at 0.
	 */
	public Product(long id, float sellInterestPerYear, int sellDays,
			int minSell, int sellFee, int buyableFee, String paybackType,
			long dealDate, long dealDoneDate, long toDate,
			String riskStatement, String interestType, String title,
			int sellType, String sellTypeName, int prodDays, int prodMonth,
			boolean useProdDays, int minDays, int consumers, int totalPieces,
			int buyablePieces, int cata, long createTime, boolean first) {
		super();
		this.id = id;
		this.sellInterestPerYear = sellInterestPerYear;
		this.sellDays = sellDays;
		this.minSell = minSell;
		this.sellFee = sellFee;
		this.buyableFee = buyableFee;
		this.paybackType = paybackType;
		this.dealDate = dealDate;
		this.dealDoneDate = dealDoneDate;
		this.toDate = toDate;
		this.riskStatement = riskStatement;
		this.interestType = interestType;
		this.title = title;
		this.sellType = sellType;
		this.sellTypeName = sellTypeName;
		this.prodDays = prodDays;
		this.prodMonth = prodMonth;
		this.useProdDays = useProdDays;
		this.minDays = minDays;
		this.consumers = consumers;
		this.totalPieces = totalPieces;
		this.buyablePieces = buyablePieces;
		this.cata = cata;
		this.createTime = createTime;
		this.first = first;
	}

    public Product(long id, float sellInterestPerYear, int sellDays,
                   int minSell, int sellFee, int buyableFee, String paybackType,
                   long dealDate, long dealDoneDate, long toDate,
                   String riskStatement, String interestType, String title,
                   int sellType, String sellTypeName, int prodDays, int prodMonth,
                   boolean useProdDays, int minDays, int consumers, int totalPieces,
                   int buyablePieces, int cata, long createTime, boolean first, boolean buyable) {
        super();
        this.id = id;
        this.sellInterestPerYear = sellInterestPerYear;
        this.sellDays = sellDays;
        this.minSell = minSell;
        this.sellFee = sellFee;
        this.buyableFee = buyableFee;
        this.paybackType = paybackType;
        this.dealDate = dealDate;
        this.dealDoneDate = dealDoneDate;
        this.toDate = toDate;
        this.riskStatement = riskStatement;
        this.interestType = interestType;
        this.title = title;
        this.sellType = sellType;
        this.sellTypeName = sellTypeName;
        this.prodDays = prodDays;
        this.prodMonth = prodMonth;
        this.useProdDays = useProdDays;
        this.minDays = minDays;
        this.consumers = consumers;
        this.totalPieces = totalPieces;
        this.buyablePieces = buyablePieces;
        this.cata = cata;
        this.createTime = createTime;
        this.first = first;
        this.buyable = buyable;
    }

	/**
	 * totalPieces and buyablePieces stay 0, so for sellType 1 getPctSell takes its equality branch
	 * and returns 0.
	 */
	public Product(long id, float sellInterestPerYear, int sellDays,
			int minSell, int sellFee, int buyableFee, String paybackType,
			long dealDate, long dealDoneDate, long toDate,
			String riskStatement, String interestType, String title,
			int sellType, String sellTypeName, int prodDays, int prodMonth,
			boolean useProdDays, int minDays, int consumers, int cata,
			long createTime, boolean first) {
		super();
		this.id = id;
		this.sellInterestPerYear = sellInterestPerYear;
		this.sellDays = sellDays;
		this.minSell = minSell;
		this.sellFee = sellFee;
		this.buyableFee = buyableFee;
		this.paybackType = paybackType;
		this.dealDate = dealDate;
		this.dealDoneDate = dealDoneDate;
		this.toDate = toDate;
		this.riskStatement = riskStatement;
		this.interestType = interestType;
		this.title = title;
		this.sellType = sellType;
		this.sellTypeName = sellTypeName;
		this.prodDays = prodDays;
		this.prodMonth = prodMonth;
		this.useProdDays = useProdDays;
		this.minDays = minDays;
		this.consumers = consumers;
		this.cata = cata;
		this.createTime = createTime;
		this.first = first;
	}

	/**
	 * A null source is replaced by a fresh SProd, so the result then carries that object's
	 * defaults; first, pubDate and order are not copied.
	 */
	public Product(SProd prod) {
		super();
		if (prod == null) prod = new SProd();
		this.id = prod.getId();
		this.sellInterestPerYear = prod.getSellInterestPerYear();
		this.sellDays = prod.getSellDays();
		this.minSell = prod.getMinSell();
		this.sellFee = prod.getSellFee();
		this.buyableFee = prod.getBuyableFee();
		this.paybackType = prod.getPaybackType();
		// The Date getters are turned back into epoch milliseconds for storage.
		this.dealDate = prod.getDealDate().getTime();
		this.dealDoneDate = prod.getDealDoneDate().getTime();
		this.toDate = prod.getToDate();
		this.riskStatement = prod.getRiskStatement();
		this.interestType = prod.getInterestType();
		this.title = prod.getTitle();
		this.sellType = prod.getSellType();
		this.sellTypeName = prod.getSellTypeName();
		this.prodDays = prod.getProdDays();
		this.prodMonth = prod.getProdMonth();
		this.useProdDays = prod.isUseProdDays();
		this.minDays = prod.getMinDays();
		this.consumers = prod.getConsumers();
		this.cata = prod.getCata();
		this.createTime = prod.getCreateTime();
		this.totalPieces = prod.getTotalPieces();
		this.buyablePieces = prod.getBuyablePieces();
		this.setBuyable(prod.isBuyable());
	}
	
	/**
	 * Arguments are positional and must follow the SProd constructor order; stype, pubDate and
	 * order are not passed, so the copy has them at their defaults.
	 */
	public SProd toSProd(){
		return new SProd(id,sellInterestPerYear,sellDays,
				minSell,sellFee,buyableFee,paybackType,
				dealDate,dealDoneDate,toDate,
				riskStatement,interestType,title,
				sellType,sellTypeName,prodDays,prodMonth,
				useProdDays,minDays,consumers,
				totalPieces,buyablePieces,cata,
				createTime,first,buyable);
	}
	
	/**
	 * Passes the same argument list as toSProd, in the same order.
	 */
	public TProd toTProd(){
		return new TProd(id,sellInterestPerYear,sellDays,
				minSell,sellFee,buyableFee,paybackType,
				dealDate,dealDoneDate,toDate,
				riskStatement,interestType,title,
				sellType,sellTypeName,prodDays,prodMonth,
				useProdDays,minDays,consumers,
				totalPieces,buyablePieces,cata,
				createTime,first,buyable);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public float getSellInterestPerYear() {
		return sellInterestPerYear;
	}
	

	public void setSellInterestPerYear(float sellInterestPerYear) {
		this.sellInterestPerYear = sellInterestPerYear;
	}

    /**
     * The "0.0" pattern keeps one decimal place, e.g. 0.085 gives "8.5%".
     */
    public String getPctIncomeStr(){
        return new DecimalFormat("0.0").format(sellInterestPerYear*100)+"%";
    }

    public float getPctIncome(){
        // Multiplying by 10000 and then dividing by 100 equals multiplying by 100, e.g. 0.085
        // returns 8.5.
        return sellInterestPerYear*10000/100.0f;
    }

	/**
	 * Returns the sold share from 0 to 100, using pieces when sellType is 1 and fee amounts
	 * otherwise.
	 */
	public int getPctSell(){
		int p = 0;
		if (isPingle()) {
			// The exact cases come first, nothing sold giving 0 and nothing left giving 100, so a
			// partial sale shows between 1 and 99 instead of rounding to either end.
			if (this.buyablePieces == this.totalPieces) {
				p = 0;
			}else if(this.buyablePieces == 0){
				p = 100;
			}
			else {
				// Worked example with 1000 pieces: 3 left gives 99.7, floored to 99; 997 left
				// gives 0.3, ceiled to 1; 250 left gives 75.0, rounded to 75.
				float tmp = 100-(this.buyablePieces*100.0f/this.totalPieces);
				if (tmp > 99)
					p = (int) Math.floor(100 - (this.buyablePieces * 100.0f / this.totalPieces));
				else if (tmp < 1)
					p = (int) Math.ceil(100 - (this.buyablePieces * 100.0f / this.totalPieces));
				else
					p = Math.round(100 - (this.buyablePieces * 100.0f / this.totalPieces));
			}

		}else {
			if (this.buyableFee == this.sellFee) {
				p = 0;
			}else if(this.buyableFee == 0){
                p = 100;
            }
            else {
                // Same rounding rules as the pieces branch, applied to buyableFee against sellFee.
                float tmp = 100 - (this.buyableFee * 100.0f / this.sellFee);
                if (tmp > 99)
                    p = (int) Math.floor(100 - (this.buyableFee * 100.0f / this.sellFee));
                else if (tmp < 1)
                    p = (int) Math.ceil(100 - (this.buyableFee * 100.0f / this.sellFee));
                else
                    p = Math.round(100 - (this.buyableFee * 100.0f / this.sellFee));
            }
		}
		return p;
	}

	public int getSellDays() {
		return sellDays;
	}

	public void setSellDays(int sellDays) {
		this.sellDays = sellDays;
	}

	public int getMinSell() {
		return minSell;
	}

	public void setMinSell(int minSell) {
		this.minSell = minSell;
	}

	public int getSellFee() {
		return sellFee;
	}

	public void setSellFee(int sellFee) {
		this.sellFee = sellFee;
	}

	public int getBuyableFee() {
		return buyableFee;
	}
	
	/**
	 * Amount already sold, e.g. sellFee 10000 with buyableFee 2500 gives 7500.
	 */
	public int getSoldFee(){
        return sellFee -buyableFee;
    }

	public void setBuyableFee(int buyableFee) {
		this.buyableFee = buyableFee;
	}

	public String getPaybackType() {
		return paybackType;
	}

	public void setPaybackType(String paybackType) {
		this.paybackType = paybackType;
	}

	/**
	 * Builds a new Date on each call from the stored milliseconds.
	 */
	public Date getDealDate() {
		return new Date(dealDate);
	}

	public void setDealDate(long dealDate) {
		this.dealDate = dealDate;
	}

	public Date getDealDoneDate() {
		return new Date(dealDoneDate);
	}

	public void setDealDoneDate(long dealDoneDate) {
		this.dealDoneDate = dealDoneDate;
	}

	public long getToDate() {
		return toDate;
	}

	public void setToDate(long toDate) {
		this.toDate = toDate;
	}

	public int getProdDays() {
		return prodDays;
	}

	public void setProdDays(int prodDays) {
		this.prodDays = prodDays;
	}

	public int getProdMonth() {
		return prodMonth;
	}

	public void setProdMonth(int prodMonth) {
		this.prodMonth = prodMonth;
	}

	public boolean isUseProdDays() {
		return useProdDays;
	}

	public void setUseProdDays(boolean useProdDays) {
		this.useProdDays = useProdDays;
	}

	public int getMinDays() {
		return minDays;
	}

	public void setMinDays(int minDays) {
		this.minDays = minDays;
	}

	public int getConsumers() {
		return consumers;
	}

	public void setConsumers(int consumers) {
		this.consumers = consumers;
	}

	public String getRiskStatement() {
		return riskStatement;
	}

	public void setRiskStatement(String riskStatement) {
		this.riskStatement = riskStatement;
	}

	public String getInterestType() {
		return interestType;
	}

	public void setInterestType(String interestType) {
		this.interestType = interestType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSellType() {
		return sellType;
	}

	public void setSellType(int sellType) {
		this.sellType = sellType;
	}

	public String getSellTypeName() {
		return sellTypeName;
	}

	public void setSellTypeName(String sellTypeName) {
		this.sellTypeName = sellTypeName;
	}
	
	public String getPeriodStr(){
        String prefix = "";
        if (sellType == 1){
            prefix += "≥";
        }
		// For sellType 1 this shows minDays, e.g. 30 gives "≥30天"; otherwise useProdDays picks
		// prodDays in days or prodMonth in months, e.g. 3 gives "3个月". A zero value shows "-". The
		// "≥" prefix can appear only in the minDays branch, because it is set only when sellType
		// is 1.
		return (!useProdDays && !isPingle()) ? ((prodMonth==0) ? "-" : prefix+prodMonth+"个月") : ( isPingle() ? ((minDays==0) ? "-" : prefix+minDays+"天") : ( (prodDays==0) ? "-" : prefix+prodDays+"天" ) );
	}

    /**
     * Only sellType 1 gets text, e.g. minDays 30 gives "持有30天以上，无固定期限"; other types, and minDays
     * 0, give "-".
     */
    public String getDetailPeriodStr(){
        if (sellType != 1){
            return "-";
        }
        String prefix = "";
        if (sellType == 1){
            prefix += "持有";
        }
        return (minDays==0) ? "-" : (prefix+minDays+"天")+"以上，无固定期限";
    }

    /**
     * Unlike getPeriodStr, this reads prodDays or prodMonth even for sellType 1. For that type it
     * also appends "可赎回" at 60% size.
     */
    public SpannableString getPeriodSs(){
        String prefix = "";
        if (sellType == 1){
            prefix += "≥";
        }
        String str;
        if (useProdDays) {
            // A zero period returns "-" early, so no suffix or span is added.
            if (prodDays==0){
                return new SpannableString("-");
            }else {
                str = prefix+prodDays+"天";
            }
        }
        else {
            if (prodMonth == 0) {
                return new SpannableString("-");
            } else {
                str = prefix+prodMonth + "个月";
            }
        }
        SpannableString result;
        if (sellType==1){
            str+="可赎回";

            result = new SpannableString(str);
            // indexOf("可") finds the appended suffix, because the prefix, digits and unit before
            // it never contain that character.
            result.setSpan(new RelativeSizeSpan(0.6f),str.indexOf("可"),str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            result = new SpannableString(str);
        }
        return result;
    }

    /**
     * Period length in days, used by getDealDoneDateStr; months count as 30 days each, e.g.
     * prodMonth 3 gives 90, and a zero field leaves 0.
     */
    public int getPeriodNum(){
        int num=0;
        if (sellType==1){
            if (minDays != 0) num += minDays;
        }else {
            if (useProdDays) {
                if (prodDays != 0) num += prodDays;
            } else {
                if (prodMonth != 0) {
                    num += prodMonth*30;
                }
            }
        }
        return num;
    }

	/**
	 * A dealDate of 0 is treated as unset and shown as "-".
	 */
	public String getDealDateStr(){
		return (dealDate == 0) ? "-" : FormatUtils.formatDate(getDealDate()); 
	}

    /**
     * Computed from dealDate plus getPeriodNum rather than from the stored dealDoneDate.
     * Sync.TIME_DAY is a long, so 30 days adds 2,592,000,000 ms without int overflow.
     */
    public String getDealDoneDateStr(){
        // one day in milliseconds times the period length in days
        return (dealDate == 0) ? "-" : FormatUtils.formatDate(new Date(dealDate+getPeriodNum()*Sync.TIME_DAY));
    }

    public String getDealDateStrAgree(){
        return (dealDate == 0) ? "-" : FormatUtils.formatChineseDate(getDealDate());
    }

    /**
     * Unlike getDealDoneDateStr, this reads the stored dealDoneDate and checks that field for 0.
     */
    public String getDealDoneDateStrAgree(){
        return (dealDoneDate == 0) ? "-" : FormatUtils.formatChineseDate(getDealDoneDate());
    }
	
	/**
	 * Always "-" for sellType 1, whatever toDate holds.
	 */
	public String getToDateStr(){
		return isPingle() ? "-" : (toDate == 0 ) ? "-" : FormatUtils.formatDateTime(new Date(toDate)); 
	}
	
	public SpannableString getColorTitle(){
		// The modulo keeps the index in 0..2 for non-negative sellType, e.g. 4 picks entry 1.
		String tag = TypeUtils.SELL_TYPE_NAMES[sellType%3]+" ";
		SpannableString ss = new SpannableString( tag+ title);
        // The red span covers the tag and its trailing space, and the black span covers the title
        // to the end.
        ss.setSpan(new ForegroundColorSpan(GoldApp.getInstance().getResources().getColor(R.color.color_red)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(GoldApp.getInstance().getResources().getColor(R.color.color_black)), tag.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

    /**
     * Same two-colour layout as getColorTitle, but with a fixed tag instead of the sell-type name.
     */
    public SpannableString getColorTitleNew(){
        String tag = "新手"+" ";
        SpannableString ss = new SpannableString( tag+ title);
        ss.setSpan(new ForegroundColorSpan(GoldApp.getInstance().getResources().getColor(R.color.color_red)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(GoldApp.getInstance().getResources().getColor(R.color.color_black)), tag.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

	public int getCata() {
		return cata;
	}

	public void setCata(int cata) {
		this.cata = cata;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

    public boolean isPingle(){
        return sellType == 1;
    }

    public boolean isWenying(){
        return sellType==0;
    }

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public int getTotalPieces() {
		return totalPieces;
	}

	public void setTotalPieces(int totalPieces) {
		this.totalPieces = totalPieces;
	}

	public int getBuyablePieces() {
		return buyablePieces;
	}

	public void setBuyablePieces(int buyablePieces) {
		this.buyablePieces = buyablePieces;
	}
	
	/**
	 * A non-buyable product counts as sold out; otherwise sellType 1 checks buyablePieces, and
	 * other types check buyableFee or a toDate already passed.
	 */
	public boolean isSoldOut(){
		return isBuyable() ? (isPingle() ? (buyablePieces==0) : (buyableFee==0 || toDate < System.currentTimeMillis())) : true;
	}
	
	/**
	 * Uses the stored dealDate and dealDoneDate, whereas getDealDoneDateStr derives the end from
	 * getPeriodNum.
	 */
	public int getExpectDuration(){
		return TimeUtils.daysBetween(new Date(dealDate),new Date(dealDoneDate));
	}

	public boolean isBuyable() {
		return buyable;
	}

	public void setBuyable(boolean buyable) {
		this.buyable = buyable;
	}
	
	/**
	 * Appends "%" to the integer from getPctSell, e.g. 75 gives "75%".
	 */
	public String getPctSellNoPot(){
		return getPctSell()+"%";
	}
	
	public long getPubDate() {
		return pubDate;
	}

	public void setPubDate(long pubDate) {
		this.pubDate = pubDate;
	}
	
	/**
	 * The checks run in order: a future pubDate gives 1 even if toDate has passed, then a past
	 * toDate gives 2, then first picks 3 over 4.
	 */
	public int getProdStatus(){
		return pubDate > System.currentTimeMillis() ?
				1 : toDate < System.currentTimeMillis() ?
				2 : first? 3 :4;
	}

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

}
