/*
 * Keeps one process-wide manager that opens a writable database when it is constructed and keeps
 * it open, so insert, update, delete and query on the channel table all reuse that connection
 * until close. getInstance builds the manager on first use and returns the same one afterwards,
 * ignoring the context passed on later calls.
 */
package com.lanvirio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private static DatabaseManager instance;
    private AppContextHolder dbHelper;
    private SQLiteDatabase database;
    private Context context;

    private DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new AppContextHolder(context);
        database = dbHelper.getWritableDatabase();
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }

        return instance;
    }

    /**
     * Clearing instance makes the next getInstance open a new database; a reference kept from
     * before now holds a null database.
     */
    public void close() {
        dbHelper.close();
        dbHelper = null;
        database.close();
        database = null;
        instance = null;
    }

    public void insert( ContentValues values) {
        database.insert("channel", null,  values);
    }

    public void update( ContentValues values, String whereClause, String[] whereArgs) {
        database.update("channel",  values, whereClause, whereArgs);
    }

    public void delete( String whereClause, String[] whereArgs) {
        database.delete("channel",  whereClause, whereArgs);
    }

    public Cursor query( String[] columns, String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy) {
         return database.query("channel",  columns, selection, selectionArgs, groupBy, having, orderBy);
    }

}
