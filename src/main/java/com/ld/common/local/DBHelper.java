package com.ld.common.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ld.base.arch.base.android.BaseApplication;

import k.l2.v.f0;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005"},
   d2 = {"Lcom/ld/common/local/DBHelper;", "", "<init>", "()V", "a", "common-module_release"},
   k = 1,
   mv = {1, 5, 1}
)
public final class DBHelper {
   @NotNull
   public static final Companion Companion = new Companion(null);
   @Nullable
   private static volatile AppDataBase db;
   @NotNull
   private static final Migration migration1_2 = new Migration(1, 2) {
      @Override
      public void migrate(@NotNull SupportSQLiteDatabase database) {
         f0.p(database, "database");
         database.execSQL("ALTER TABLE ld_pay ADD COLUMN isConsume INTEGER ");
      }
   };

   @JvmStatic
   @NotNull
   public static final AppDataBase getDatabase() {
      return Companion.getDatabase();
   }

   @Metadata(
      bv = {1, 0, 3},
      d1 = {"\0\u0015\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\b\u0006*\u0001\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u0018\u0010\u0005\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0006R\u0016\u0010\b\u001a\u00020\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\t\u00a8\u0006\f"},
      d2 = {"com/ld/common/local/DBHelper$a", "", "Lcom/ld/common/local/AppDataBase;", "a", "()Lcom/ld/common/local/AppDataBase;", "db", "Lcom/ld/common/local/AppDataBase;", "com/ld/common/local/DBHelper$Companion$migration1_2$1", "migration1_2", "Lcom/ld/common/local/DBHelper$Companion$migration1_2$1;", "<init>", "()V", "common-module_release"},
      k = 1,
      mv = {1, 5, 1}
   )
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
               RoomDatabase database = Room.databaseBuilder(BaseApplication.Companion.getInstance(), AppDataBase.class, "ld_app.db")
                       .addMigrations(DBHelper.migration1_2).build();
               f0.o(database, "databaseBuilder(\n                    BaseApplication.instance,\n                    AppDataBase::class.java,\n                    \"ld_app.db\"\n                )\n                    .addMigrations(migration1_2)\n                    .build()");
               base = (AppDataBase) database;
               DBHelper.db = base;
            }
         }

         return base;
      }
   }
}
