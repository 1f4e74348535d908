package com.mob.exception;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ExceptionDbHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "ThrowalbeLog.db";
	
	//创建异常表
	public static final String T_EXCEPTION = " create table " + " table_exception" +
				"("
				+"_id integer primary key autoincrement,"
				+ "exception_level integer not null, "
				+ "exception_msg text not null,"
				+ "exception_time timestamp not null, "
				+ "exception_md5 text not null, "
				+ "exception_counts integer DEFAULT 1, "
				+ "exception_sending bit"
				+ ");";
	/**
	 * Raising this makes existing databases go through onUpgrade.
	 */
	public static final int VER = 1;
	
	public ExceptionDbHelper(Context context) {
		// Application context, so the helper never holds an Activity.
		super(context.getApplicationContext(), DB_NAME, null, VER);		
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet.
		db.execSQL(T_EXCEPTION);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {				
	}	
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);	
	}
	 
}
