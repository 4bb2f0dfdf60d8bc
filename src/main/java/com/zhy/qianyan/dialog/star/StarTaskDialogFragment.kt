/*
 * When the view is created, the sheet shows or hides the support button from "star_charm_open" and
 * starts loading the star's task list in the lifecycle scope. The loaded star info fills one
 * summary line, and each task is inflated as a row in the container. Tasks whose status is not 1
 * can be tapped to pass their link type to the host activity and close the sheet. The support
 * button opens StarSupportDialogFragment with source "2", hands taskListener on to it, and
 * dismisses this sheet.
 */
package com.zhy.qianyan.dialog.star

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent3
import app.toast.ToastUtils
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarDoCallResponse
import com.zhy.qianyan.dialog.callback.ActivityRefreshCallback
import converters.date.Result2
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The star's daily tasks: the star's rank and charm with the user's gathered charm, each task with
 * its progress; a task not done yet goes to the host ("click_type", its link type), and 应援 (while
 * the star takes support, "star_charm_open" 1) opens the support sheet, whose cheer goes to the
 * task listener.
 */
class StarTaskDialogFragment : BaseSheetFragment() {

    /**
     * Handed to the support sheet at the moment of the tap, so assigning it afterwards does not
     * reach a support sheet that is already open.
     */
    var taskListener: ((StarDoCallResponse.Result) -> Unit)? = null

    private val starRepository by lazy {
        ((requireActivity().application as GeneratedComponentManager<*>).generatedComponent() as AppComponent3).starRepositoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.star_task_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val starId = requireArguments().getInt("star_id")
        val supportButton = view.findViewById<View>(R.id.support_button)
        // A missing argument reads as 0, so the button is hidden unless the host passes 1.
        supportButton.visibility = if (requireArguments().getInt("star_charm_open") == 1) View.VISIBLE else View.GONE
        supportButton.setOnClickListener {
            val support = StarSupportDialogFragment.newInstance(starId, "2")
            // With no task listener set, the support sheet gets no listener and its result is not
            // delivered.
            taskListener?.let { support.setOnSupportListener(it) }
            // Shown on parentFragmentManager rather than on this sheet's child manager, so the
            // support sheet stays up after this one is dismissed next.
            support.show(parentFragmentManager, "StarSupportDialogFragment")
            dismiss()
        }
        lifecycleScope.launch {
            when (val result = starRepository.getStarTaskList(starId)) {
                is Result2.Success -> {
                    val data = result.data.result
                    // If starInfo is null, the info text keeps whatever the layout gives it.
                    data.starInfo?.let {
                        view.findViewById<TextView>(R.id.info_text).text =
                            getString(R.string.star_task_info, it.rank, it.charmValue, it.myCharmBar)
                    }
                    val container = view.findViewById<LinearLayout>(R.id.task_container)
                    // The container comes from a layout inflated fresh in onCreateView, so rows
                    // start from an empty container each time the view is built.
                    data.starTaskList.forEach { task ->
                        val row = layoutInflater.inflate(R.layout.item_star_task, container, false) as TextView
                        val state = getString(if (task.status == 1) R.string.task_done else R.string.task_todo)
                        row.text = getString(R.string.star_task_row, task.title, task.content, task.finishedTimes, task.canFinishTimes, state)
                        // A task with status 1 gets no click listener, so only unfinished tasks
                        // can be chosen.
                        if (task.status != 1) row.setOnClickListener {
                            (requireActivity() as ActivityRefreshCallback).onResult(1, Intent().putExtra("click_type", task.linkType))
                            dismiss()
                        }
                        container.addView(row)
                    }
                }
                is Result2.Error -> ToastUtils.showToast(requireContext(), result.errorMessage)
            }
        }
    }
}
