/*
 * Receives one flag, which is true when the user is logged in.
 */
package com.talvatia.app.interf;

/**
 * A main page told the login state by MainActivity.
 */
public interface AuthListener {
    void onAuthResult(boolean loggedIn);
}
