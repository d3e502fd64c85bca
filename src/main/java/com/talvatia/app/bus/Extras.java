/*
 * Holds shared string constants: argument keys such as URL and TITLE, which DocFrag's arguments
 * use, and the SUCCESS status that MainEvent compares against. It also holds labels, URLs of HTML
 * pages bundled in the app's assets, and keys sharing one prefix.
 */
package com.talvatia.app.bus;

/**
 * desc : 默认数据
 */
public class Extras {

    public static final String SUCCESS = "success";
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    public static final String URL = "url";


    public static final String LABEL_RISK_DISCLOSURE = "风险揭示书";
    public static final String LABEL_RULE_INTRO = "规则介绍";
    public static final String LABEL_RISK_MEASURES = "风险措施";
    public static final String LABEL_INTEREST_METHOD = "计息方式";

    public static final String ASSET_DOC_REG = "file:///android_asset/doc_reg.htm";


    public static final String ASSET_DOC_PINGLE = "file:///android_asset/doc_pingle.htm";


    public static final String ASSET_DOC_RISK = "file:///android_asset/doc_risk.htm";
    public static final String ASSET_DOC_RULE = "file:///android_asset/doc_rule.htm";

    public static final String KEY_REG = "dg_reg";
    public static final String KEY_PINGLE = "dg_pingle";
    public static final String KEY_RISK = "dg_risk";
    public static final String KEY_RULE = "dg_rule";

}
