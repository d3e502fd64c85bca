/*
 * Declares one callback, onBackBus, which takes no arguments and carries no data.
 */
package com.talvatia.app.interf;

public interface BackBusListener {
    void onBackBus();
}
