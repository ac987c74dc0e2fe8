/*
 * Keeps one static DBHandler and Context for the app. initDb builds the handler only while none
 * exists. setDbHandler makes sure the databases directory exists, closes the shared database if it
 * is open, and then creates a fresh handler.
 */
package com.dalteza.yesorno.db;

import android.content.Context;

import com.dalteza.yesorno.util.TUtil;

import java.io.File;


public class DBInit {
	
	public static DBHandler dbHandler = null;
	public static Context mContext = null;
	
	public static void initDb(Context context){
		mContext = context;
		if(dbHandler == null){
			setDbHandler(mContext);
		}
	}
	
	public static String getDbPath(Context context) {
		
		String packageName = context.getPackageName();
        String path = "/data/data/" + packageName + "/databases/" ;
        
		return path;
	}
	
	public static void setDbHandler(Context context){
		mContext = context;
	 	File dir = new File(getDbPath(mContext));
 	 	if(!dir.isDirectory()){
 	 		dir.mkdirs();
 	 	}
		
	 	// Closing first means the check below normally passes, so a new handler replaces the old
	 	// one.
	 	if(DBHandler.isOpen()){
	 		DBHandler.dbClose();
	 	}
	 	
	 	TUtil.debug("DBHandler.isOpen() : " + DBHandler.isOpen());
	 	
		try{
		 	if(!DBHandler.isOpen()){
		 		dbHandler = DBHandler.open(mContext, false);
				}
			} catch(Exception e){
				
			}
	}
}
