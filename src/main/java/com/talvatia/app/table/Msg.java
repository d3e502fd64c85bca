/*
 * OrmLite entity for the msg table, keyed by id. Title, content, the read flag and the system flag
 * can be changed through setters, while cata, sellType and created have no setters here.
 * getCreatedStr turns the stored Date into display text through FormatUtils.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.FormatUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A message-center item: a personal message, or a platform notice when isSys is true.
 */
@DatabaseTable(tableName = "msg")
public class Msg {

    @DatabaseField(id = true)
    private long id = 0;

    @DatabaseField
    private String title = "";

    /**
     * HTML, shown in a WebView.
     */
    @DatabaseField
    private String content = "";

    /**
     * setRead changes only this object; the stored row changes once the object is saved again.
     */
    @DatabaseField
    private boolean read = false;

    /**
     * Not sent by the server; set by the app from the list the message came in.
     */
    @DatabaseField
    private boolean isSys = false;

    @DatabaseField
    private int cata = 0;

    @DatabaseField
    private int sellType = 0;

    /**
     * Defaults to the moment the object is built, so a Msg that is never filled from storage shows
     * the current date.
     */
    @DatabaseField
    private Date created = new Date();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSys() {
        return isSys;
    }

    public void setIsSys(boolean isSys) {
        this.isSys = isSys;
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public String getCreatedStr() {
        return FormatUtils.formatDate(created);
    }
}
