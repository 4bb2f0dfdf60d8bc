package com.zhy.qianyan.ui.teenager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2

import teenagerstate.TeenagerModeState

import repository.DiaryRepository

import app.event.Event

class TeenagerModeViewModel(val repository: DiaryRepository) : ViewModel() {
    val modeLiveData = j0_2<TeenagerModeState>()

    companion object {
        // Builds a complete TeenagerModeState from the arguments; omitted fields reset to false or
        // null, so callers must pass every value they want kept.
        fun postState(
            viewModel: TeenagerModeViewModel,
            isModeLoading: Boolean = false,
            modeError: Event? = null,
            isDeleteLoading: Event? = null,
            deleteError: Event? = null,
            deleteSuccess: Event? = null,
            inputPasswordSuccess: Event? = null,
            confirmPasswordSuccess: Event? = null
        ) {
            viewModel.modeLiveData.l(
                TeenagerModeState(
                    isModeLoading,
                    modeError,
                    isDeleteLoading,
                    deleteError,
                    deleteSuccess,
                    inputPasswordSuccess,
                    confirmPasswordSuccess
                )
            )
        }

        // Posts loading only, which also clears any earlier event.
        fun enable(viewModel: TeenagerModeViewModel) {
            postState(viewModel, isModeLoading = true)
        }
    }
}
