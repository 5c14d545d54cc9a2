/*
 * Keeps two tables: one row per upload id for its single-valued columns, and one row per upload id
 * and status key for its statuses. Column setters go through set, which first makes an empty row
 * if none exists and then updates one column, so the setters can be called in any order.
 * transfer_id starts at -1, and getTransferId also returns -1 for an unknown upload, so the two
 * cases read the same.
 */
package com.torritra.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the state of each feed upload in a database, so that it outlasts the screen: its flag,
 * user, feed type status, feed position and transfer id, and its status under each key.
 */
public class UploadStore extends SQLiteOpenHelper {

    public UploadStore(Context context) {
        super(context, "uploads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // flag is stored as the integer 0 or 1.
        db.execSQL("CREATE TABLE upload (upload_id TEXT PRIMARY KEY, user_id TEXT, flag INTEGER, feed_type TEXT, feed_type_status TEXT, feed_position INTEGER, transfer_id INTEGER DEFAULT -1)");
        db.execSQL("CREATE TABLE upload_status (upload_id TEXT, status_key TEXT, status TEXT, PRIMARY KEY (upload_id, status_key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Sets one column of the upload's row, making the row when it is new. */
    private void set(String uploadId, String column, Object value) {
        SQLiteDatabase db = getWritableDatabase();
        // OR IGNORE keeps an existing row; a new row has nulls except transfer_id, which is -1.
        db.execSQL("INSERT OR IGNORE INTO upload (upload_id) VALUES (?)", new Object[]{uploadId});
        // The column is joined into the SQL because a placeholder cannot name a column; set is
        // private and every caller passes a fixed column name.
        db.execSQL("UPDATE upload SET " + column + " = ? WHERE upload_id = ?", new Object[]{value, uploadId});
    }

    public void setUploadFlag(String uploadId, boolean flag) {
        set(uploadId, "flag", flag ? 1 : 0);
    }

    public void setUploadFlag(String uploadId, String userId, boolean flag) {
        set(uploadId, "user_id", userId);
        setUploadFlag(uploadId, flag);
    }

    public void updateStatus(String uploadId, String key, String status) {
        // REPLACE overwrites the earlier status for the same upload and key. This overload does
        // not create the upload row; the four-argument one does.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO upload_status (upload_id, status_key, status) VALUES (?, ?, ?)", new Object[]{uploadId, key, status});
    }

    public void updateStatus(String uploadId, String userId, String key, String status) {
        set(uploadId, "user_id", userId);
        updateStatus(uploadId, key, status);
    }

    public void updateFeedTypeStatus(String uploadId, String feedType, String status) {
        set(uploadId, "feed_type", feedType);
        set(uploadId, "feed_type_status", status);
    }

    public int getTransferId(String uploadId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT transfer_id FROM upload WHERE upload_id = ?", new String[]{uploadId});
        // moveToFirst is false when no row matches, which gives -1.
        int transferId = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return transferId;
    }

    public void updateTransfer(String uploadId, String statusKey, String status, int feedPosition, int transferId) {
        updateStatus(uploadId, statusKey, status);
        set(uploadId, "feed_position", feedPosition);
        set(uploadId, "transfer_id", transferId);
    }
}
