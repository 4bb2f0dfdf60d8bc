/*
 * Publishes teenager-mode screen state through modeLiveData. postState builds a complete
 * TeenagerModeState from its arguments and posts it with postValue, so it can be called from any
 * thread and observers receive it later on the main thread. enable is a shortcut that only marks
 * the mode as loading.
 */
package com.zhy.qianyan.ui.teenager

import androidx.lifecycle.ViewModel

import teenagerstate.TeenagerModeState

import repository.DiaryRepository

import app.event.Event
import androidx.lifecycle.MutableLiveData

class TeenagerModeViewModel(val repository: DiaryRepository) : ViewModel() {
    val modeLiveData = MutableLiveData<TeenagerModeState>()

    companion object {
        // Omitted arguments reset to false or null, so a caller must pass every field it wants to
        // keep. With postValue, several calls made before the main thread runs can collapse into
        // the last one.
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
            viewModel.modeLiveData.postValue(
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

        fun enable(viewModel: TeenagerModeViewModel) {
            // The posted state has isModeLoading true and every event null, so any earlier error
            // or success event is cleared.
            postState(viewModel, isModeLoading = true)
        }
    }
}
