/*
 * Room DAO over the not_interest table that finds a row by id, lists rows by userId, and inserts
 * rows; a conflicting insert is ignored and Room returns -1 instead of a row id.
 */
package database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zhy.qianyan.core.data.database.entity.NotInterestEntity

@Dao
abstract class NotInterestDao {
    @Query("select * from not_interest where id = :id")
    abstract suspend fun findNotInterest(id:Int):NotInterestEntity?

    @Query("SELECT * FROM not_interest WHERE userId == :userId")
    abstract suspend fun queryByUserId(userId: Int): List<NotInterestEntity>?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertNotInterest(notInterestEntity: NotInterestEntity):Long
}
