/*
 * Shows one diary, read from the "diary" parcelable extra, in a header plus a DetailListBinding
 * list. When the extra is missing, onCreate shows a toast and finishes. Otherwise it binds the
 * header to the diary's user, builds a DiaryDetailAdapter from the edit and delete flags with its
 * click and action handlers, and observes editDiaryUiModel and uiState. Both view models come from
 * viewModels(), so they are scoped to this activity and survive a rotation.
 */
package com.zhy.qianyan.ui.teenager

import adapter.DiaryDetailAdapter
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.DetailListBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.di.SwitchProvider
import app.diary.DiaryDetailViewModel
import app.diary.DiaryEditViewModel
import com.zhy.qianyan.core.data.model.Diary
import app.flags.ReminderToasts
import app.personal.home.ResultHandler as UiStateResultHandler
import app.message.ResultClickHandler
import app.message.ResultHandler
import app.message.UiActionHandler
import app.talk.SwitchSupplier
import app.teenager.TeenagerDiaryDeleteHandler

@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_diary_detail")
@AndroidEntryPoint
class TeenagerModeDiaryDetailActivity : Hilt_TeenagerModeDiaryDetailActivity() {
    lateinit var mBinding: DetailListBinding
    val detailViewModel: DiaryEditViewModel by viewModels()
    val fragmentViewModel: DiaryDetailViewModel by viewModels()
    /**
     * Read on first access in onCreate; null when the extra is absent.
     */
    val diarySource: Diary? by lazy { intent.getParcelableExtra<Diary>("diary") }
    @JvmField
    val canEditLazy = lazy(SwitchSupplier(5, this))
    // Hides the header's edit/delete and the row's action bar; no route into this screen asks
    // for that.
    val canDeleteLazy by lazy { false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DetailListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val diary = diarySource
        if (diary == null) {
            ReminderToasts.showShortToast(R.string.tip_not_found_diary)
            finish()
            // Returning skips all binding, so a finishing activity gets no adapter and no
            // observers.
            return
        }
        val user = diary.user
        val canDelete = canDeleteLazy
        // Both handlers are cast to Kotlin function types, and each cast throws ClassCastException
        // if the object does not implement that type.
        mBinding.headerView.bind(
            user,
            true,
            false,
            canDelete,
            SwitchProvider(this, 2) as () -> Unit,
            TeenagerDiaryDeleteHandler(this, diary) as (Int) -> Unit
        )
        // The cast to Boolean throws if SwitchSupplier yields anything else.
        val adapter = DiaryDetailAdapter(diary, canEditLazy.value as Boolean, canDelete)
        adapter.clickHandler = ResultClickHandler(2, this)
        adapter.actionHandler = UiActionHandler(3, this)
        mBinding.recyclerView.adapter = adapter
        // The bound ::invoke references become Observer instances through SAM conversion.
        detailViewModel.editDiaryUiModel.observe(this, ResultHandler(2, this)::invoke)
        fragmentViewModel.uiState.observe(this, UiStateResultHandler(1, this)::invoke)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
