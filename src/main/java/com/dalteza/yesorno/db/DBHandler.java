/*
 * Wraps the single SAVED_TARO table in insert, delete and select calls that each open the database
 * through DBHelper, run one statement and close again. Every operation increments openCount before
 * getWritableDatabase or getReadableDatabase and calls close afterwards, which decrements it and
 * closes the helper once it drops back to zero. The SQLiteDatabase reference is static, so isOpen
 * and dbClose act on whichever database the most recent operation of any instance obtained.
 * Failures are caught and printed, and callers see them only as a false result or a shorter list.
 */
package com.dalteza.yesorno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dalteza.yesorno.db.struct.SavedTaro;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DBHandler {
	
	/**
	 * Static and shared across instances; each operation reassigns it, so it holds the last
	 * database obtained.
	 */
	private static SQLiteDatabase database;
	private DBHelper dbHelper;
	/**
	 * Counts operations in progress on this instance; it starts at 0, so a lone call goes 0, 1, 0
	 * and closes the helper.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	private Context context;

	public DBHandler(Context context, boolean isWritable) {

		this.context = context;
			dbHelper = new DBHelper(context);

	}
	
	public static void dbClose(){
		if(database != null) database.close();
		
		
	}
	public static boolean isOpen(){
		boolean isOpen = false;
		if(database != null)	isOpen = database.isOpen();
		return isOpen;
	}

	public static DBHandler open(Context context, boolean isWritable) {
		return new DBHandler(context, isWritable);
	}
	public static void setDbHandler(Context context){
		try{
		 	if(!isOpen())
			open(context, false);
		} catch(Exception e){
			
		}
	}
	
	public void close() {

		try {
			// The helper closes only when the count reaches zero, so overlapping operations on one
			// instance do not close it under each other.
			if (openCount.decrementAndGet() == 0) {
				dbHelper.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean deleteSavedTaro(int seq){
		TUtil.debug("deleteSavedTaro()!!!!!!!!!! seq : " + seq);
		boolean isResult = false;
		try {
			if (context != null && dbHelper == null) {
				open(context, false);
			}
			openCount.incrementAndGet();
			database = dbHelper.getWritableDatabase();
		    
			// delete returns the number of rows removed, so any call that does not throw yields
			// true, including a seq that matches no row and removes 0 rows.
			long result = database.delete(DBHelper.TABLE_SAVED_TARO, DBHelper.COLUM_SEQ + " = ?", new String[] {seq + ""} );
			if(result != -1){
				isResult = true;
			}
			
			close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		TUtil.debug("deleteSavedTaro()!!!!!!!!!! isResult : " + isResult);
		return isResult;
	}
	
	public boolean deleteSavedTaroToLast(){
		TUtil.debug("deleteSavedTaroToLast()!!!!!!!!!!");
		boolean isResult = false;
		try {
			if (context != null && dbHelper == null) {
				open(context, false);
			}
			openCount.incrementAndGet();
			database = dbHelper.getWritableDatabase();
			
			// Removes the row with the smallest seq; because seq autoincrements, that is the
			// earliest inserted row still present. On an empty table MIN gives NULL, nothing
			// matches and the method still returns true.
			String query = "DELETE FROM " + DBHelper.TABLE_SAVED_TARO + " WHERE " + DBHelper.COLUM_SEQ + " IN "
					+ " (SELECT MIN(" + DBHelper.COLUM_SEQ + ") as " + DBHelper.COLUM_SEQ + " FROM "+ DBHelper.TABLE_SAVED_TARO + " LIMIT 1)";
		    
			TUtil.debug("deleteSavedTaroToLast query : " + query);
			
			try {
				database.execSQL(query);
				isResult = true;
			} catch (SQLException se) {
				isResult = false;
			}
			
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		TUtil.debug("deleteSavedTaroToLast()!!!!!!!!!! isResult : " + isResult);
		return isResult;
	}
	
	public boolean insertSavedTaro(SavedTaro savedTaro){
		TUtil.debug("insertSavedTaro!!!!!!!!!!");
		boolean isResult = false;
		try {
			if (context != null && dbHelper == null) {
				open(context, false);
			}
			
			openCount.incrementAndGet();
			database = dbHelper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			cv.put(DBHelper.COLUM_BTYPE, savedTaro.getbType());
			cv.put(DBHelper.COLUM_STYPE, savedTaro.getsType());
			cv.put(DBHelper.COLUM_TITLE, savedTaro.getTitle());
			cv.put(DBHelper.COLUM_CUSTOM_TITLE, savedTaro.getCustomTitle());
			cv.put(DBHelper.COLUM_SELECTED_NUM, savedTaro.getSelectedNum());
			cv.put(DBHelper.COLUM_REG_DATE, savedTaro.getRegDate());
			
			// insert returns the new row's seq, or -1 on failure; the seq in savedTaro is never
			// written, so the database assigns it.
			long seq = database.insert(DBHelper.TABLE_SAVED_TARO, null, cv);
			
			close();
			
			if(seq != -1){
				isResult = true;
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		TUtil.debug("insertSavedTaro isResult : " + isResult);
		return isResult;
	}
	
	public ArrayList<SavedTaro> selectSavedTaroAll(){
		if (context != null && dbHelper == null) {
			open(context, false);
		}

		ArrayList<SavedTaro> resultList = new ArrayList<SavedTaro>();
		Cursor cursor = null;
		try {
			openCount.incrementAndGet();
			database = dbHelper.getReadableDatabase();

			// regdate is TEXT, so rows are ordered by string comparison; newest comes first only
			// if the stored format sorts that way.
			String queryStr = "SELECT * FROM " + DBHelper.TABLE_SAVED_TARO + " ORDER BY regdate DESC";

			cursor = database.rawQuery(queryStr, null);
			
			// On an empty table moveToFirst is false and the method returns an empty list.
			if (cursor.moveToFirst()) {
				do {
					SavedTaro dto = new SavedTaro();
					dto.setSeq(cursor.getInt(cursor.getColumnIndex(DBHelper.COLUM_SEQ)));
					dto.setbType(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_BTYPE)));
					dto.setsType(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_STYPE)));
					dto.setTitle(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_TITLE)));
					dto.setCustomTitle(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_CUSTOM_TITLE)));
					dto.setSelectedNum(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_SELECTED_NUM)));
					dto.setRegDate(cursor.getString(cursor.getColumnIndex(DBHelper.COLUM_REG_DATE)));

					resultList.add(dto);
				} while (cursor.moveToNext());
			}
			cursor.close();

			close();

		} catch (Exception e) {
			e.printStackTrace();
			// Rows read before the exception stay in the returned list.
			if (cursor != null) cursor.close();
		}
		return resultList;
	}


}
