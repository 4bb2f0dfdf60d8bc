package E9

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.userinfo.UserTagViewModel
import kotlinx.coroutines.launch

/**
 * The tag picker of a chat's title bar: the user tags of one type, as the server lists them, in a
 * single-choice list (selectedId checked); the picked tag's id, name and type go to onPicked.
 */
class TagPicker {
    fun showTagDialog(
        activity: FragmentActivity,
        userId: Int,
        type: Int,
        sessionId: String,
        selectedId: Int,
        onPicked: (Int, String, Int) -> Unit
    ) {
        val viewModel = ViewModelProvider(activity)[UserTagViewModel::class.java]
        viewModel.userTagData.observe(activity) { model ->
            val tags = model?.tagData?.getContentIfNotHandled()?.filter { it.type == type } ?: return@observe
            AlertDialog.Builder(activity)
                .setSingleChoiceItems(tags.map { it.name }.toTypedArray(), tags.indexOfFirst { it.id == selectedId }) { dialog, which ->
                    onPicked(tags[which].id, tags[which].name, tags[which].type)
                    dialog.dismiss()
                }
                .show()
        }
        activity.lifecycleScope.launch { viewModel.getUserTag() }
    }
}
