package app.datastore

import android.content.Context
import java.io.File

/**
 * 数据存储文件提供者。
 *
 * 该类负责提供数据存储文件。
 *
 * @param context 应用上下文，用于获取应用相关信息和数据存储目录。
 * @param owner 创建该提供者的委托。
 */
class DataStoreFileProvider(private val context: Context, private val owner: DataStoreDelegate) :
  () -> File {

  /**
   * 获取数据存储文件。
   *
   * @return 数据存储文件对象。
   */
  override fun invoke(): File {
    val fileName = "qianyan_data_store" + ".preferences_pb"
    // Resolves to filesDir/datastore/qianyan_data_store.preferences_pb, the same file on every
    // call.
    return File(context.applicationContext.filesDir, "datastore/$fileName")
  }
}
