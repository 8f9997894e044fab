/*
 * Holds the process-wide AppDataBase and opens it lazily on the first getDatabase call, building a
 * Room database named ld_app.db on the application instance, with one migration from schema
 * version 1 to 2. The static getDatabase forwards to the Companion, whose double-checked lock on
 * AppDataBase.class makes every caller share one instance.
 */
package com.ld.common.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ld.base.arch.base.android.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DBHelper {
   @NotNull
   public static final Companion Companion = new Companion(null);
   @Nullable
   private static volatile AppDataBase db;
   @NotNull
   private static final Migration migration1_2 = new Migration(1, 2) {
      @Override
      public void migrate(@NotNull SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         // Adds isConsume as a nullable INTEGER with no default, matching the column
         // AppDataBase_Impl validates; rows from version 1 hold null there.
         database.execSQL("ALTER TABLE ld_pay ADD COLUMN isConsume INTEGER ");
      }
   };

   @JvmStatic
   @NotNull
   public static final AppDataBase getDatabase() {
      return Companion.getDatabase();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      @JvmStatic
      @NotNull
      public final AppDataBase getDatabase() {
         AppDataBase base = DBHelper.db;
         if (base == null) {
            synchronized(AppDataBase.class) {
               // Read again inside the lock because another thread may have built the database
               // while this one waited.
               base = DBHelper.db;
               if (base == null) {
                  RoomDatabase database = Room.databaseBuilder(BaseApplication.getInstance(), AppDataBase.class, "ld_app.db")
                          .addMigrations(DBHelper.migration1_2).build();
                  Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n                    BaseApplication.instance,\n                    AppDataBase::class.java,\n                    \"ld_app.db\"\n                )\n                    .addMigrations(migration1_2)\n                    .build()");
                  base = (AppDataBase) database;
                  DBHelper.db = base;
               }
            }
         }

         return base;
      }
   }
}
