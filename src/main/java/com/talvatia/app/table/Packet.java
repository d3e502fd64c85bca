/*
 * OrmLite entity for the packet table, keyed by id. createTime defaults to the moment of
 * construction, in milliseconds since the epoch.
 */
package com.talvatia.app.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A red packet. status 0 is usable; any other status is used or expired.
 */
@DatabaseTable(tableName = "packet")
public class Packet {

    /**
     * Tab titles, one per status page.
     */
    public static final String[] PACKET_STATUS_TITLE = new String[]{"可使用", "已使用/已过期"};

    @DatabaseField(id = true)
    private long id = 0;

    /**
     * Status 0 matches PACKET_STATUS_TITLE[0], and every other status falls under
     * PACKET_STATUS_TITLE[1].
     */
    @DatabaseField
    private int status = 0;

    @DatabaseField
    private long createTime = System.currentTimeMillis();
}
