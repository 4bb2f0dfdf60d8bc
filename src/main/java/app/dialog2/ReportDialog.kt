/*
 * A dialog where the user picks one of six checkboxes and then submits either a guard operation or
 * a report for one object, depending on the is_defender argument. onViewCreated builds the message
 * text and gives each checkbox a CheckBoxSelectListener with its list index. onClick turns
 * selectedIndex into an infoType and launches a request in viewModelScope through
 * WithContextHelper.safeApiCall. It then passes the Result2 outcome to a result callback that
 * holds this dialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.data.continuation.doGuardOperationContinuation
import app.data.continuation.doReportContinuation
import app.diary.ActivityExtraAction
import app.diary.ActivityQueryAction
import app.signing.WithContextHelper
import app.ui.binding.ReportDialogBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import converters.date.Result2
import kotlinx.coroutines.launch

class ReportDialog : BaseReportDialogFragment(), View.OnClickListener {
    private var binding: ReportDialogBinding? = null
    private val viewModel: ReportViewModel by viewModels()
    /**
     * These are lazy, so they are read on first use rather than at construction. Each `as` cast
     * throws ClassCastException if the value is not of that type, and that includes null.
     */
    private val objId by lazy { ActivityQueryAction(3, this).invoke() as String }
    private val reportType by lazy { ActivityExtraAction(2, this).invoke() as Int }
    /**
     * With no arguments, isGuard is false and level is 0.
     */
    private val isGuard by lazy { arguments?.getBoolean("is_defender") ?: false }
    private val level by lazy { arguments?.getInt("operate") ?: 0 }
    @JvmField
    var selectedIndex = -1
    var checkBoxes: List<CheckBox>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window width is set in onStart to 80% of the display width, so a 1080 px wide screen
        // gives 864 px. If dialog or window is null, the layout is left as it is.
        val maxWidth = (DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f).toInt()
        dialog?.window?.let {
            it.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In guard mode the message depends on level 1, 0 or 2. Any other level gives null, and
        // messageView keeps its layout text. Non-guard mode always uses R.string.on, and the
        // chosen string fills the activities_for format.
        val msg = if (isGuard) {
            when (level) {
                1 -> R.string.only
                0 -> R.string.once
                2 -> R.string.twice
                else -> null
            }
        } else R.string.on

        msg?.let {
            binding!!.messageView.text = String.format(getString(R.string.activities_for), getString(
                it
            ) )
        }
        binding!!.cancelView.setOnClickListener(this)
        binding!!.submitView.setOnClickListener(this)
        // The list order differs from the view names: index 1 is checkBox4 and index 3 is
        // checkBox1. Each listener gets the list position, not the name, so the order decides
        // which infoType is sent.
        checkBoxes = listOf(
            binding!!.checkBox,
            binding!!.checkBox4,
            binding!!.checkBox2,
            binding!!.checkBox1,
            binding!!.checkBox3,
            binding!!.checkBox5
        ).onEachIndexed { index, checkBox ->
            checkBox.setOnClickListener(CheckBoxSelectListener(this, index))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelView -> dismiss()
            R.id.submitView -> {
                if (selectedIndex == -1) return
                // infoType is selectedIndex + 1 for indices 0 to 5. For example, checkBox2 at
                // index 2 sends 3.
                val infoType = when (selectedIndex) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 5
                    5 -> 6
                    else -> -1
                }
                if (isGuard) {
                    // guard operation type for the report type; other types are not sent
                    val guardType = when (reportType) {
                        // For example, a reportType of 1001 is sent as guard type 2.
                        0 -> 1
                        1 -> 3
                        1001 -> 2
                        1002 -> 4
                        2002 -> 5
                        else -> return
                    }
                    val callback = GuardResultCallback(this)
                    viewModel.viewModelScope.launch {
                        // safeApiCall gives back either Result2.Success or Result2.Error, and both
                        // branches call the callback.
                        when (val result = WithContextHelper.safeApiCall { doGuardOperationContinuation(
                                guardType, infoType, level, viewModel.qianyanRepository.store,
                                objId) }) {
                            is Result2.Success -> {
                                // The data is cast to ReminderResponse. When levelUp is 1, the
                                // user database is cleared before the callback gets true and the
                                // message.
                                val respond = result.data as ReminderResponse
                                if (respond.levelUp == 1) viewModel.userRepository.clearDatabase()
                                callback(true, respond.msg)
                            }
                            is Result2.Error -> callback(false, result.errorMessage)
                        }
                    }
                } else {
                    val callback = ReportResultCallback(this)
                    // viewModelScope keeps the request running after the dialog closes, until the
                    // view model is cleared.
                    viewModel.viewModelScope.launch {
                        when (val result = WithContextHelper.safeApiCall { doReportContinuation(
                                reportType, infoType, viewModel.qianyanRepository.store, objId) }) {
                            is Result2.Success -> callback(true, (result.data as QianyanResponse).msg)
                            is Result2.Error -> callback(false, result.errorMessage)
                        }
                    }
                }
            }
        }
    }
}
