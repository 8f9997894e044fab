/*
 * A Function that, given a SupportSQLiteDatabase, sets its maximum SQL statement cache size to the
 * stored value.
 */
package b.c;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CacheSizeFunction implements Function {
  public final int cacheSize;

  public CacheSizeFunction(int cacheSize) {
    this.cacheSize = cacheSize;
  }

  @Override // androidx.arch.core.util.Function
  public final Object apply(Object database) {
    ((SupportSQLiteDatabase) database).setMaxSqlCacheSize(this.cacheSize);
    // Returns null because only the change to the database matters.
    return null;
  }
}
