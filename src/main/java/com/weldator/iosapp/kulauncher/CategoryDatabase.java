/*
 * Looks up an app's category in a bundled SQLite database, copied from a raw resource into the
 * databases directory on first use. Callers run openDatabase, which begins a transaction, then
 * getCategory for each package, then closeDatabase, which marks the transaction successful and
 * closes. Rows are keyed by the MD5 hex of the package name with a fixed suffix appended.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 查询应用的类别方法
 *
 */
public final class CategoryDatabase {
  /**
   * 包名加盐后取MD5，作为数据库中的查询键
   *
   * @return 十六进制字符串
   */
  private static String hashName(String packageName) {
    String result = null;
    try {
      // A null package name hashes as the text "null"; the bytes use the platform default charset.
      byte[] bt = new StringBuilder(String.valueOf(packageName)).append("UPrui").toString().getBytes();
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(bt);
      // BigInteger reads the digest as signed, so a digest with its top bit set yields a leading
      // "-", and leading zeros are dropped; stored keys must be made the same way. On any failure
      // the result stays null.
      result = new BigInteger(md.digest()).toString(16);
    } catch(Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 打开数据库
   */
  public static SQLiteDatabase openDatabase(Context context) {
    File file = getDatabaseFile(context);
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
    db.beginTransaction();
    return db;
  }
  
  /**
   * 通过包名得到应用的分类
   *
   * @return int 分类int值
   */
  public static int getCategory(SQLiteDatabase db, String packageName){
    int ct = -1;
    int flagCategory = 0;
    int category = -1;    
    // Codes of 1,000,000 or more are divided by 100 first; dividing by 100 again gives the group.
    // 10100 and 1010000 both give 101, which maps to CATEGORY_101. Not found (-1) gives 0, which
    // maps to CATEGORY_OTHER.
    int packageCategory = queryCategory(packageName, db);
    int temp = packageCategory / 1000000;
    if(temp > 0){
    	category = packageCategory/100;
    } else{
    	category = packageCategory; 
    }
    flagCategory = category/100;
    switch (flagCategory) {
    case 101:
    	ct = ScreenMode.CATEGORY_101;
    	break;
    case 102:
    	ct = ScreenMode.CATEGORY_102;
    	break;
    case 103:
    	ct = ScreenMode.CATEGORY_103;
    	break;
    case 104:
    	ct = ScreenMode.CATEGORY_104;
    	break;
    case 105:
    	ct = ScreenMode.CATEGORY_105;
    	break;
    case 106:
    	ct = ScreenMode.CATEGORY_106;
    	break;
    default:
    	ct = ScreenMode.CATEGORY_OTHER;
    	break;
    }
    
    return ct;
  }
  
  /**
   * 关闭数据库
   */
  public static void closeDatabase(SQLiteDatabase db) {
    // Commits the transaction that openDatabase began, then closes the database.
    db.setTransactionSuccessful();
    db.endTransaction();
    db.close();
  }
  
  /**
   * 通过包名得到二次分类外else的类别
   * 
   * @return int类别
   */
  private static int queryCategory(String packageName, SQLiteDatabase db) {
    String name = hashName(packageName);
    String[] column = {"category"};
    String[] selectionArgs = {name};
    int result;
    Cursor cursor;
    String cg;
    try {
      // Only the first matching row is used; a non-numeric value or a query error is caught and
      // gives -1.
      cursor = db.query("category", column, "packageName=?", selectionArgs, null,
          null, null);
      if (cursor.moveToFirst()) {
        cg = cursor.getString(0);
        result = Integer.parseInt(cg);
      } else {
        result = -1;
      }
      cursor.close();
    } catch (Exception e) {
      result = -1;
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 加载本地数据库文件 文件指向 /data/data/com.weldator.iosapp.kulauncher/databases/local_category.db
   * 文件采样 res/raw
   * 文件名 local_category.db
   * 返回 ref
   */
  private static File getDatabaseFile(Context context) {
    // The app's databases directory, created with its parents when missing.
    File database_path = context.getDatabasePath("local_category.db").getParentFile();
    if (!database_path.exists()) {
      database_path.mkdirs();
    }
    File database_file = new File(database_path, "local_category.db");
    // Copied only when the file is absent, reading the whole resource into one buffer sized by
    // available().
    if (!database_file.exists()) {
      try {
        database_file.createNewFile();
        InputStream input = context.getResources().openRawResource(R.raw.local_category);
        FileOutputStream output = new FileOutputStream(database_file);
        int size = input.available();
        byte[] buffer = new byte[size];
        input.read(buffer);
        output.write(buffer);
        input.close();
        output.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return database_file;
  }
}
