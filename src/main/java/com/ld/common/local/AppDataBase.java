/*
 * A Room database with one table, from PayHistoryEntity. The version must be raised whenever that
 * entity's columns change, and exportSchema false means no schema file is written.
 */
package com.ld.common.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.pay.dao.PayHistoryDao;

import com.ld.common.bean.PayHistoryEntity;

/**
 * The app's Room database ld_app.db (DBHelper opens it); AppDataBase_Impl is Room's implementation.
 */
@Database(entities = {PayHistoryEntity.class}, version = 2, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract PayHistoryDao getPayDao();
}
