/*
 * Implements the Room database for the single ld_pay table at schema version 2. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates that table, and passes
 * the resulting callback to the configured SQLite open-helper factory. On open, the delegate
 * stores the database handle and starts the invalidation tracker, which watches only ld_pay.
 * clearAllTables empties ld_pay, and getPayDao lazily creates one PayHistoryDaoImpl per database
 * instance, shared by all threads.
 */
package com.ld.common.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.pay.dao.PayHistoryDao;
import app.pay.dao.PayHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached DAO; volatile so that the unlocked read in getPayDao sees an instance fully built by
  // another thread.
  private volatile PayHistoryDao payDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version: opening a version-1 file makes RoomOpenHelper run the
    // registered migrations, such as the 1-to-2 step in DBHelper, before onValidateSchema checks
    // the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // autoId is the only NOT NULL column and is the autoincrementing key; every other column,
        // isConsume included, allows null, which is what onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ld_pay` (`purchaseToken` TEXT, `uid` TEXT, `productId` TEXT, `productName` TEXT, `cpOrderId` TEXT, `isConsume` INTEGER, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table holds the schema identity hash in a single row with the fixed id 42;
        // INSERT OR REPLACE keeps it to that one row, so later opens can compare it with the hash
        // passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffad408f1758b68f90f217ff633a4dda')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: drops ld_pay, then notifies each registered callback in
        // list order.
        _db.execSQL("DROP TABLE IF EXISTS `ld_pay`");
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before user callbacks run, so code in
        // those onOpen callbacks can already use the database.
        AppDataBase_Impl.this.mDatabase = _db;
        AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers before the migration SQL runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected ld_pay shape: seven columns, no foreign keys and no indices; the
        // Column arguments are name, type, NOT NULL, primary-key position (1 only for autoId) and
        // default value.
        final HashMap<String, TableInfo.Column> _columnsLdPay = new HashMap<String, TableInfo.Column>(7);
        _columnsLdPay.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("cpOrderId", new TableInfo.Column("cpOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("isConsume", new TableInfo.Column("isConsume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLdPay.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLdPay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLdPay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLdPay = new TableInfo("ld_pay", _columnsLdPay, _foreignKeysLdPay, _indicesLdPay);
        // Reads the live schema; any difference, e.g. a version-1 table that never got isConsume,
        // fails validation with a message showing both the expected and the found layouts.
        final TableInfo _existingLdPay = TableInfo.read(_db, "ld_pay");
        if (!_infoLdPay.equals(_existingLdPay)) {
          return new RoomOpenHelper.ValidationResult(false, "ld_pay(com.ld.common.bean.PayHistoryEntity).\n"
                  + " Expected:\n" + _infoLdPay + "\n"
                  + " Found:\n" + _existingLdPay);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ffad408f1758b68f90f217ff633a4dda", "7a7cad6b0f729cb11ab8550921d3cb77");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers are notified only of writes to ld_pay.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ld_pay");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because it deletes every row and may VACUUM the whole
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ld_pay`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete fails: the full WAL checkpoint writes pending pages into the
      // main file, and VACUUM runs only outside an enclosing transaction, because SQLite rejects
      // it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, so Room can check that they were supplied
    // when the database was built.
    _typeConvertersMap.put(PayHistoryDao.class, PayHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PayHistoryDao getPayDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (payDao != null) {
      return payDao;
    } else {
      synchronized(this) {
        if(payDao == null) {
          payDao = new PayHistoryDaoImpl(this);
        }
        return payDao;
      }
    }
  }
}
