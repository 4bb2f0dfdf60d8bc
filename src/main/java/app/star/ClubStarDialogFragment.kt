package app.star

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.sheet2.BaseActivityFragment
import com.zhy.qianyan.R

/**
 * The club home's star members explained: who becomes a star member (club_star_member_hint).
 */
class ClubStarDialogFragment : BaseActivityFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.club_star_member_hint) }
}
