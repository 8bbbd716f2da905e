/*
 * Creates and upgrades the launcher's SQLite schema: an applications table keyed by package and
 * activity, plus folders and shortcuts tables with autoincrement ids. The database is named by
 * Application.launcherName at schema version 3.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class LauncherDbHelper extends SQLiteOpenHelper
{
  /**
   * Set to true when onCreate runs through this helper, that is, when the tables are built from
   * scratch.
   */
  private boolean created = false;

  public LauncherDbHelper(Context context)
  {
    super(context, Application.launcherName, null, 3);
  }

  //此方法大致作用:创建本地数据库
  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    this.created = true;
    db.execSQL("create table applications (package varchar not null, activity varchar not null, location int not null, icon blob default null, folder int default -1, title varchar default null, dead int default 0, cached int default 0, primary key (package, activity));");
    db.execSQL("create table folders (id integer primary key autoincrement not null, title varchar not null, location int default -1)");
    db.execSQL("create table shortcuts (id integer primary key autoincrement not null, title varchar not null, location int default -1, icon blob not null, intent blob not null, folder int default -1)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // From version 1 both the shortcuts table and the cached column are added, and from version 2
    // only the cached column. Any other old version drops applications and folders and runs
    // onCreate.
    switch (oldVersion)
    {
    case 1:
      db.execSQL("create table shortcuts (id integer primary key autoincrement not null, title varchar not null, location int default -1, icon blob not null, intent blob not null, folder int default -1)");
      db.execSQL("alter table applications add column cached int default 0");
      break;
    case 2:
      db.execSQL("alter table applications add column cached int default 0");
      break;
    default:
      db.execSQL("drop table if exists applications");
      db.execSQL("drop table if exists folders");
      onCreate(db);
      break;
    }
  }
}
