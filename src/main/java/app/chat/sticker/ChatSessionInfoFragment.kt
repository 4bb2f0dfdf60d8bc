/*
 * Shows a bottom sheet of actions for a club chat session. It inflates its layout by hand, checks
 * each required view in turn and wraps them in a RootThreeTextBinding that lives until
 * onDestroyView. onViewCreated reads the session id argument, takes the id and owner from
 * ClubCache, and compares the owner with the signed-in user to decide which rows are visible. The
 * three rows are then given click listeners that receive this fragment.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cache.ClubCache
import app.cache.ClubCache as TeamInfoCache
import app.diary.ClickActionListener2
import app.message.ChatActionClickListener
import app.message.LazyValueProvider
import app.signing.RequestSigner
import app.ui.binding.RootThreeTextBinding
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R

class ChatSessionInfoFragment : BaseSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!.
     */
    var binding: RootThreeTextBinding? = null
    /**
     * This field and ownerId stay empty when ClubCache has no entry for the session.
     */
    var sessionName: String = ""
    var ownerId: String = ""
    /**
     * Read once when the fragment is constructed; 0 when no account is signed in.
     */
    val currentUserId: Int = RequestSigner.currentAccount?.userId ?: 0

    var viewModelFactory: LazyValueProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chat_session_info,container,false)
        // Id of the view checked last, reported when it is missing
        var missingId = R.id.chatInfoToClubIdItem
        // The lookups are nested, so missingId always names the first view not found. For example,
        // if chatInfoQuitItem is absent, the exception names that id.
        val chatInfoToClubIdItem = view.findViewById<TextView>(R.id.chatInfoToClubIdItem)
        if (chatInfoToClubIdItem != null) {
            missingId = R.id.chatInfoQuitItemGroup
            val chatInfoQuitItemGroup = view.findViewById<LinearLayout>(R.id.chatInfoQuitItemGroup)
            if (chatInfoQuitItemGroup != null) {
                missingId = R.id.chatInfoQuitItem
                val chatInfoQuitItem = view.findViewById<TextView>(R.id.chatInfoQuitItem)
                if (chatInfoQuitItem != null) {
                    missingId = R.id.chatInfoTransferOwnershipItem
                    val chatInfoTransferOwnershipItem = view.findViewById<TextView>(R.id.chatInfoTransferOwnershipItem)
                    if (chatInfoTransferOwnershipItem != null) {
                        // The cast expects a ConstraintLayout root; any other root type throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        // chatInfoQuitItemGroup is only checked for presence and is not stored in
                        // the binding.
                        binding = RootThreeTextBinding(root,chatInfoToClubIdItem,chatInfoQuitItem,chatInfoTransferOwnershipItem)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionId = arguments?.getString("session_id") ?: ""
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        if (teamInfo != null) {
            sessionName = teamInfo.id
            ownerId  = teamInfo.ownerId
        }
        val binding = binding!!
        // Owner ids are strings, so the numeric user id is converted before comparing.
        if (ownerId == currentUserId.toString()){
            binding.third.isVisible = true
        }else{
            binding.third.isVisible = true
            binding.second.isVisible = true
        }

        // The numbers passed to ChatActionClickListener and ClickActionListener2 travel with this
        // fragment to those listeners.
        binding.third.setOnClickListener(ChatActionClickListener(2, this))
        binding.second.setOnClickListener(ShowDialogClickListener(this))
        binding.first.setOnClickListener(ClickActionListener2(3, this))
    }

}
