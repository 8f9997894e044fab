/*
 * Room data-access interface for purchase rows keyed by purchaseToken. It can insert and delete
 * rows, find them by token, list them, and mark whether a purchase was consumed.
 */
package app.pay.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ld.common.bean.PayHistoryEntity;

import java.util.List;

/**
 * The ld_pay table of pending Google Play purchases; PayHistoryDaoImpl is Room's implementation.
 */
@Dao
public interface PayHistoryDao {

    /**
     * No conflict strategy is given, so inserting a row whose primary key already exists aborts
     * and throws.
     */
    @Insert
    void insert(PayHistoryEntity... entity);

    /**
     * Room matches the rows to delete by their primary key.
     */
    @Delete
    void deleteAll(PayHistoryEntity... entity);

    /**
     * Deletes every row with the token and does nothing when none matches.
     */
    @Query("DELETE FROM LD_PAY WHERE purchaseToken=:purchaseToken")
    void deleteByToken(String purchaseToken);

    /**
     * Returns null when no row matches; when several match, Room returns the first.
     */
    @Query("SELECT * FROM LD_PAY WHERE purchaseToken=:purchaseToken")
    PayHistoryEntity findByToken(String purchaseToken);

    @Query("SELECT * FROM LD_PAY")
    List<PayHistoryEntity> getAll();

    @Query("UPDATE LD_PAY SET isConsume = :isConsume WHERE purchaseToken = :purchaseToken")
    void updateConsume(boolean isConsume, String purchaseToken);

    @Insert
    void insertList(List<PayHistoryEntity> entitys);
}
