/*
 * Shows a bottom sheet with two text actions for the team that ClubCache holds under the
 * "session_id" argument. onCreateView binds both TextViews or throws with the first missing id.
 * onViewCreated makes secondText visible only for users who are not the cached owner, then
 * attaches click listeners to both texts.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.message.ChatRoomSupplier2
import app.signing.RequestSigner
import app.ui.binding.TwoTextBinding
import app.ui.sheet2.BaseSheetFragment
import app.cache.ClubCache
import androidx.viewbinding.ViewBindings

class ChatSessionSimpleFragment : BaseSheetFragment() {

    private var _binding: TwoTextBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private var ownerId = ""
    /**
     * Read once, when the fragment instance is created; it is 0 when there is no current account.
     */
    private val currentUserId = RequestSigner.getCurrentAccount()?.userId ?: 0
    var viewModel: ChatRoomSupplier2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Binds each required child view; the id of the first missing one is reported
        val view = inflater.inflate(2131493028, container, false)
        var missingId = 2131296568
        val firstText = ViewBindings.findChildViewById(view, 2131296568) as TextView?
        if (firstText != null) {
            missingId = 2131297358
            // This LinearLayout is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, 2131297358) as LinearLayout?) != null) {
                missingId = 2131297697
                val secondText = ViewBindings.findChildViewById(view, 2131297697) as TextView?
                if (secondText != null) {
                    // The root is cast to ConstraintLayout, so a different root type fails here.
                    _binding = TwoTextBinding(view as ConstraintLayout, firstText, secondText)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sessionId = arguments?.getString("session_id") ?: ""
        val teamInfo = ClubCache.getTeamInfo(sessionId)

        // Without a cached team, ownerId stays empty. That never equals the current user id as
        // text, so secondText is shown.
        if (teamInfo != null) {
            ownerId = teamInfo.ownerId
        }

        if (ownerId != currentUserId.toString()) {
            binding.secondText.visibility = android.view.View.VISIBLE
        }

        // The listener is attached even when secondText keeps its layout visibility.
        binding.secondText.setOnClickListener(SimpleSessionSecondClickListener(this))

        binding.firstText.setOnClickListener(SimpleSessionFirstClickListener(this))
    }
}
