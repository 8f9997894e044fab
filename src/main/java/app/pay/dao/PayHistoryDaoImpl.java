/*
 * Implements the pay-history data access for Room over the ld_pay table. Each write and each read
 * runs inside its own database transaction, and every method ends that transaction in a finally
 * block, so a thrown exception rolls the work back. Fixed update and delete statements are
 * compiled once as SharedSQLiteStatement objects and taken and handed back around every call.
 * Reads turn cursor rows into PayHistoryEntity objects column by column, keeping SQL NULL as Java
 * null. isConsume is stored as 1, 0 or NULL. SQLite matches table names without regard to case, so
 * `ld_pay` and LD_PAY name the same table.
 */
package app.pay.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ld.common.bean.PayHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayHistoryDaoImpl implements PayHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PayHistoryEntity> __insertionAdapterOfPayHistoryEntity;

    private final EntityDeletionOrUpdateAdapter<PayHistoryEntity> __deletionAdapterOfPayHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByToken;

    private final SharedSQLiteStatement __preparedStmtOfUpdateConsume;

    public PayHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPayHistoryEntity = new EntityInsertionAdapter<PayHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw, and insert() then rolls back the
                // whole batch. nullif(?, 0) turns an autoId of 0 into NULL, so an entity with
                // autoId 0 stores NULL, while one with autoId 5 stores 5.
                return "INSERT OR ABORT INTO `ld_pay` (`purchaseToken`,`uid`,`productId`,`productName`,`cpOrderId`,`isConsume`,`autoId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PayHistoryEntity value) {
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPurchaseToken());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductName());
                }
                if (value.getCpOrderId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCpOrderId());
                }
                // A Boolean maps to TRUE → 1 and FALSE → 0, and null stays NULL. The reads reverse
                // this mapping.
                final Integer _tmp;
                if (value.isConsume() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isConsume() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                // autoId is a primitive int, so it is always bound, and the SQL then maps 0 to
                // NULL.
                stmt.bindLong(7, value.getAutoId());
            }
        };
        this.__deletionAdapterOfPayHistoryEntity = new EntityDeletionOrUpdateAdapter<PayHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on autoId alone, so the other fields of the passed entities
                // play no part.
                return "DELETE FROM `ld_pay` WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PayHistoryEntity value) {
                stmt.bindLong(1, value.getAutoId());
            }
        };
        this.__preparedStmtOfDeleteByToken = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A purchaseToken of NULL never matches `=` in SQL, so deleteByToken(null) removes
                // no rows.
                final String _query = "DELETE FROM LD_PAY WHERE purchaseToken=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateConsume = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE LD_PAY SET isConsume = ? WHERE purchaseToken = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PayHistoryEntity... entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPayHistoryEntity.insert(entity);
            // Marking the transaction successful is what lets endTransaction commit. If the insert
            // throws first, the rows are rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final PayHistoryEntity... entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted by its autoId within the one transaction. The count of
            // deleted rows is not returned.
            __deletionAdapterOfPayHistoryEntity.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByToken(final String purchaseToken) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken from its holder here and must be handed back in the
        // finally block, whatever the outcome.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByToken.acquire();
        int _argIndex = 1;
        if (purchaseToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, purchaseToken);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing comes after endTransaction so that the statement is returned even when the
            // update throws.
            __preparedStmtOfDeleteByToken.release(_stmt);
        }
    }

    @Override
    public PayHistoryEntity findByToken(final String purchaseToken) {
        // If several rows share the token, only the first row the cursor yields is returned.
        final String _sql = "SELECT * FROM  LD_PAY WHERE purchaseToken=?";
        // The 1 gives the query one argument slot, which is filled by the binding below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (purchaseToken == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, purchaseToken);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Each column index is looked up once, before any row is read. A missing column
                // throws here instead of producing a half-built entity.
                final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                final int _cursorIndexOfCpOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpOrderId");
                final int _cursorIndexOfIsConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "isConsume");
                final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                final PayHistoryEntity _result;
                // When no row matches, the result is null rather than an exception.
                if (_cursor.moveToFirst()) {
                    final String _tmpPurchaseToken;
                    if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                        _tmpPurchaseToken = null;
                    } else {
                        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                    }
                    final String _tmpUid;
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpUid = null;
                    } else {
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                    }
                    final String _tmpProductId;
                    if (_cursor.isNull(_cursorIndexOfProductId)) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final String _tmpProductName;
                    if (_cursor.isNull(_cursorIndexOfProductName)) {
                        _tmpProductName = null;
                    } else {
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    }
                    final String _tmpCpOrderId;
                    if (_cursor.isNull(_cursorIndexOfCpOrderId)) {
                        _tmpCpOrderId = null;
                    } else {
                        _tmpCpOrderId = _cursor.getString(_cursorIndexOfCpOrderId);
                    }
                    final Boolean _tmpIsConsume;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsConsume)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsConsume);
                    }
                    if (_tmp == null) {
                        _tmpIsConsume = null;
                    } else {
                        // Any non-zero integer reads as true: 1 → true, 2 → true, 0 → false, and
                        // NULL → null.
                        _tmpIsConsume = _tmp != 0;
                    }
                    final int _tmpAutoId;
                    _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
                    _result = new PayHistoryEntity(_tmpPurchaseToken,_tmpUid,_tmpProductId,_tmpProductName,_tmpCpOrderId,_tmpIsConsume,_tmpAutoId);
                } else {
                    _result = null;
                }
                // The read-only transaction is marked successful so that it ends with a commit
                // rather than a rollback, before the result leaves the method.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query released back to Room's pool before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PayHistoryEntity> getAll() {
        final String _sql = "SELECT * FROM   LD_PAY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                final int _cursorIndexOfCpOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpOrderId");
                final int _cursorIndexOfIsConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "isConsume");
                final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                // The list is sized up front from the cursor's row count.
                final List<PayHistoryEntity> _result = new ArrayList<PayHistoryEntity>(_cursor.getCount());
                // moveToNext starts before the first row and visits every row. An empty table
                // gives an empty list, never null.
                while (_cursor.moveToNext()) {
                    final PayHistoryEntity _item;
                    final String _tmpPurchaseToken;
                    if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                        _tmpPurchaseToken = null;
                    } else {
                        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                    }
                    final String _tmpUid;
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _tmpUid = null;
                    } else {
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                    }
                    final String _tmpProductId;
                    if (_cursor.isNull(_cursorIndexOfProductId)) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final String _tmpProductName;
                    if (_cursor.isNull(_cursorIndexOfProductName)) {
                        _tmpProductName = null;
                    } else {
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    }
                    final String _tmpCpOrderId;
                    if (_cursor.isNull(_cursorIndexOfCpOrderId)) {
                        _tmpCpOrderId = null;
                    } else {
                        _tmpCpOrderId = _cursor.getString(_cursorIndexOfCpOrderId);
                    }
                    final Boolean _tmpIsConsume;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsConsume)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsConsume);
                    }
                    if (_tmp == null) {
                        _tmpIsConsume = null;
                    } else {
                        // isConsume is decoded exactly as in findByToken, so both reads agree with
                        // the 1/0 written by insert and updateConsume.
                        _tmpIsConsume = _tmp != 0;
                    }
                    final int _tmpAutoId;
                    _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
                    _item = new PayHistoryEntity(_tmpPurchaseToken,_tmpUid,_tmpProductId,_tmpProductName,_tmpCpOrderId,_tmpIsConsume,_tmpAutoId);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateConsume(final boolean isConsume, final String purchaseToken) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConsume.acquire();
        int _argIndex = 1;
        // The flag is encoded the same way as on insert: true → 1, false → 0.
        final int _tmp = isConsume ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The token fills the second placeholder, after isConsume.
        _argIndex = 2;
        if (purchaseToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, purchaseToken);
        }
        __db.beginTransaction();
        try {
            // Every row carrying the token is updated. An unknown or null token updates zero rows
            // and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateConsume.release(_stmt);
        }
    }

    @Override
    public void insertList(final List<PayHistoryEntity> entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so one conflicting row rolls back
            // every row in the list.
            __insertionAdapterOfPayHistoryEntity.insert(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns an empty list, because the Boolean column is encoded inline and no type converter
    // classes are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
