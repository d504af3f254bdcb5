/*
 * SQLite helper for lanvirio.db at version 1; on first creation it makes the channel table, with
 * an autoincrement _id beside a separate id column, plus name, orderId and a selected integer.
 */
package com.lanvirio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类，保存频道表 channel
 */
public class AppContextHolder extends SQLiteOpenHelper {
    private static final String DB_NAME = "lanvirio.db";
    private static final int DB_VERSION = 1;
    private Context context;

    public AppContextHolder(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS channel(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, orderId INTEGER, selected INTEGER)");
    }

    /**
     * Upgrades do nothing, so raising DB_VERSION leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
