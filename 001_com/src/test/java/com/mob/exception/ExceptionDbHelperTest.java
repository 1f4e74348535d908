package com.mob.exception;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExceptionDbHelperTest {

    @Test
    public void crashLogIsWrittenAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        ExceptionDbHelper helper = new ExceptionDbHelper(app);
        ContentValues values = new ContentValues();
        values.put("exception_level", 1);
        values.put("exception_msg", "java.lang.NullPointerException\n\tat com.selnevan.cyjx.Foo.bar(Foo.java:12)");
        values.put("exception_time", 1700000000000L);
        values.put("exception_md5", "5d41402abc4b2a76b9719d911017c592");
        helper.getWritableDatabase().insert("table_exception", null, values);
        helper.close();

        // a new helper opens the same database file
        SQLiteDatabase db = new ExceptionDbHelper(app).getReadableDatabase();
        Cursor cursor = db.query("table_exception", null, "exception_md5 = ?",
                new String[] {"5d41402abc4b2a76b9719d911017c592"}, null, null, null);
        ExceptionBuffer buffer = new ExceptionBuffer();
        while (cursor.moveToNext()) {
            HashMap<String, Object> record = new HashMap<String, Object>();
            record.put("msg", cursor.getString(cursor.getColumnIndex("exception_msg")));
            record.put("counts", cursor.getInt(cursor.getColumnIndex("exception_counts")));
            buffer.records.add(record);
        }
        cursor.close();
        db.close();

        assertEquals(1, buffer.records.size());
        assertEquals(values.getAsString("exception_msg"), buffer.records.get(0).get("msg"));
        assertEquals(1, buffer.records.get(0).get("counts"));

    }
}
