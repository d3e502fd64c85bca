/*
 * Tracks per-entry sync timestamps in the Sync table and decides whether cached data needs a
 * refresh. Rows are keyed either by id alone (isDirty, clear, markDirty) or by id plus key (the
 * isDataDirty, markDataDirty and clearData families). A check reports dirty when no row exists,
 * when the query throws, or when the time since the stored synced value reaches a threshold. While
 * the network is unavailable, a found row counts as clean and a timeout notice is saved. clear and
 * clearData stamp the current time, markDirty and markDataDirty backdate it, and deleteExceptTour
 * and dirtyAll remove rows so later checks find nothing.
 */
package com.talvatia.app.data;

import android.content.Context;
import android.util.Log;

import com.talvatia.app.GoldApp;
import com.talvatia.app.R;
import com.talvatia.app.table.Sync;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class SyncDao extends BaseDao<Sync, Integer> {
	public SyncDao() {
		super(GoldApp.getInstance());
	}

	public SyncDao(Context context) {
		super(context);
	}
	
	@Override
	public Dao<Sync, Integer> getDao() throws SQLException {
		return getHelper().getDao(Sync.class);
	}

	public boolean isDirty(int id) {
		// Starts true so that a missing row or a failed query both tell the caller to refresh.
		boolean dirty = true;

		try {
			Sync currentObj = queryById("id",Integer.toString(id));
			// 如果本地已经有数据
			if (currentObj != null) {
				// Offline, a found row counts as clean whatever its age, so callers keep the
				// cached data; the saved notice carries the timeout message.
				if(SystemUtils.isNetworkUnavailable(GoldApp.getInstance())){
					SystemUtils.saveNotice(mContext.getString(R.string.msg_net_timeout));
					dirty = false;
				}else{
					// The threshold comes from Sync.TIMES via getTime, so rows with different ids
					// can have different lifetimes. Because the test is strictly less-than, an
					// elapsed time equal to the threshold counts as dirty.
					if (System.currentTimeMillis() - currentObj.getSynced() < getTime(Sync.TIMES, id)){
						dirty = false;
					}
				}
				
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}

		return dirty;
	}

        public boolean isTourDirty(int id) {
		boolean dirty = true;

		try {
			Sync currentObj = queryById("id",Integer.toString(id));
			// 如果本地已经有数据
			if (currentObj != null) {
                // Compares against a fixed literal instead of Sync.TIMES and skips the network
                // check, so this variant can report dirty while offline.
                if(System.currentTimeMillis() - currentObj.getSynced() < 1471228928L){
					dirty = false;
				}
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}

		return dirty;
	}

        /**
         * Deletes every row whose id is not Sync.TOUR. Returns the deleted count, or -1 after a
         * SQLException.
         */
        public int deleteExceptTour() {
		int result = -1;
		try {
		DeleteBuilder<Sync, Integer> db = getDao().deleteBuilder();
                db.where().ne("id", Integer.toString(Sync.TOUR));
			result = delete(db.prepare());
		} catch (SQLException e) {
			SystemUtils.logException(e);
		}
		return result;
	}

	public boolean isDirty(int id, long time) {
		boolean dirty = true;

		try {
			Sync currentObj = queryById("id",Integer.toString(id));
			// 如果本地已经有数据
			if (currentObj != null) {
				if(SystemUtils.isNetworkUnavailable(GoldApp.getInstance())){
					SystemUtils.saveNotice(mContext.getString(R.string.msg_net_timeout));
					dirty = false;
				}else{
					if (System.currentTimeMillis() - currentObj.getSynced() < time){
						dirty = false;
					}
				}
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}

		return dirty;
	}

	public boolean isDataDirty(final int id, final int key, final long time) {
		return isDataDirty(id,String.valueOf(key),time);
	}

	public boolean isDataDirty(final int id, final String key, final long time) {
		boolean dirty = true;

		try {
			// Matches on both id and key, and only the first returned row is consulted, so
			// duplicate id/key rows beyond it do not affect the result.
			List<Sync> rows = query(new String[] {"id","key"},new String[]{Integer.toString(id), key});
			// 如果本地已经有数据
			if (rows != null && rows.size()>0) {
				if(SystemUtils.isNetworkUnavailable(GoldApp.getInstance())){
					SystemUtils.saveNotice(mContext.getString(R.string.msg_net_timeout));
					dirty = false;
				}else{
					// Example: synced 10 000 ms ago with time 30 000 gives 10 000 < 30 000, so the
					// row is clean; with time 5 000 it is dirty.
					if (System.currentTimeMillis() - rows.get(0).getSynced() < time ){
						dirty = false;
					}
				}
			}
		} catch (InvalidParamsException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}

		return dirty;
	}

	public boolean isDataDirty(final int id, final int key) {
		return isDataDirty(id,String.valueOf(key));
	}

	public boolean isDataDirty(final int id, final String key) {
		boolean dirty = true;

		try {
			List<Sync> rows = query(new String[] {"id","key"},new String[]{Integer.toString(id), key});
			// 如果本地已经有数据
			if (rows != null && rows.size()>0) {
				if(SystemUtils.isNetworkUnavailable(GoldApp.getInstance())){
					SystemUtils.saveNotice(mContext.getString(R.string.msg_net_timeout));
					dirty = false;
				}else{
					// The threshold here is picked from Sync.TIMES by id alone; the key plays no
					// part in choosing it.
					if (System.currentTimeMillis() - rows.get(0).getSynced() < getTime(Sync.TIMES, id) ){
						dirty = false;
					}
				}
			}
		} catch (InvalidParamsException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}

		return dirty;
	}

	/**
	 * Wraps the id into the table with a modulo: with four entries, id 6 reads index 2, so ids
	 * share thresholds cyclically.
	 */
	private long getTime(long[] times, int id) {
		return times[id % times.length];
	}

	/**
	 * Records a fresh sync for an id-only row, creating it with an empty key if absent, so isDirty
	 * reports clean until the threshold elapses.
	 */
	public void clear(int id) {
		try {
			Sync currentObj = queryById("id",Integer.toString(id));
			// 如果本地已经有数据
			if (currentObj != null) {
				currentObj.setSynced(System.currentTimeMillis());
				update(currentObj);
			}else{
				currentObj = new Sync();
				currentObj.setId(id);
				currentObj.setKey("");
				currentObj.setSynced(System.currentTimeMillis());
				save(currentObj);
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}
	}

	/**
	 * Backdates by Sync.TIME_DAY, 24 hours. Any check with a threshold
	 * of 24 hours or less then reports dirty.
	 */
	public void markDirty(int id) {
		try {
			Sync currentObj = queryById("id",Integer.toString(id));
			// 如果本地已经有数据
			if (currentObj != null) {
				currentObj.setSynced(System.currentTimeMillis()-Sync.TIME_DAY);
				update(currentObj);
			}else{
				currentObj = new Sync();
				currentObj.setId(id);
				currentObj.setKey("");
				currentObj.setSynced(System.currentTimeMillis()-Sync.TIME_DAY);
				save(currentObj);
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}
	}

	public void markDataDirty(final int id, final int key) {
		markDataDirty(id,String.valueOf(key));
	}

	/**
	 * Creates the row with the given key if none matches, so a later keyed check finds it already
	 * a day old.
	 */
	public void markDataDirty(final int id, final String key) {

		try {
			List<Sync> rows = query(new String[] {"id","key"},new String[]{Integer.toString(id), key});
			// 如果本地已经有数据
			if (rows != null && rows.size()>0) {
				Sync obj = rows.get(0);
				obj.setSynced(System.currentTimeMillis() - Sync.TIME_DAY);
				update(obj);
			} else {
				Sync current = new Sync();
				current.setId(id);
				current.setKey(key);
				current.setSynced(System.currentTimeMillis() - Sync.TIME_DAY);
				save(current);
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		} catch (InvalidParamsException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}
	}

    public void markDataDirty(final int id,final int key, final long expires) {
        markDataDirty(id,String.valueOf(key),expires);
    }

    /**
     * Backdates by expires, so a later isDataDirty(id, key, time) reports dirty when expires is at
     * least time. For example, expires 60 000 and time 30 000 give an elapsed 60 000, which is not
     * below 30 000.
     */
    public void markDataDirty(final int id, final String key, final long expires) {

		try {
			List<Sync> rows = query(new String[] {"id","key"},new String[]{Integer.toString(id), key});
			// 如果本地已经有数据
			if (rows != null && rows.size()>0) {
				Sync obj = rows.get(0);
				obj.setSynced(System.currentTimeMillis() - expires);
				update(obj);
			} else {
				Sync current = new Sync();
				current.setId(id);
				current.setKey(key);
				current.setSynced(System.currentTimeMillis() - expires);
				save(current);
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		} catch (InvalidParamsException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}
	}
	
	public void clearData(final int id,final int key){
		clearData(id,String.valueOf(key));
	}
	
	/**
	 * Stamps the current time on the id/key row, inserting it if absent, so keyed checks report
	 * clean until their threshold passes.
	 */
	public void clearData(final int id, final String key) {

		try {
			List<Sync> rows = query(new String[] {"id","key"},new String[]{Integer.toString(id), key});
			// 如果本地已经有数据
			if (rows != null && rows.size()>0) {
				Sync obj = rows.get(0);
				obj.setSynced(System.currentTimeMillis() );
				update(obj);
			} else {
				Sync current = new Sync();
				current.setId(id);
				current.setKey(key);
				current.setSynced(System.currentTimeMillis() );
				save(current);
			}
		} catch (SQLException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		} catch (InvalidParamsException e) {
			Log.e("isDirty", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Deletes every Sync row, so every later check finds nothing and reports dirty. Unlike the
	 * other methods, it passes SQLException on to the caller.
	 */
	public int dirtyAll() throws SQLException{
		DeleteBuilder<Sync, Integer> db = getDao().deleteBuilder();
		return delete(db.prepare());
	}
	
	/**
	 * Removes all rows with this id, whatever their key, which makes both id-only and keyed checks
	 * for it report dirty.
	 */
	public int dirtyAll(int id) throws SQLException{
		DeleteBuilder<Sync, Integer> db = getDao().deleteBuilder();
		db.where().eq("id", id);
		return delete(db.prepare());
	}

}
