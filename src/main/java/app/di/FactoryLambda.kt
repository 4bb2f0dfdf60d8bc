/*
 * Builds one of four things on demand, chosen by id and cast from target: a shared legacy
 * database, a talk tab adapter, a refresh of a diary list adapter, or a diary read from an
 * activity's intent. Each invoke reruns the chosen branch, and only the database branch keeps its
 * result, in LegacyDatabase.instance.
 */
package app.di

import android.app.Application
import app.legacy.LegacyDatabase
import app.message.MineDiaryFragment
import app.talk.FragmentValueSupplier
import app.talk.TalkTabFragment
import app.talk2.TalkTabAdapter
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity

/**
 * Lazy value provider; [id] selects which value is built from [target].
 */
class FactoryLambda(val id: Int, val target: Any) : () -> Any? {
    /**
     * If target is the wrong type for the id, the cast throws ClassCastException. Any id other
     * than 0, 1 or 2 falls through to the diary branch.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val application = (target as AccountMigrationViewModel).getApplication<Application>()
                // Double-checked creation of the shared legacy database
                var database = LegacyDatabase.instance
                // The unlocked read skips the lock once the instance exists. The second read
                // inside the lock stops two threads that both saw null from each building a
                // database.
                if (database == null) {
                    synchronized(LegacyDatabase) {
                        database = LegacyDatabase.instance
                        if (database == null) {
                            database = LegacyDatabase(application)
                            LegacyDatabase.instance = database
                        }
                    }
                }
                return database
            }
            1 -> {
                val fragment = target as TalkTabFragment
                val activity = fragment.requireActivity()
                // A new adapter is created on every call.
                return TalkTabAdapter(activity, FragmentValueSupplier(fragment, 0))
            }
            2 -> {
                (target as MineDiaryFragment).getAdapter().refresh()
                // Unit is returned because the refresh is run only for its side effect.
                return Unit
            }
            else -> return (target as TeenagerModeEditDiaryActivity).intent.getParcelableExtra<Diary>("diary")
        }
    }
}
