package com.talvatia.app.config;

import com.talvatia.app.table.Bonus;
import com.talvatia.app.table.Packet;
import com.talvatia.app.table.TProd;

/**
 * App-wide settings.
 */
public class Settings {

    /**
     * Entity tables that DatabaseHelper creates and drops besides its fixed list.
     */
    public static final Class<?>[] entityClasses = new Class<?>[]{
            TProd.class, Bonus.class, Packet.class
    };
}
