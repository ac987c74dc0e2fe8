/*
 * Defines the schema of the app's one SQLite table and opens it as a file under the app's
 * databases directory, with the full path built from the package name. onCreate creates the table
 * with an autoincrement seq key and six TEXT columns. onUpgrade reruns that creation and then
 * tries to add each column, relying on addColumn to swallow the error for any column that already
 * exists. DBHandler uses the column constants for every query.
 */
package com.dalteza.yesorno.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalteza.yesorno.util.TUtil;

import java.io.File;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "yesorno.db";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_SAVED_TARO = "SAVED_TARO";
	public static final String COLUM_SEQ = "seq";
	public static final String COLUM_BTYPE = "btype";
	public static final String COLUM_STYPE = "stype";
	public static final String COLUM_TITLE = "title";
	public static final String COLUM_CUSTOM_TITLE = "customtitle";
	public static final String COLUM_SELECTED_NUM = "selectednum";
	public static final String COLUM_REG_DATE = "regdate";

	public DBHelper(Context context) {
		// Passing a full path rather than a bare name makes SQLiteOpenHelper open that exact file;
		// getDbPath creates the directory first if it is missing.
		super(context, DBHelper.getDbPath(context) + DATABASE_NAME, null,
				DATABASE_VERSION);

		TUtil.debug("DBHelper init!!!!!!!!!!!");
	}

	@SuppressLint("SdCardPath")
	public static String getDbPath() {

		// Builds a fixed path on shared storage and creates the directory if it does not exist.
		String path = "/sdcard/android/data/tontest/";
		File dir = new File(path);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}

		return path;

	}

	@SuppressLint("SdCardPath")
	public static String getDbPath(Context context) {
		String packageName = context.getPackageName();
		String path = "/data/data/" + packageName + "/databases/";
		File dir = new File(path);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}

		return path;
	}

	/**
	 * Errors such as a duplicate column are only logged, so one failed ALTER does not stop the
	 * calls that follow.
	 */
	public void addColumn(SQLiteDatabase db, String table, String col) {
		try {
			db.execSQL("ALTER TABLE " + table + " ADD " + "COLUMN " + col);
		} catch (SQLException e) {
			TUtil.debug("ALTER " + table + " / " + col + " / fail!!!!!");
		} catch (Exception e) {
			TUtil.debug("ALTER " + table + " / " + col + " / fail!!!!!");
		}
	}

	public void dropTable(SQLiteDatabase db, String table) {
		try {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		} catch (SQLException e) {
			TUtil.debug("DROP " + table + " / fail!!!!!");
		} catch (Exception e) {
			TUtil.debug("DROP " + table + " / fail!!!!!");
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		TUtil.debug("DBHelper onCreate!!!!!!!!!!!");

		// IF NOT EXISTS lets onUpgrade call this again on a database that already has the table.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SAVED_TARO
				+ " (" + COLUM_SEQ + " INTEGER PRIMARY KEY AUTOINCREMENT"
				+ ", " + COLUM_BTYPE + " TEXT" + ", " + COLUM_STYPE + " TEXT"
				+ ", " + COLUM_TITLE + " TEXT" + ", " + COLUM_CUSTOM_TITLE
				+ " TEXT" + ", " + COLUM_SELECTED_NUM + " TEXT" + ", " + COLUM_REG_DATE + " TEXT" + ");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TUtil.debug("DBHelper onUpgrade()!!!!!!!!!");

		onCreate(db);

		addColumn(db, TABLE_SAVED_TARO, COLUM_SEQ + " INTEGER PRIMARY KEY AUTOINCREMENT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_BTYPE + " TEXT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_STYPE + " TEXT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_TITLE + " TEXT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_CUSTOM_TITLE + " TEXT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_SELECTED_NUM + " TEXT");
		addColumn(db, TABLE_SAVED_TARO, COLUM_REG_DATE + " TEXT");
		
	}

}
