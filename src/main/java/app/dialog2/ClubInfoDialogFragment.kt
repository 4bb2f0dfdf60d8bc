/*
 * Opens a club's group chat, or asks whether the user may enter the club when no club details are
 * supplied. With details in the arguments, a logged-in user goes straight to the chat. Other users
 * first connect to IM, and the state observer opens the chat on success. Without details, the club
 * id goes to checkIsClubGuest, and the uiState observer handles the answer. onDone runs just
 * before the dialog dismisses after the chat opens.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.chat.Login
import app.chat.sticker.ConnectImViewModel as ImConnectViewModel
import app.club.CreateClubViewModel
import app.message.ConversationResultHandler
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.SimpleClubInfoData
import com.didi.drouter.api.DRouter

class ClubInfoDialogFragment : InjectableListFragment() {

    val actionViewModel by viewModels<ImConnectViewModel>()
    val infoViewModel by viewModels<CreateClubViewModel>()

    val clubId by lazy { arguments?.getInt("club_id") ?: 0 }
    val showGift by lazy { arguments?.getBoolean("show_gift") ?: false }
    var clubInfoData: SimpleClubInfoData? = null
    var onDone: () -> Unit = {}

    companion object {
        /**
         * Builds the dialog with its arguments. clubInfoData is stored only when given, and its
         * absence later selects the guest-check path.
         */
        fun create(clubId: Int = 0, clubInfoData: SimpleClubInfoData? = null, showGift: Boolean = false) =
            with(ClubInfoDialogFragment()) {
                val bundle = Bundle()
                bundle.putInt("club_id", clubId)
                clubInfoData?.let { bundle.putParcelable("club_simple_info_data", it) }
                bundle.putBoolean("show_gift", showGift)
                arguments = bundle
                this
            }
    }

    fun openClubConversation() {
        // clubInfoData, its imClub and its data must all be non-null here, or this throws. The
        // group id is the imClub groupId with club_ in front of it.
        DRouter.build("qianyan://app/app/club_conversation")
            .putExtra("session_id", clubInfoData!!.imClub!!.tid)
            .putExtra("group_id", "club_" + clubInfoData!!.imClub!!.groupId)
            .putExtra("group_name", clubInfoData!!.data!!.clubName)
            .putExtra("group_show_gift", showGift)
            .start(null, null)
        onDone()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_club_base_info_content, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return view as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clubInfoData = arguments?.getParcelable("club_simple_info_data")
        if (clubInfoData != null) {
            if (!Login.isLoggedIn()) {
                actionViewModel.getImTokenAndConnect()
            } else {
                showHostProgress()
                openClubConversation()
            }
        } else {
            infoViewModel.checkIsClubGuest(clubId)
        }
        actionViewModel.state.observe(viewLifecycleOwner) {
            // getContentIfNotHandled consumes each one-shot event, so a re-delivered state does
            // not toast or open the chat twice. The error is read before the progress check.
            val error = it?.getImTokenAndConnectError?.getContentIfNotHandled()
            if (it?.showProgress == true) {
                showHostProgress()
            } else if (error != null) {
                hideHostProgress()
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            } else if (it?.getImTokenAndConnectSuccess?.getContentIfNotHandled() != null) {
                openClubConversation()
            }
        }
        // The check's answer: a member's chat opens, a visitor's guest page opens, a restricted
        // club says so (ConversationResultHandler kind 2).
        infoViewModel.uiState.observe(viewLifecycleOwner, Observer(ConversationResultHandler(2, this)::invoke))
    }
}
