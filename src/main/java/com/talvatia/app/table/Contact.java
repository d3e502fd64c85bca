/*
 * An immutable value built by ContactUtils.createContacts. All four values are set in the
 * constructor and there are no setters.
 */
package com.talvatia.app.table;

/**
 * A customer-service contact row: what it is, the value shown and copied, and its icon.
 */
public class Contact {

    private int id;

    private String name;

    private String content;

    private int resid;

    public Contact(int id, String name, String content, int resid) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.resid = resid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getResid() {
        return resid;
    }
}
