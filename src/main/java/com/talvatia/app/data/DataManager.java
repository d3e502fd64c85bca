/*
 * Locates and opens a standalone SQLite file named by DB_NAME, separate from the ORMLite helper's
 * database. The constructor only computes the storage path. openDatabase must be called before
 * getDatabase returns anything but null, and closeDatabase releases the handle afterwards.
 */
package com.talvatia.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.talvatia.app.GoldApp;
import com.talvatia.app.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataManager {

    public static final String DB_NAME = "zonen.db";
    public static final String TABLE_NAME = "m_nzone_copy";
    private Context context;
    private SQLiteDatabase database;

    public DataManager(Context context) {
        this.context = context;
        getPath();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void openDatabase() {
        database = this.openDatabase(getPath() + "/" + DB_NAME);
    }

    /**
     * Picks external storage when the SD card is mounted and the app's private files directory
     * otherwise, so the file's location follows the card's state at the time of the call.
     */
    public String getPath() {
        String path = "";
        if (!FileUtils.isSdCardMounted()) {
            path = GoldApp.getInstance().getFilesDir().getPath();
        } else {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        return path;
    }

    /**
     * Any exception or error raised while preparing or opening the file is swallowed and null is
     * returned, which leaves database null after openDatabase.
     */
    private SQLiteDatabase openDatabase(String dbFile) {
        try {
            if (!(new File(dbFile)).exists()) {
                InputStream is = null;
                FileOutputStream fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[400000];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            // Runs the media scan helper on the file, then opens it, or creates it, with no cursor
            // factory.
            FileUtils.scanFileByPath(dbFile);
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Does nothing when openDatabase was never called or failed, because database is then null.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
    }
}
