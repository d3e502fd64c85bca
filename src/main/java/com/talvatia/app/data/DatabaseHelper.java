/*
 * Extends ORMLite's SQLite helper so the app database jtx.db lives at a path it resolves itself
 * under the app's files directory. The constructor opens that file directly and either builds the
 * schema or runs the upgrade against schema version 49, so the tables exist before any DAO asks
 * for them. onCreate creates each entity table plus those listed in Settings.entityClasses.
 * onUpgrade drops all of them whenever the stored version differs from the new one and then
 * recreates them, so an upgrade discards stored rows. The overridden getters open fresh handles on
 * the same path.
 */
package com.talvatia.app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.talvatia.app.config.Settings;
import com.talvatia.app.table.Bank;
import com.talvatia.app.table.Bar;
import com.talvatia.app.table.CProd;
import com.talvatia.app.table.Card;
import com.talvatia.app.table.Msg;
import com.talvatia.app.table.MyProd;
import com.talvatia.app.table.Product;
import com.talvatia.app.table.Profit;
import com.talvatia.app.table.SProd;
import com.talvatia.app.table.Sync;
import com.talvatia.app.table.Trade;
import com.talvatia.app.table.User;
import com.talvatia.app.util.FileUtils;
import com.talvatia.app.util.SystemUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Appended to the database path to name SQLite's rollback journal file.
     */
    private static final String DATABASE_POSTFIX = "-journal";

    /**
     * These static defaults are overwritten by initDatabasePath on every construction, so the
     * constructor's file checks use the files-directory paths.
     */
    private static String DATABASE_PATH = Environment
            .getExternalStorageDirectory() + File.separator + "jtx.db";
    private static String DATABASE_PATH_JOURN = Environment
            .getExternalStorageDirectory() + File.separator + "jtx.dbjtx.db";

    private Context mContext;


    public DatabaseHelper(Context context) {
        // Registers the name jtx.db and version 49 with the base helper. The same 49 is passed to
        // onUpgrade and stored by onCreate, so all three places must change together.
        super(context, "jtx.db", null, 49);

        mContext = context;
        initDatabasePath();

        try {
			File fs=new File(DATABASE_PATH);
            // A missing file means a first run, so the file is created and the tables are built
            // through onCreate before the handle is closed.
            if(!fs.exists()) {

                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH, null);
                onCreate(database);
                database.close();
            }
            else {
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH, null);
                // Compares the version stored in the file with 49. onUpgrade drops and recreates
                // every table when they differ, and only runs the create-if-missing pass when they
                // match.
                onUpgrade(database, database.getVersion(), 49);
                database.close();

            }
		    FileUtils.scanAddedFile(fs);
        } catch (Exception e) {
            // A RuntimeException thrown by onCreate or onUpgrade ends up here and is only logged,
            // so construction still succeeds even when the schema could not be built.
            Log.e("DB", Log.getStackTraceString(e));
        }
    }

    @SuppressLint("SdCardPath")
    private void initDatabasePath() {
        if (FileUtils.isSdCardMounted()) {
        }
        // Both paths are set under the app's private files directory, and the journal path is the
        // database path plus -journal.
        DATABASE_PATH = mContext.getFilesDir().getPath() +"/jtx.db";
        DATABASE_PATH_JOURN =  mContext.getFilesDir().getPath() +"/jtx.db"  + DATABASE_POSTFIX;
        SystemUtils.logEvent("test-path", DATABASE_PATH + "-" + DATABASE_PATH_JOURN);
        FileUtils.scanFileByPath(DATABASE_PATH);
        FileUtils.scanFileByPath(DATABASE_PATH_JOURN);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Opens a new read-write handle on DATABASE_PATH on every call. OPEN_READWRITE does not
        // create the file, so the file must already exist, which the constructor arranges.
        return SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Opens a new read-only handle on the same file on every call.
        return SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables and their rows alone, which lets
            // onUpgrade call this method even when nothing was dropped.
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, Sync.class);
            TableUtils.createTableIfNotExists(connectionSource, Bank.class);
            TableUtils.createTableIfNotExists(connectionSource, Bar.class);
            TableUtils.createTableIfNotExists(connectionSource, Product.class);
            TableUtils.createTableIfNotExists(connectionSource, Card.class);
            TableUtils.createTableIfNotExists(connectionSource, Msg.class);
            TableUtils.createTableIfNotExists(connectionSource, Trade.class);
            TableUtils.createTableIfNotExists(connectionSource, MyProd.class);
            TableUtils.createTableIfNotExists(connectionSource, Profit.class);
            TableUtils.createTableIfNotExists(connectionSource, SProd.class);
            TableUtils.createTableIfNotExists(connectionSource, CProd.class);

            // Entity classes listed in Settings get the same treatment, so a table added there
            // needs no change here.
            for (Object c : Settings.entityClasses) {
                TableUtils.createTableIfNotExists(connectionSource, (Class) c);
            }
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrown unchecked because this ORMLite callback cannot declare SQLException.
            throw new RuntimeException(e);
        }

        // Stamps the file with version 49 so the next construction finds matching versions and
        // keeps the data.
        database.setVersion(49);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // For example, a file stamped 48 has every table dropped, losing its rows, before
            // onCreate rebuilds them empty, while a file at 49 only gets the create-if-missing
            // pass. The true argument makes dropTable ignore errors such as a table that does not
            // exist.
            if (newVersion != oldVersion) {
                TableUtils.dropTable(connectionSource, User.class, true);
                TableUtils.dropTable(connectionSource, Sync.class, true);
                TableUtils.dropTable(connectionSource, Bank.class, true);
                TableUtils.dropTable(connectionSource, Bar.class, true);
                TableUtils.dropTable(connectionSource, Product.class, true);
                TableUtils.dropTable(connectionSource, Card.class, true);
                TableUtils.dropTable(connectionSource, Msg.class, true);
                TableUtils.dropTable(connectionSource, Trade.class, true);
                TableUtils.dropTable(connectionSource, MyProd.class, true);
                TableUtils.dropTable(connectionSource, Profit.class, true);
                TableUtils.dropTable(connectionSource, SProd.class, true);
                TableUtils.dropTable(connectionSource, CProd.class, true);

                for (Object c : Settings.entityClasses) {
                    TableUtils.dropTable(connectionSource, (Class) c, true);
                }
            }
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes jtx.db from the standard database directory, or calls Context.deleteDatabase when
     * that file is missing. It then looks up DATABASE_PATH and the journal path through
     * getDatabasePath and deletes whichever exists. Nothing happens without a context.
     */
    public void deleteDB() {
        if (mContext != null) {
            File dbFile = mContext.getDatabasePath("jtx.db");
            if (dbFile.exists()) {
                dbFile.delete();
            } else {
                mContext.deleteDatabase("jtx.db");
            }

            File file = mContext.getDatabasePath(DATABASE_PATH);
            if (file.exists()) {
                file.delete();
            }

            File fp = mContext.getDatabasePath(DATABASE_PATH_JOURN);
            if (fp.exists()) {
                fp.delete();
            }
        }
    }

    @Override
    public void close() {
        super.close();
    }
}
