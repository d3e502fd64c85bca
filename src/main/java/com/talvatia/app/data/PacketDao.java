/*
 * Lists Packet rows newest first by createTime, in three views: all rows, rows whose status is 0,
 * and rows with any other status. Every method logs an SQLException via SystemUtils and returns
 * null in that case, so callers must check for null.
 */
package com.talvatia.app.data;

import android.content.Context;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Packet;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class PacketDao extends BaseDao<Packet, Integer> {

    public PacketDao(Context context) {
        super(context);
    }

    public PacketDao() {
        super(GoldApp.getInstance());
    }

    @Override
    public Dao<Packet, Integer> getDao() throws SQLException {
        return getHelper().getDao(Packet.class);
    }

    public List<Packet> getPackets() {
        List<Packet> packetList = null;
        try {
            QueryBuilder<Packet, Integer> queryBuilder = getDao().queryBuilder();
            // false sorts descending, which puts the most recent createTime first.
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<Packet> preparedQuery = queryBuilder.prepare();
            packetList = query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
        return packetList;
    }

    public List<Packet> getAvailablePackets() {
        List<Packet> packetList = null;
        try {
            QueryBuilder<Packet, Integer> queryBuilder = getDao().queryBuilder();
            // Status 0 selects the available packets. Under SQL comparison rules, a row with a
            // NULL status matches neither this filter nor the ne filter in getExpiredPackets.
            queryBuilder.where().eq("status", 0);
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<Packet> preparedQuery = queryBuilder.prepare();
            packetList = query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
        return packetList;
    }

    public List<Packet> getExpiredPackets() {
        List<Packet> packetList = null;
        try {
            QueryBuilder<Packet, Integer> queryBuilder = getDao().queryBuilder();
            // Every nonzero status counts here, so statuses 1 and 2 both land in this list, and
            // this method and getAvailablePackets split the non-null rows between them.
            queryBuilder.where().ne("status", 0);
            queryBuilder.orderBy("createTime", false);
            PreparedQuery<Packet> preparedQuery = queryBuilder.prepare();
            packetList = query(preparedQuery);
        } catch (SQLException e) {
            SystemUtils.logException(e);
        }
        return packetList;
    }
}
