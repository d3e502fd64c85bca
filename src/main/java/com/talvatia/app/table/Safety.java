/*
 * An immutable pair of a display label and a drawable resource id, both fixed at construction.
 */
package com.talvatia.app.table;

/**
 * A security-feature row: a label and its icon.
 */
public class Safety {

    private String name;

    private int resid;

    public Safety(String name, int resid) {
        this.name = name;
        this.resid = resid;
    }

    public String getName() {
        return name;
    }

    public int getResid() {
        return resid;
    }
}
