/*
 * Holds a single request name, "get_packet".
 */
package com.talvatia.app.util;

public class Actions {
    public static final String PACKET = "get_packet";
}
