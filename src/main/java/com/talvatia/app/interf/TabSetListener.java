/*
 * Pairs onTabSet, which receives a tab int, with canSetTab, a yes-or-no query.
 */
package com.talvatia.app.interf;

/**
 * The host of the main tabs.
 */
public interface TabSetListener {
    void onTabSet(int tab);

    boolean canSetTab();
}
