/*
 * Opens the haoyong.db SQLite database at version 3 with one chatInfo table. onCreate builds the
 * table with MsgId already present, and onUpgrade adds MsgId to older copies.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "haoyong.db";

    private static final int DATABASE_VERSION = 3;

    /**
     * Protected, so only subclasses and same-package code can construct it.
     */
    protected DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS chatInfo("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "userType INTEGER, "
                + "nickName TEXT, " + "userIcon TEXT, " + "contentType INTEGER, "
                + "content TEXT, " + "thumbNail TEXT, " + "imageSize TEXT, "
                + "fileSize INTEGER, " + "seconds INTEGER, " + "time TIMESTAMP, "
                + "state INTEGER, " + "uId INTEGER, " + "MsgId INTEGER" + ")");

    }

    public Cursor queryTheCursor(SQLiteDatabase db) {

        // Returns every row; the caller owns the cursor and must close it.
        return db.rawQuery("SELECT * FROM chatInfo", null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Runs on every upgrade regardless of oldVersion. Where MsgId already exists, the
            // ALTER fails, and the exception is caught and printed so the upgrade still completes.
            db.execSQL("ALTER TABLE " + "chatInfo" + " ADD COLUMN " + "MsgId"
                    + " INTEGER");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
