package com.brivorio.app.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.m_2;

import java.util.ArrayList;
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

   @Override
   public final i1.c e(androidx.room.c config) {
      final m_2 _openCallback =
          new m_2(config, new m_2.a_2() {
            @Override
            public final m_2.b_2 a(i1.b_2 db) {
              // Expected ShareInfo schema. rowid is the only primary-key column. toQQ, isStar,
              // createTime, lastShareTime and isCheck are NOT NULL.
              final HashMap<String, h1.d_2.a_2> _columnsShareInfo = new HashMap<String, h1.d_2.a_2>(8);
              _columnsShareInfo.put("rowid", new h1.d_2.a_2("rowid", "INTEGER", false, 1, null, 1));
              _columnsShareInfo.put("txt", new h1.d_2.a_2("txt", "TEXT", false, 0, null, 1));
              _columnsShareInfo.put("toQQ", new h1.d_2.a_2("toQQ", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("images", new h1.d_2.a_2("images", "TEXT", false, 0, null, 1));
              _columnsShareInfo.put("isStar", new h1.d_2.a_2("isStar", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("createTime", new h1.d_2.a_2("createTime", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("lastShareTime", new h1.d_2.a_2("lastShareTime", "INTEGER", true, 0, null, 1));
              _columnsShareInfo.put("isCheck", new h1.d_2.a_2("isCheck", "INTEGER", true, 0, null, 1));
              // No foreign keys or indices are expected, so any that are found make the check
              // fail.
              final HashSet<h1.d_2.b_2> _foreignKeysShareInfo = new HashSet<h1.d_2.b_2>(0);
              final HashSet<h1.d_2.d_3> _indicesShareInfo = new HashSet<h1.d_2.d_3>(0);
              final h1.d_2 _infoShareInfo = new h1.d_2(_columnsShareInfo, _foreignKeysShareInfo, _indicesShareInfo);

              // 读取数据库中现有的表结构
              final j1.a_2 _database = (j1.a_2) db;
              // Reads the columns the database file actually has, to compare them with the
              // expected schema.
              final Cursor _columnCursor = _database.k0("PRAGMA table_info(`ShareInfo`)");
              final HashMap<String, h1.d_2.a_2> _existingColumns = new HashMap<String, h1.d_2.a_2>();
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
                       _existingColumns.put(_name, new h1.d_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                    }
                 }
              } finally {
                 // Closed in finally so that a read error does not leak the cursor.
                 _columnCursor.close();
              }

              final HashSet<h1.d_2.b_2> _existingForeignKeys = new HashSet<h1.d_2.b_2>();
              final Cursor _foreignKeyCursor = _database.k0("PRAGMA foreign_key_list(`ShareInfo`)");
              try {
                 final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
                 final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
                 final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
                 final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
                 final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
                 final List<h1.d_2.c> _references = h1.d_2.a(_foreignKeyCursor);
                 final int _count = _foreignKeyCursor.getCount();
                 // A multi-column foreign key spans several rows with the same id. Only its seq 0
                 // row adds the key. The from/to columns are collected from every reference with
                 // that id.
                 for (int _position = 0; _position < _count; _position++) {
                    _foreignKeyCursor.moveToPosition(_position);
                    if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
                       final int _id = _foreignKeyCursor.getInt(_idColumn);
                       final ArrayList<String> _fromColumns = new ArrayList<String>();
                       final ArrayList<String> _toColumns = new ArrayList<String>();
                       for (h1.d_2.c _reference : _references) {
                          if (_reference.f == _id) {
                             _fromColumns.add(_reference.h);
                             _toColumns.add(_reference.i);
                          }
                       }
                       _existingForeignKeys.add(new h1.d_2.b_2(_foreignKeyCursor.getString(_tableColumn),
                               _foreignKeyCursor.getString(_onDeleteColumn),
                               _foreignKeyCursor.getString(_onUpdateColumn), _fromColumns, _toColumns));
                    }
                 }
              } finally {
                 _foreignKeyCursor.close();
              }

              // 索引列缺失或某个索引读取失败时为 null
              HashSet<h1.d_2.d_3> _existingIndices = null;
              final Cursor _indexCursor = _database.k0("PRAGMA index_list(`ShareInfo`)");
              try {
                 final int _nameColumn = _indexCursor.getColumnIndex("name");
                 final int _originColumn = _indexCursor.getColumnIndex("origin");
                 final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
                 if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
                    _existingIndices = new HashSet<h1.d_2.d_3>();
                    while (_indexCursor.moveToNext()) {
                       // Only indexes made by CREATE INDEX (origin "c") are compared. Those from
                       // UNIQUE or PRIMARY KEY constraints are skipped.
                       if (!"c".equals(_indexCursor.getString(_originColumn))) {
                          continue;
                       }
                       final h1.d_2.d_3 _index = h1.d_2.b(_database, _indexCursor.getString(_nameColumn),
                               _indexCursor.getInt(_uniqueColumn) == 1);
                       // A single index that cannot be read makes the whole found set null.
                       if (_index == null) {
                          _existingIndices = null;
                          break;
                       }
                       _existingIndices.add(_index);
                    }
                 }
              } finally {
                 _indexCursor.close();
              }

              final h1.d_2 _existingShareInfo = new h1.d_2(_existingColumns, _existingForeignKeys, _existingIndices);
              // On a mismatch, the failure result carries both schemas as text so the difference
              // can be read.
              if (!_infoShareInfo.equals(_existingShareInfo)) {
                return new m_2.b_2(false, "ShareInfo(com.brivorio.app.data.ShareInfo).\n"
                        + " Expected:\n" + _infoShareInfo + "\n"
                        + " Found:\n" + _existingShareInfo);
              }
              return new m_2.b_2(true, null);
            }
          });
      final Context _context = config.b;
      final String _name = config.c;
      // A context is required to open the database file.
      if (_context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      return new j1.b_2(_context, _name, _openCallback, false);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> h() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // ShareDao uses no type converters.
      _typeConvertersMap.put(ShareDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final androidx.room.i_2 d() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new androidx.room.i_2(this, _shadowTablesMap, _viewTables, "ShareInfo");
   }

   @Override
   public final List f() {
      return Arrays.asList(new g1.b_2[0]);
   }

   @Override
   public final Set<Class<? extends g1.a_2>> g() {
      return new HashSet<Class<? extends g1.a_2>>();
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
