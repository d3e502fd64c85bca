/*
 * Declares one no-argument callback for implementers to react to a timeout.
 */
package com.talvatia.app.interf;

/**
 * A main page told by MainActivity that a request timed out.
 */
public interface TimeoutListener {
    void onTimeout();
}
