/*
 * An immutable menu entry made of an id, a label and an icon resource id. It is built either from
 * the ActionUtils tables or from explicit values.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.ActionUtils;

/**
 * A menu row: an id, a label and an icon.
 */
public class Action {

    private int id;

    private String name;

    private int resid;

    /**
     * Label and icon are taken from ActionUtils.LABELS and ICONS at index id.
     */
    public Action(int id) {
        // id must be a valid index into both arrays. Action(2) takes LABELS[2] and ICONS[2], and
        // an id past either end throws ArrayIndexOutOfBoundsException.
        this(id, ActionUtils.LABELS[id], ActionUtils.ICONS[id]);
    }

    public Action(int id, String name, int resid) {
        this.id = id;
        this.name = name;
        this.resid = resid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResid() {
        return resid;
    }
}
