/*
 * Takes the user picked in another activity and writes that user into the conversation's text
 * input as a mention through TeamAtController. The work waits until the fragment is started. It
 * needs RESULT_OK, non-null data and a non-zero user_id, and a missing username becomes an empty
 * string.
 */
package app.message

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.chat.ait.TeamAtController
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.message.ConversationFragment

class ConversationActivityResult(
    private val friendListFragment: ConversationFragment,
    private val conversion: TeamAtController
) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        friendListFragment.lifecycleScope.launchWhenStarted {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val id = data.getIntExtra("user_id", 0)
                    val name = data.getStringExtra("username") ?: ""
                    // A user_id of 0 is the default when the extra is absent, so it is treated as
                    // no pick.
                    if (id != 0) {
                        val idString = id.toString()
                        // Insert the picked name into the text and record it as a mention
                        val position = conversion.cursor
                        val iAdapterEvent = conversion.inputPanel
                        if (iAdapterEvent != null) {
                            // flag is true only while this insert runs.
                            conversion.flag = true
                            iAdapterEvent.insertText(position, "$name ")
                            conversion.flag = false
                        }
                        val conversionList = conversion.handler
                        // The handler gets the same name and trailing space at the same cursor as
                        // the panel, and then the tag is recorded with the id and name.
                        conversionList.insertText(position, "$name ")
                        conversionList.insertAtTag(position - 1, idString, name)
                    }

                }
            }

        }
    }
}
