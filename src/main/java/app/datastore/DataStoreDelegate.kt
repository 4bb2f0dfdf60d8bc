/*
 * Property delegate on a Context that lazily builds one Preferences DataStore per delegate
 * instance and caches it. A volatile read returns the cached store without locking. Creation runs
 * under a lock with a second check, so concurrent first reads still build only one store.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
  private val produceFile: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope,
) {
  /**
   * 这个变量用于缓存 [DataStore] 实例。
   */
  @Volatile
  private var cachedDataStore: DataStore<Preferences>? = null

  /**
   * 这个变量用于线程同步，确保在多线程环境下对缓存的访问是安全的。
   */
  private val lock = Any()

  /**
   * 获取或创建 DataStore 实例
   *
   * @param thisRef 上下文对象
   * @param property 属性描述符（未使用，但需要符合委托的接口要求）
   * @return DataStore 实例
   */
  operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
    // #1 如果已存在，则返回
    cachedDataStore?.let { return it }
    // #2 生成
    return synchronized(lock) {
      // #2-A 再次判断
      cachedDataStore?.let { return@synchronized it }
      // #2-B 创建
      val applicationContext = thisRef.applicationContext
      // The constructor function is called with the application context, and its result becomes
      // the migration list; the file comes from DataStoreFileProvider, and using the application
      // context keeps the store from holding the caller's context.
      produceFile(applicationContext)
        .let { migrations ->
          PreferenceDataStoreFactory.create(
            corruptionHandler = null,
            migrations = migrations,
            scope = scope,
            produceFile = DataStoreFileProvider(applicationContext, this),
          )
        }
        .also {
          // Written inside the lock so that later unlocked reads see it; without the cache each
          // access would create another DataStore for the same file, which DataStore rejects while
          // another instance is active.
          cachedDataStore = it
        }
    }
  }
}
