/*
 * Shows a bottom sheet with four text actions for the team that ClubCache holds under the
 * "session_id" argument. onCreateView binds four TextViews or throws with the first missing id.
 * onViewCreated compares the cached owner with the current account to decide which texts become
 * visible, then attaches a click listener to each text.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.diary.ActionClickListener22
import app.diary.SettingsActionClickListener
import app.diary.SettingsClickListener
import app.message.ActionProvider
import app.signing.RequestSigner
import app.ui.binding.FourTextBinding
import app.ui.sheet2.BaseSheetFragment
import app.cache.ClubCache
import androidx.viewbinding.ViewBindings

class ChatSessionOptionsFragment : BaseSheetFragment() {

    private var _binding: FourTextBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    var sessionName = ""
    private var ownerId = ""
    /**
     * Read once, when the fragment instance is created; it falls back to 0 when there is no
     * current account.
     */
    private val currentUserId = RequestSigner.currentAccount?.userId ?: 0
    var settingsModel: ActionProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Binds each required child view; the id of the first missing one is reported
        val view = inflater.inflate(2131493063, container, false)
        var missingId = 2131296568
        val firstText = ViewBindings.findChildViewById(view, 2131296568) as TextView?
        if (firstText != null) {
            missingId = 2131296841
            val secondText = ViewBindings.findChildViewById(view, 2131296841) as TextView?
            if (secondText != null) {
                missingId = 2131297358
                // This LinearLayout is only checked for presence and is not stored in the binding.
                if ((ViewBindings.findChildViewById(view, 2131297358) as LinearLayout?) != null) {
                    missingId = 2131297697
                    val thirdText = ViewBindings.findChildViewById(view, 2131297697) as TextView?
                    if (thirdText != null) {
                        missingId = 2131297771
                        val fourthText = ViewBindings.findChildViewById(view, 2131297771) as TextView?
                        if (fourthText != null) {
                            // The root is cast to ConstraintLayout, so a different root type fails
                            // here.
                            _binding = FourTextBinding(
                                view as ConstraintLayout,
                                firstText,
                                secondText,
                                thirdText,
                                fourthText
                            )
                            return binding.root
                        }
                    }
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

        // With no cached team, ownerId stays empty, so the owner check fails and the non-owner
        // texts are shown.
        if (teamInfo != null) {
            sessionName = teamInfo.id
            ownerId = teamInfo.ownerId
        }

        // The owner sees secondText, and everyone else sees thirdText and fourthText. For example,
        // userId 7 matches ownerId "7". This code never hides a view, so anything not made visible
        // keeps its visibility from the layout.
        if (ownerId == currentUserId.toString()) {
            binding.secondText.visibility = android.view.View.VISIBLE
        } else {
            binding.fourthText.visibility = android.view.View.VISIBLE
            binding.thirdText.visibility = android.view.View.VISIBLE
        }

        // Listeners are set on all four texts whatever their visibility.
        binding.secondText.setOnClickListener(ActionClickListener22(2, this))

        binding.thirdText.setOnClickListener(SettingsClickListener(2, this))

        binding.fourthText.setOnClickListener(ActionClickListener(0, this))

        binding.firstText.setOnClickListener(SettingsActionClickListener(1, this))
    }
}
