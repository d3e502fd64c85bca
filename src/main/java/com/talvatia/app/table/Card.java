/*
 * OrmLite entity for the card table, keyed by id, with read-only getters. Every string starts
 * empty, so a card that is never filled reads as blank rather than null.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bank card bound by the user. The id comes from the server.
 */
@DatabaseTable(tableName = "card")
public class Card {

    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private String name = "";           // 持卡人

    @DatabaseField
    private String bankName = "";

    /**
     * The number is stored as a string, so leading zeros and long digit runs are kept exactly.
     */
    @DatabaseField
    private String bankNumber = "";

    /**
     * bankImg and bankImgId are separate columns with separate getters.
     */
    @DatabaseField
    private String bankImg = "";

    /**
     * Image source of the bank icon, handed to Glide.
     */
    @DatabaseField
    private String bankImgId = "";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBankImgId() {
        return bankImgId;
    }
}
