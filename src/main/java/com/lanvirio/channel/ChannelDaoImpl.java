/*
 * Stores channel rows in the SQLite table "channel" through an AppContextHolder, with one method
 * per operation. Each method opens its own database, runs a single insert, delete, update or
 * query, and closes the database before returning, so calls share no open connection. Failures are
 * absorbed: writes report false, and queries return whatever they collected before the error, with
 * every column value read back as a string.
 */
package com.lanvirio.channel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvirio.db.AppContextHolder;
import com.lanvirio.model.NewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDaoImpl implements ChannelDao {

    /**
     * Created once per instance and reused by every method; each method closes the database it
     * opens from this helper.
     */
    private AppContextHolder helper = null;

    public ChannelDaoImpl(Context context) {
        helper = new AppContextHolder(context);
    }

    @Override
    public boolean saveChannel(NewsBean newsBean) {
        SQLiteDatabase db = null;
        boolean flag = false;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", newsBean.getName());
            values.put("id", newsBean.getId());
            values.put("orderId", newsBean.getOrderId());
            values.put("selected", newsBean.getSelected());
            // SQLiteDatabase.insert returns -1 when the row can't be inserted, so only a real row
            // id sets the result to true.
            long result = db.insert("channel", null, values);
            if (result != -1) {
                flag = true;
            }
        } catch (Exception e) {
            // Returning here still runs the finally block, so the database is closed on failure as
            // well.
            return flag;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return flag;
    }

    @Override
    public boolean deleteChannels(String where, String[] args) {
        SQLiteDatabase db = null;
        boolean flag = false;
        try {
            db = helper.getWritableDatabase();
            // Delete reports the number of removed rows, so a where clause that matches nothing
            // returns false just as an exception does.
            int result = db.delete("channel", where, args);
            if (result > 0) {
                flag = true;
            }
        } catch (Exception e) {
            return flag;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return flag;
    }

    @Override
    public boolean updateChannels(ContentValues values, String where, String[] args) {
        SQLiteDatabase db = null;
        boolean flag = false;
        try {
            db = helper.getWritableDatabase();
            // As with delete, zero changed rows and a thrown exception both give false.
            int result = db.update("channel", values, where, args);
            if (result > 0) {
                flag = true;
            }
        } catch (Exception e) {
            return flag;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return flag;
    }

    @Override
    public Map<String, String> queryMap(String where, String[] args) {
        Map<String, String> map = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String value = "";
        String col = "";
        try {
            db = helper.getReadableDatabase();
            // Distinct query over all columns, with the second argument used as selection
            // arguments. Every row writes into the same map, so if two rows match with names A
            // then B, the map ends up holding name=B.
            cursor = db.query(true, "channel", null, where, args, null, null, null, null);
            int colCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                for (int i = 0; i < colCount; i++) {
                    col = cursor.getColumnName(i);
                    value = cursor.getString(cursor.getColumnIndex(col));
                    // SQL NULL becomes an empty string, so callers can't tell a missing value from
                    // an empty one.
                    if (value == null) {
                        value = "";
                    }
                    map.put(col, value);
                }
            }
        } catch (Exception e) {
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return map;
    }

    @Override
    public List<Map<String, String>> queryList(String where, String[] args) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String value = "";
        String col = "";
        try {
            db = helper.getReadableDatabase();
            cursor = db.query(false, "channel", null, where, args, null, null, null, null);
            int colCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                // A fresh map per row keeps the rows separate, unlike queryMap, which merges them.
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < colCount; i++) {
                    col = cursor.getColumnName(i);
                    value = cursor.getString(cursor.getColumnIndex(col));
                    if (value == null) {
                        value = "";
                    }
                    map.put(col, value);
                }
                list.add(map);
            }
        } catch (Exception e) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    @Override
    public void clearAll() {
        SQLiteDatabase db = null;
        db = helper.getWritableDatabase();
        // Removes every row because no where clause is given, then resets the id counter so
        // numbering starts over.
        db.execSQL("DELETE FROM channel;");
        resetSequence();
    }

    /**
     * 重置_id自增主键
     */
    private void resetSequence() {
        SQLiteDatabase db = null;
        db = helper.getWritableDatabase();
        // sqlite_sequence holds the last AUTOINCREMENT value per table; with seq at 0, the next
        // inserted row gets id 1. If the table has no row there, nothing changes.
        db.execSQL("update sqlite_sequence set seq=0 where name='channel'");
    }
}
