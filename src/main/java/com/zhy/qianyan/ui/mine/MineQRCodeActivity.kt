/*
 * Shows the signed-in account's QR code card by filling the skin, nickname, avatar and QR image
 * from RequestSigner.currentAccount. Each image is loaded with Coil and falls back to a bundled
 * drawable on failure. The QR image is requested from a server endpoint keyed by the user id. The
 * invite code is fetched through MineQRCodeViewModel and delivered to an InviteCodeObserver.
 * Close, share and save clicks go to separate listener objects that receive this activity.
 */
package com.zhy.qianyan.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.ui.binding.MineQRCodeBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.api.QianyanService
import app.flags.AvatarList
import app.message.ClickActionListener
import app.message.ScreenEventHandler
import app.message.ShareClickListener2
import mine.ActionClickListener
import mine.DefaultClickListener
import mine.InviteCodeObserver
import com.zhy.qianyan.ui.mine.MineQRCodeViewModel
import app.mine.MineSupplier
import mine.StorageResultHandler
import app.signing.DensityUtils
import app.signing.RequestSigner

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/mine_qr_code")
class MineQRCodeActivity : Hilt_MineQRCodeActivity() {

    lateinit var mBinding: MineQRCodeBinding
    val viewModel: MineQRCodeViewModel by viewModels()
    val lazyLoader by lazy(MineSupplier(0, this))

    /**
     * Both launchers are created as fields because registerForActivityResult must run before the
     * activity reaches STARTED, and each sends its permission results to a StorageResultHandler
     * bound to this activity.
     */
    val storageLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), StorageResultHandler(this))

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), StorageResultHandler(this))

    companion object {

        const val DEFAULT_INDEX = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        mBinding = MineQRCodeBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        mBinding.commonTitleBar.setTitle(R.string.mine_my_qrcode)


        mBinding.commonTitleBar.setListeners(ScreenEventHandler(2, this)::invoke)

        val url = RequestSigner.currentAccount?.worldSkin?.url ?: ""
        mBinding.ivSkin.load(url) {
            // Turning off hardware bitmaps keeps the decoded pixels in normal memory, so they can
            // be read back or drawn onto a software canvas.
            allowHardware(false)
            placeholder(R.mipmap.ic_default_skin)
            error(R.mipmap.ic_default_skin)
        }
        mBinding.tvChangeSkin.setOnClickListener(DefaultClickListener())

        // Nicknames longer than five characters are shortened with an ellipsis
        val nicknameText = RequestSigner.currentAccount?.nickname.toString()
        // Counting code points rather than chars keeps emoji and other surrogate pairs whole, so
        // "ABCDEFG" becomes "ABCDE..." while a five-character name stays as it is. With no
        // account, toString() turns the null nickname into "null", which takes the short branch,
        // so the view gets null.
        var nickname: String?

        nickname =
            if (nicknameText.codePointCount(0, nicknameText.length) <= 5)
                RequestSigner.currentAccount?.nickname
            else
                (RequestSigner.currentAccount?.nickname?.let { it.substring(0, it.offsetByCodePoints(0, 5)) }).toString().plus("...")

        mBinding.tvNickname.text = nickname

        val avatarUrl = RequestSigner.currentAccount?.avatar
        mBinding.ivAvatar.load(avatarUrl) {
            allowHardware(false)
            transformations(RoundedCornersTransformation(DensityUtils.dp2px(15).toFloat()))
            placeholder(R.drawable.ic_default_avatar)
            error(R.drawable.ic_default_avatar)
        }

        // Without an account the user id falls back to 0, and that value still goes into the QR
        // URL below.
        val userId = RequestSigner.currentAccount?.userId ?: 0
        val avatarList = AvatarList.avatars

        val qrCodeUrl = "${QianyanService.baseUrl}generateOrcode?userId=$userId"


        mBinding.qrImg.load(qrCodeUrl) {
            allowHardware(false)
            placeholder(R.drawable.ic_default_avatar)
            error(R.drawable.ic_default_avatar)

        }


        mBinding.ivClose.setOnClickListener(ActionClickListener(this))
        mBinding.ivShare.setOnClickListener(ClickActionListener(this, 1))
        mBinding.ivSave.setOnClickListener(ShareClickListener2(this, 1))


        // The observer is attached on every create, but the invite code is requested only when an
        // account exists.
        viewModel.inviteCodeData.observe(this, InviteCodeObserver(this))
        if (RequestSigner.currentAccount != null)
            viewModel.fetchInviteCode(userId)
    }
}
