/*
 * Declares one callback that takes a tab int.
 */
package com.talvatia.app.interf;

public interface TabClickListener {
    void onTabClick(int tab);
}
