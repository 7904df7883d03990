/*
 * Defines the concrete database for three tables, ShareData, ShareRecord and ClueRecord. Each of
 * the three DAO getters lazily builds one implementation bound to this instance. h builds the open
 * helper from the given configuration. That helper wraps an anonymous callback that creates or
 * drops the tables, runs the entries of the inherited list h, stores and initializes the opened
 * database, and checks the on-disk schema column by column. j, o and p report the fixed
 * auto-migration chain, an empty converter set and the converters each DAO requires.
 */
package com.brivorio.app;

import data.AutoMigration1To2;
import data.AutoMigration2To3;
import data.AutoMigration3To4;
import data.ClueRecordDao;
import data.ClueRecordDao_Impl;
import data.ShareDataDao;
import data.ShareDataDao_Impl;
import data.ShareRecordDao;
import data.ShareRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l1.n_2;
import l1.t_2;
import l1.v_2;

import p1.i_2;
import p1.j_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The three DAO fields are volatile, so a DAO written under the lock in its getter is visible to
   * threads that read the field on the unlocked fast path.
   */
  public volatile ShareDataDao shareDataDao;

  public volatile ShareRecordDao shareRecordDao;

  public volatile ClueRecordDao clueRecordDao;

  // Accessors for the registered callback list, used by the open helper delegate below.
  public static List getDestructiveCallbacks(AppDatabase_Impl parameter) {
    // Every accessor in this group, whether named create, open or destructive, returns the same
    // inherited field h. The kinds differ only in which method the delegate later calls on each
    // entry.
    return parameter.h;
  }

  public static List getDestructiveCallbackList(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getCreateCallbackEntries(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getDestructiveCallbackEntries(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getOpenCallbacks(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getOpenCallbackList(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getOpenCallbackEntries(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  /**
   * Writes the opened database into the inherited field a and returns the same object unchanged.
   */
  public static i_2 setDatabase(AppDatabase_Impl parameter0, i_2 parameter1) {
    parameter0.a = parameter1;
    return parameter1;
  }

  /**
   * Delegates to the inherited u. The delegate's d calls this only after setDatabase has stored
   * the same database.
   */
  public static void internalInitialize(AppDatabase_Impl parameter0, i_2 parameter1) {
    parameter0.u(parameter1);
  }

  public static List getCreateCallbacks(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  public static List getCreateCallbackList(AppDatabase_Impl parameter) {
    return parameter.h;
  }

  @Override
  public ClueRecordDao getFirstDao() {
    // Fast path without locking. Nothing in this class resets the field to null, so once it is set
    // it stays set.
    if (clueRecordDao != null)
    {
      return clueRecordDao;
    }
    synchronized (this)
    {
      // Rechecked under the lock because another thread may have built the DAO between the first
      // check and acquiring this monitor. Without the recheck, two instances could be created.
      if (clueRecordDao == null)
      {
        clueRecordDao = new ClueRecordDao_Impl(this);
      }
      return clueRecordDao;
    }
  }

  @Override
  public ShareRecordDao getSecondDao() {
    // Same double-checked pattern as getFirstDao, here for the ShareRecord DAO.
    if (shareRecordDao != null)
    {
      return shareRecordDao;
    }
    synchronized (this)
    {
      if (shareRecordDao == null)
      {
        shareRecordDao = new ShareRecordDao_Impl(this);
      }
      return shareRecordDao;
    }
  }

  @Override
  public ShareDataDao getThirdDao() {
    // Same double-checked pattern, here for the ShareData DAO.
    if (shareDataDao != null)
    {
      return shareDataDao;
    }
    synchronized (this)
    {
      if (shareDataDao == null)
      {
        shareDataDao = new ShareDataDao_Impl(this);
      }
      return shareDataDao;
    }
  }

  @Override
  public n_2 g() {
    // Both maps are empty, so no shadow tables or views are declared. Only the three table names
    // follow.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "ShareData", "ShareRecord", "ClueRecord");
  }

  @Override
  public j_2 h(l1.f_2 configuration) {
    // The anonymous subclass supplies the schema callbacks. The two hash strings after it are
    // passed to v_2 as they stand.
    final v_2 _openCallback = new v_2(configuration, new v_2.b_2(4) {
      @Override
      public void a(i_2 _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing. In ShareData alone, rowid lacks NOT NULL.
        _db.j("CREATE TABLE IF NOT EXISTS `ShareData` (`rowid` INTEGER, `type` INTEGER, `data` TEXT NOT NULL, `sharedGroup` TEXT NOT NULL, `firstShareTime` INTEGER NOT NULL, `lastShareTime` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
        _db.j("CREATE TABLE IF NOT EXISTS `ShareRecord` (`rowid` INTEGER NOT NULL, `dataId` INTEGER NOT NULL, `dataType` INTEGER, `sharedGroup` TEXT NOT NULL, PRIMARY KEY(`rowid`))");
        _db.j("CREATE TABLE IF NOT EXISTS `ClueRecord` (`rowid` INTEGER NOT NULL, `id58` TEXT NOT NULL, `dealStatus` INTEGER NOT NULL, `dealTime` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, overwriting any earlier hash
        // instead of failing on the primary key.
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1903a62b9358e3260ca9ceda6943c37')");
      }

      @Override
      public void b(i_2 _db) {
        // All three tables are dropped before the callbacks are notified, so each entry's b sees
        // the database without them.
        _db.j("DROP TABLE IF EXISTS `ShareData`");
        _db.j("DROP TABLE IF EXISTS `ShareRecord`");
        _db.j("DROP TABLE IF EXISTS `ClueRecord`");
        // The list is null-checked first, and its size is read once before the loop, so entries
        // added during iteration are not visited.
        if (AppDatabase_Impl.getDestructiveCallbacks(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getDestructiveCallbackList(AppDatabase_Impl.this).size();
              _i < _size; _i++) {
            ((t_2.b_2) AppDatabase_Impl.getDestructiveCallbackEntries(AppDatabase_Impl.this).get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(i_2 _db) {
        // Calls a on each entry of the same list, with the same null check and fixed size.
        if (AppDatabase_Impl.getOpenCallbacks(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getOpenCallbackList(AppDatabase_Impl.this).size();
              _i < _size; _i++) {
            ((t_2.b_2) AppDatabase_Impl.getOpenCallbackEntries(AppDatabase_Impl.this).get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(i_2 _db) {
        // The database is stored and then initialized through u before any entry's c runs, so the
        // callbacks see an instance that already holds it.
        AppDatabase_Impl.setDatabase(AppDatabase_Impl.this, _db);
        AppDatabase_Impl.internalInitialize(AppDatabase_Impl.this, _db);
        if (AppDatabase_Impl.getCreateCallbacks(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getCreateCallbackList(AppDatabase_Impl.this).size();
              _i < _size; _i++) {
            ((t_2.b_2) AppDatabase_Impl.getCreateCallbackEntries(AppDatabase_Impl.this).get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(i_2 _db) {
      }

      @Override
      public void f(i_2 _db) {
        n1.b_2.a(_db);
      }

      @Override
      public v_2.c_2 g(i_2 _db) {
        // Capacity 6 matches the six columns put below. The third argument is true exactly for
        // columns declared NOT NULL in a, and the fourth is 1 only on rowid, the primary key. For
        // example, type gets INTEGER, false, 0 because its CREATE clause has no NOT NULL.
        final HashMap<String, n1.e_2.a_2> _columnsShareData = new HashMap<String, n1.e_2.a_2>(6);
        _columnsShareData.put("rowid", new n1.e_2.a_2("rowid", "INTEGER", false, 1, null, 1));
        _columnsShareData.put("type", new n1.e_2.a_2("type", "INTEGER", false, 0, null, 1));
        _columnsShareData.put("data", new n1.e_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsShareData.put("sharedGroup", new n1.e_2.a_2("sharedGroup", "TEXT", true, 0, null, 1));
        _columnsShareData.put("firstShareTime", new n1.e_2.a_2("firstShareTime", "INTEGER", true, 0, null, 1));
        _columnsShareData.put("lastShareTime", new n1.e_2.a_2("lastShareTime", "INTEGER", true, 0, null, 1));
        final HashSet<n1.e_2.c_2> _foreignKeysShareData = new HashSet<n1.e_2.c_2>(0);
        final HashSet<n1.e_2.e_3> _indicesShareData = new HashSet<n1.e_2.e_3>(0);
        final n1.e_2 _infoShareData = new n1.e_2("ShareData", _columnsShareData, _foreignKeysShareData, _indicesShareData);
        // Reads the table's actual structure from the database, and equals then compares it with
        // the expected description built above.
        final n1.e_2 _existingShareData = n1.e_2.a(_db, "ShareData");
        // Returns at the first mismatching table, so ShareRecord and ClueRecord go unchecked when
        // ShareData fails. The message lists the expected structure, then the found one.
        if (!_infoShareData.equals(_existingShareData)) {
          return new v_2.c_2(false, "ShareData(com.brivorio.app.ShareData).\n"
                  + " Expected:\n" + _infoShareData + "\n"
                  + " Found:\n" + _existingShareData);
        }
        final HashMap<String, n1.e_2.a_2> _columnsShareRecord = new HashMap<String, n1.e_2.a_2>(4);
        // Here rowid carries true because ShareRecord declares it NOT NULL, unlike ShareData.
        _columnsShareRecord.put("rowid", new n1.e_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsShareRecord.put("dataId", new n1.e_2.a_2("dataId", "INTEGER", true, 0, null, 1));
        _columnsShareRecord.put("dataType", new n1.e_2.a_2("dataType", "INTEGER", false, 0, null, 1));
        _columnsShareRecord.put("sharedGroup", new n1.e_2.a_2("sharedGroup", "TEXT", true, 0, null, 1));
        final HashSet<n1.e_2.c_2> _foreignKeysShareRecord = new HashSet<n1.e_2.c_2>(0);
        final HashSet<n1.e_2.e_3> _indicesShareRecord = new HashSet<n1.e_2.e_3>(0);
        final n1.e_2 _infoShareRecord = new n1.e_2("ShareRecord", _columnsShareRecord, _foreignKeysShareRecord, _indicesShareRecord);
        final n1.e_2 _existingShareRecord = n1.e_2.a(_db, "ShareRecord");
        if (!_infoShareRecord.equals(_existingShareRecord)) {
          return new v_2.c_2(false, "ShareRecord(com.brivorio.app.ShareRecord).\n"
                  + " Expected:\n" + _infoShareRecord + "\n"
                  + " Found:\n" + _existingShareRecord);
        }
        final HashMap<String, n1.e_2.a_2> _columnsClueRecord = new HashMap<String, n1.e_2.a_2>(4);
        // Columns mirror the ClueRecord CREATE statement: all four are NOT NULL, and rowid alone
        // has position 1.
        _columnsClueRecord.put("rowid", new n1.e_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsClueRecord.put("id58", new n1.e_2.a_2("id58", "TEXT", true, 0, null, 1));
        _columnsClueRecord.put("dealStatus", new n1.e_2.a_2("dealStatus", "INTEGER", true, 0, null, 1));
        _columnsClueRecord.put("dealTime", new n1.e_2.a_2("dealTime", "INTEGER", true, 0, null, 1));
        final HashSet<n1.e_2.c_2> _foreignKeysClueRecord = new HashSet<n1.e_2.c_2>(0);
        final HashSet<n1.e_2.e_3> _indicesClueRecord = new HashSet<n1.e_2.e_3>(0);
        final n1.e_2 _infoClueRecord = new n1.e_2("ClueRecord", _columnsClueRecord, _foreignKeysClueRecord, _indicesClueRecord);
        final n1.e_2 _existingClueRecord = n1.e_2.a(_db, "ClueRecord");
        if (!_infoClueRecord.equals(_existingClueRecord)) {
          return new v_2.c_2(false, "ClueRecord(com.brivorio.app.ClueRecord).\n"
                  + " Expected:\n" + _infoClueRecord + "\n"
                  + " Found:\n" + _existingClueRecord);
        }
        // Reached only when all three tables matched.
        return new v_2.c_2(true, null);
      }
    }, "e1903a62b9358e3260ca9ceda6943c37", "1cd0f0fa0801d88f09a0cec538be5f48");
    // Builds the helper settings from configuration.a and configuration.b plus the open callback,
    // then configuration.c turns them into the helper that is returned.
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final j_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<m1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    // The argument is not read. The list always holds the same three steps in order, 1 to 2, 2 to
    // 3, then 3 to 4, and Arrays.asList makes it fixed-size.
    return Arrays.asList(new m1.a_2[]{new AutoMigration1To2(), new AutoMigration2To3(), new AutoMigration3To4()});
  }

  @Override
  public Set<Class<Object>> o() {
    // Returns a new empty set on each call, so no type converters are registered at the database
    // level.
    final Set<Class<Object>> typeConverters = new HashSet<Class<Object>>();
    return typeConverters;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    // Keys are the DAO interfaces, and each value comes from the static getRequiredConverters of
    // the matching implementation.
    final Map<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
    map.put(ShareDataDao.class, ShareDataDao_Impl.getRequiredConverters());
    map.put(ShareRecordDao.class, ShareRecordDao_Impl.getRequiredConverters());
    map.put(ClueRecordDao.class, ClueRecordDao_Impl.getRequiredConverters());
    return map;
  }
}
