/*
 * Shows a three-image invite screen whose layout depends on the invite type. Type 4 reveals the
 * third image with one first-image drawable, and any other type reveals the second image with
 * another; type 2 also logs an analytics event. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! use must stay inside that window.
 */
package app.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.message.ClickHandler
import app.supplier.WrapperSupplier
import app.push.PushState
import app.paging2.PermissionFragment
import app.dialog2.ShareDialogClickListener
import app.ui.binding.TripleImageFrameBinding
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R

class ClubInviteFragment : PermissionFragment() {
    private var binding: TripleImageFrameBinding? = null
    /**
     * Computed on first read in onViewCreated and cached for the rest of the fragment's life.
     */
    val inviteType by lazy(WrapperSupplier(2, this) as () -> Int)

    /** The guard message that a type-4 invite shares. */
    @JvmField
    val msgId: Lazy<Int> = lazy { arguments?.getInt("msg_id") ?: 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TripleImageFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (inviteType == 4) {
            binding!!.run {
                thirdImage.isVisible = true
                firstImage.setImageResource(R.drawable.ic_wei_xin_invite2)
            }
        } else {
            if (inviteType == 2) {
                MobclickAgent.onEvent(PushState.appContext, "club_invite", "进入站外邀请")
            }
            binding!!.run {
                secondImage.isVisible = true
                firstImage.setImageResource(R.drawable.ic_wei_xin_invite)
            }
        }
        binding!!.run {
            // Both listeners are attached whatever the type, but only the image made visible above
            // can receive taps.
            secondImage.setOnClickListener(ClickHandler(1, this@ClubInviteFragment))
            thirdImage.setOnClickListener(ShareDialogClickListener(this@ClubInviteFragment, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment sits on the
        // back stack.
        binding = null
    }
}
