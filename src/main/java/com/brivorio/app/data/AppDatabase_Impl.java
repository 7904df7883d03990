package com.brivorio.app.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

   /**
    * volatile so that the lock-free read in getShareDao sees a fully constructed DAO.
    */
   public volatile ShareInfoDaoImpl shareDao;

   private static final String IDENTITY_HASH = "7c1a6f6f3c6c2d8f1b58b1e9a1d3c0a4";

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      final RoomOpenHelper _openCallback =
          new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
              db.execSQL("CREATE TABLE IF NOT EXISTS `ShareInfo` (`rowid` INTEGER, `txt` TEXT, `toQQ` INTEGER NOT NULL, `images` TEXT, `isStar` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastShareTime` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`rowid`))");
              db.execSQL(RoomMasterTable.CREATE_QUERY);
              db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
              db.execSQL("DROP TABLE IF EXISTS `ShareInfo`");
              if (mCallbacks != null) {
                for (Callback _callback : mCallbacks) {
                  _callback.onDestructiveMigration(db);
                }
              }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
              if (mCallbacks != null) {
                for (Callback _callback : mCallbacks) {
                  _callback.onCreate(db);
                }
              }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
              mDatabase = db;
              internalInitInvalidationTracker(db);
              if (mCallbacks != null) {
                for (Callback _callback : mCallbacks) {
                  _callback.onOpen(db);
                }
              }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
              DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
              // Expected ShareInfo schema. rowid is the only primary-key column. toQQ, isStar,
              // createTime, lastShareTime and isCheck are NOT NULL.
              final HashMap<String, TableInfo.Column> _columnsShareInfo = new HashMap<String, TableInfo.Column>(8);
              _columnsShareInfo.put("rowid", new TableInfo.Column("rowid", "INTEGER", false, 1, null, 1));
              _columnsShareInfo.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, 1));
              _columnsShareInfo.put("toQQ", new TableInfo.Column("toQQ", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
              _columnsShareInfo.put("isStar", new TableInfo.Column("isStar", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("lastShareTime", new TableInfo.Column("lastShareTime", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
              // No foreign keys or indices are expected, so any that are found make the check
              // fail.
              final HashSet<TableInfo.ForeignKey> _foreignKeysShareInfo = new HashSet<TableInfo.ForeignKey>(0);
              final HashSet<TableInfo.Index> _indicesShareInfo = new HashSet<TableInfo.Index>(0);
              final TableInfo _infoShareInfo = new TableInfo("ShareInfo", _columnsShareInfo, _foreignKeysShareInfo, _indicesShareInfo);

              // 读取数据库中现有的表结构
              final SupportSQLiteDatabase _database = db;
              // Reads the columns the database file actually has, to compare them with the
              // expected schema.
              final Cursor _columnCursor = _database.query("PRAGMA table_info(`ShareInfo`)");
              final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
              try {
                 // A result with no columns leaves the found map empty. The comparison then fails.
                 if (_columnCursor.getColumnCount() > 0) {
                    final int _nameColumn = _columnCursor.getColumnIndex("name");
                    final int _typeColumn = _columnCursor.getColumnIndex("type");
                    final int _notNullColumn = _columnCursor.getColumnIndex("notnull");
                    final int _pkColumn = _columnCursor.getColumnIndex("pk");
                    final int _defaultValueColumn = _columnCursor.getColumnIndex("dflt_value");
                    while (_columnCursor.moveToNext()) {
                       final String _name = _columnCursor.getString(_nameColumn);
                       final String _type = _columnCursor.getString(_typeColumn);
                       final boolean _notNull = _columnCursor.getInt(_notNullColumn) != 0;
                       final int _primaryKeyPosition = _columnCursor.getInt(_pkColumn);
                       final String _defaultValue = _columnCursor.getString(_defaultValueColumn);
                       _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                    }
                 }
              } finally {
                 // Closed in finally so that a read error does not leak the cursor.
                 _columnCursor.close();
              }

              // Foreign keys and indexes are read by Room's own table reader.
              final TableInfo _readShareInfo = TableInfo.read(_database, "ShareInfo");
              final Set<TableInfo.ForeignKey> _existingForeignKeys = _readShareInfo.foreignKeys;
              final Set<TableInfo.Index> _existingIndices = _readShareInfo.indices;

              final TableInfo _existingShareInfo = new TableInfo("ShareInfo", _existingColumns, _existingForeignKeys, _existingIndices);
              // On a mismatch, the failure result carries both schemas as text so the difference
              // can be read.
              if (!_infoShareInfo.equals(_existingShareInfo)) {
                return new RoomOpenHelper.ValidationResult(false, "ShareInfo(com.brivorio.app.data.ShareInfo).\n"
                        + " Expected:\n" + _infoShareInfo + "\n"
                        + " Found:\n" + _existingShareInfo);
              }
              return new RoomOpenHelper.ValidationResult(true, null);
            }
          }, IDENTITY_HASH, IDENTITY_HASH);
      final Context _context = config.context;
      final String _name = config.name;
      // A context is required to open the database file.
      if (_context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
              .name(_name).callback(_openCallback).build());
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // ShareDao uses no type converters.
      _typeConvertersMap.put(ShareDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShareInfo");
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `ShareInfo`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final ShareDao getShareDao() {
      // Fast path without taking the lock once the DAO exists.
      if (this.shareDao != null) {
         return this.shareDao;
      } else {
         synchronized(this) {
            // Checked again under the lock, so concurrent callers create only one DAO.
            if(this.shareDao == null) {
               this.shareDao = new ShareInfoDaoImpl(this);
            }
            return this.shareDao;
         }
      }
   }
}
