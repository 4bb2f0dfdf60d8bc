/*
 * Shows and edits the signed-in user's profile: nickname, signature, gender, birthday, address,
 * occupation, tags and avatar. On create it fills the form from appViewModel.accountEntity and
 * asks the view model for the user's tags, whose answer comes back through
 * viewModel.uiStateLiveData. Clicks open dialogs, pickers or routed screens, and their results are
 * written straight into the views and into userTags or avatarPath. saveUserInfo reads the form
 * back, checks the nickname and signature, and runs an UpdateUserInfoAction. A success event on
 * uiStateLiveData then sets RESULT_OK and closes the screen.
 */
package com.zhy.qianyan.ui.setting.info

import com.didi.drouter.router.RouterCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import app.chat.sticker.BirthdayPickerDialog
import app.AppViewModel
import app.dialog2.ChoosePhotoDialogFragment
import app.flags.ReminderToasts
import app.signing.RequestSigner
import app.toast.ToastUtils
import app.ui.binding.ActivityUserInfoBinding
import app.ui.sheet2.ActivityResultListener
import app.userinfo.UpdateUserInfoAction
import app.userinfo.UserInfoBirthdayListener
import app.userinfo.getUserTag
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.userinfo.UserInfoMenuClickListener
import app.userinfo.UserInfoViewModel
import app.userinfo.UserTagNameFormatter
import coil.load
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UserTag
import com.zhy.qianyan.ui.setting.bean.CityBean
import dagger.hilt.android.AndroidEntryPoint
import com.didi.drouter.api.DRouter
import java.io.File
import javax.inject.Inject

/**
 * DRouter can open this screen at the qianyan scheme, host app and path /app/user_info. The form
 * views are the only store of most edited values until saveUserInfo reads them back.
 */
@Router(host = "app", path = "/app/user_info", scheme = "qianyan")
@AndroidEntryPoint
class UserInfoActivity : Hilt_UserInfoActivity(),
    View.OnClickListener, ActivityResultListener {

    /**
     * Assigned first thing in onCreate, so any access before that throws, as the property is
     * lateinit.
     */
    lateinit var mBinding: ActivityUserInfoBinding

    @Inject
    lateinit var appViewModel: AppViewModel

    /**
     * Comma-separated tag ids such as "4,9". It stays null until the tag request or the tag picker
     * fills it, and while it is null the account's own tags are used instead.
     */
    private var userTags: String? = null
    /**
     * Local file path of a newly picked avatar. While null, saving sends the account's current
     * avatar.
     */
    private var avatarPath : String? = null
    val viewModel by viewModels<UserInfoViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_user_info)
        showMenuText(R.string.update_str)
        setOnMenuClickListener(UserInfoMenuClickListener(this))
        // Kept hidden until at least one tag of type 2 or 3 is known.
        mBinding.tagName.visibility = View.GONE
        mBinding.genderArrow.setOnClickListener(this)
        mBinding.birthday.setOnClickListener(this)
        mBinding.occupationLayout.setOnClickListener(this)
        mBinding.addressLayout.setOnClickListener(this)
        mBinding.tagLayout.setOnClickListener(this)
        mBinding.avatar.setOnClickListener(this)
        mBinding.qrCode.setOnClickListener(this)
        mBinding.authentication.setOnClickListener(this)
        // Each new account value rewrites every bound field, including fields the user may already
        // have edited.
        appViewModel.accountEntity.observe(this) {
            if (it != null) {
                mBinding.microEd.setText(it.nickname)
                mBinding.signature.setText(it.sign)
                if (TextUtils.isEmpty(it.nickname)) {
                    // With an empty nickname the field stays disabled, so saveUserInfo stops at
                    // its empty-name check.
                    mBinding.microEd.isEnabled = false
                    mBinding.microEd.setOnTouchListener(null)
                }
                mBinding.gender.visibility = View.VISIBLE
                mBinding.genderArrow.visibility = View.VISIBLE
                mBinding.gender.setText(if (it.sex == 1) R.string.male_str else R.string.female_str)
                // Teenager mode is read from RequestSigner.currentAccount, not from the observed
                // account.
                mBinding.qrCode.setVisibility(if (RequestSigner.currentAccount?.teenagerMode == 1) View.GONE else View.VISIBLE)
                mBinding.address.text = it.address
                it.birthday.let { birthday ->
                    // an 8-character birthday is shown as month and day
                    mBinding.birthdayTxt.text = if (birthday.length == 8) {
                        // The first four characters are read as month and day with leading zeros
                        // dropped. For example, a value starting "0315" shows "3月15日" and one
                        // starting "1102" shows "11月2日".
                        val month = if (birthday[0] == '0') birthday[1] else birthday.substring(0, 2)
                        val day = if (birthday[2] == '0') birthday[3] else birthday.substring(2, 4)
                        "${month}月${day}日"
                    } else {
                        birthday
                    }
                }
                // authStatus 1 marks an account verified through identity authentication.
                val isVerified = it.authStatus == 1

                if (isVerified) {
                    mBinding.authStatus.visibility = View.VISIBLE
                    mBinding.authIcon.visibility = View.GONE
                } else {
                    mBinding.authStatus.visibility = View.GONE
                    mBinding.authIcon.visibility = View.VISIBLE
                }
                // Without a remote avatar the current image is left as is.
                if (it.avatar.isNotEmpty()) {
                    mBinding.avatar.load(it.avatar)
                }
            }
        }
        viewModel.uiStateLiveData.observe(this) {
            if (it.showLoading) showLoading() else hideLoading()
            // A save success sets RESULT_OK for the caller and closes the screen.
            if (it.updateUserInfoSuccess?.getContentIfNotHandled() != null) {
                setResult(Activity.RESULT_OK)
                finish()
                // Returning here skips the tag handling for this state.
                return@observe
            }
            it.tagData?.getContentIfNotHandled()?.let { tag ->
                // The answer is the whole catalogue; the user's own are its tags of type 2 or 3. At
                // most three are shown, joined with " | ", and userTags keeps the ids of all of them.
                val strActiveTag = tag.filter {
                    tag -> tag.type == 2 || tag.type == 3
                }.take(3).joinToString(" | ", transform = UserTagNameFormatter())
                mBinding.tagName.text = strActiveTag
                if (TextUtils.isEmpty(strActiveTag)) {
                    mBinding.tagName.visibility = View.GONE
                } else {
                    mBinding.tagName.visibility = View.VISIBLE
                }
                // Unlike the label, this keeps the ids of every tag of type 2 or 3, not only the
                // first three.
                userTags = tag.filter { tag -> tag.type == 2 || tag.type == 3 }.joinToString(",") { tag->
                    tag.id.toString()
                }
            }
        }
        // The answer reaches the uiStateLiveData observer registered above, not this call.
        lifecycleScope.launch { viewModel.getUserTag() }
    }

    override fun onResult(
        resultCode: Int,
        data: Intent?
    ) {
        // Only code 2 is handled. Without an image_path extra, the earlier avatarPath is
        // kept.
        if (resultCode == 2 && data != null) {
            val imagePath = data.getStringExtra("image_path") ?: return
            avatarPath = imagePath
            // Only the preview changes here. Nothing is sent until saveUserInfo passes avatarPath
            // into UpdateUserInfoAction.
            mBinding.avatar.load(File(imagePath))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatar -> {
                // Closes the soft keyboard, which may be open on the nickname or signature field,
                // before the photo dialog is shown.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mBinding.avatar.windowToken, 0)
                val args = Bundle()
                // The dialog is asked to crop and to leave out GIFs.
                args.putBoolean("crop", true)
                args.putBoolean("gif", false)
                val fragment = ChoosePhotoDialogFragment()
                fragment.arguments = args
                fragment.show(supportFragmentManager, "ChoosePhotoDialogFragment")
            }
            R.id.birthday -> {
                val dialog = BirthdayPickerDialog()
                dialog.onDateSelected = UserInfoBirthdayListener(this)
                dialog.show(supportFragmentManager, "SetBirthdayDialogFragment");
            }
            R.id.address_layout -> {
                DRouter.build("qianyan://app/app/province")
                    .start(this, object: RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            if (resultCode == RESULT_OK) {
                                // RESULT_OK is set before the extras are checked, so the caller
                                // gets it when this screen closes, even without a save or a
                                // returned address.
                                setResult(Activity.RESULT_OK)
                                if (intent == null || !intent.hasExtra("user_address")) return
                                val location = intent.getParcelableExtra<CityBean>("user_address")
                                // Shown as "province-name". The address is sent only when
                                // saveUserInfo reads this text back.
                                mBinding.address.text = "${location?.province}-${location?.name}"
                            }
                        }
                    })
            }
            R.id.tag_layout -> {
                // The picker gets the current ids, falling back to the account's tags while
                // userTags is null.
                DRouter.build("qianyan://app/app/user_tag")
                    .putExtra("user_tag", userTags ?: RequestSigner.currentAccount?.tags)
                    .start(this, object: RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            if (resultCode == RESULT_OK) {
                                setResult(Activity.RESULT_OK)
                                if (intent == null || !intent.hasExtra("user_tag")) return
                                val tags = intent.getParcelableArrayListExtra<UserTag>("user_tag") ?: return
                                if (tags.isNotEmpty()) {
                                    // Picker results are used without a type filter. The label
                                    // joins the first three with the default ", " separator, not
                                    // the " | " used when tags are loaded.
                                    userTags = tags.map { it.id }.joinToString(",")
                                    val strActiveTag = tags.take(3).joinToString(
                                        transform = UserTagNameFormatter()
                                    )
                                    mBinding.tagName.text = strActiveTag
                                    mBinding.tagName.visibility = View.VISIBLE
                                } else {
                                    // An empty selection only clears the label, and userTags keeps
                                    // its earlier value.
                                    mBinding.tagName.text = ""
                                    mBinding.tagName.visibility = View.GONE
                                }
                            }
                        }
                    })
            }
            R.id.occupation_layout->{
                DRouter.build("qianyan://app/app/user_job")
                    .start(this, object: RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                setResult(Activity.RESULT_OK)
                                if(intent == null || !intent.hasExtra("user_occupation"))return
                                // The occupation is held only in the view until saveUserInfo reads
                                // it back.
                                mBinding.occupation.setText(intent.getStringExtra("user_occupation"))
                            }
                        }
                    })
            }
            R.id.gender_arrow -> {
                // In teenager mode gender cannot be changed, and a toast explains why.
                if (RequestSigner.currentAccount?.teenagerMode == 1) {
                    ReminderToasts.showShortToast(R.string.teenager_toast_tip)
                    return
                }
                // Toggles the shown gender: a text equal to "女" becomes male, and any other text
                // becomes female.
                if (mBinding.gender.text.equals("女")) {
                    mBinding.gender.setText(R.string.male_str)
                } else {
                    mBinding.gender.setText(R.string.female_str)
                }
            }
            R.id.qr_code -> {
                // Opened with no context and no callback, so nothing comes back to this screen.
                DRouter.build("qianyan://app/app/mine_qr_code").start(null, null)
            }
            R.id.authentication -> {
                DRouter.build("qianyan://app/app/authentication").start(null, null)
            }
        }
    }

    /**
     * Reads the form back into an UpdateUserInfoAction. It refuses an empty nickname or signature
     * with a toast and returns before building the action.
     */
    fun saveUserInfo(username: Int?) {
        val name = mBinding.microEd.text.toString()
        if (name.isEmpty()) {
            ToastUtils.showToast(this, "\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
            return
        }
        val sign = mBinding.signature.text.toString()
        if (sign.isEmpty()) {
            ToastUtils.showToast(this, "\u7b7e\u540d\u4e0d\u80fd\u4e3a\u7a7a")
            return
        }
        // For the avatar and tags, a null local value falls back to the current account's value,
        // and then to null.
        val account = RequestSigner.currentAccount
        val action = UpdateUserInfoAction(
            viewModel,
            avatarPath = avatarPath ?: account?.avatar,
            gender = if (mBinding.gender.text.equals("\u7537")) 1 else 2,
            birthday = mBinding.birthdayTxt.text.toString(),
            nickname = name,
            address = mBinding.address.text.toString(),
            tags = userTags ?: account?.tags,
            constellation = constellationOf(mBinding.birthdayTxt.text.toString()),
            occupation = mBinding.occupation.text.toString(),
            signature = sign,
            age = null,
        )
        // The action runs in lifecycleScope, and its outcome arrives through the uiStateLiveData
        // observer in onCreate.
        lifecycleScope.launch { action() }
    }

    /** The zodiac sign of a birthday shown as "M月D日", or null for any other text. */
    private fun constellationOf(birthday: String): String? {
        // Only the first "<digits>月<digits>日" match counts. The raw form of a birthday that is not
        // 8 characters long returns null.
        val parts = Regex("(\\d+)月(\\d+)日").find(birthday)?.groupValues ?: return null
        val month = parts[1].toInt()
        // Example: month 1, day 10 gives 10 < 20, so the index is (1 + 10) % 12 = 11, the last
        // sign, while day 25 gives index 0. Month 3, day 20 gives 20 < 21, so the index is 1.
        val day = parts[2].toInt()
        // Only the month is range-checked. Any day number is compared as it is.
        if (month !in 1..12) return null
        // Before the start day the month still belongs to the sign that began the month before.
        return if (day < ZODIAC_START_DAYS[month - 1]) ZODIAC_SIGNS[(month + 10) % 12] else ZODIAC_SIGNS[month - 1]
    }

    companion object {
        /**
         * Entry i is the sign that begins in month i + 1 on ZODIAC_START_DAYS[i], so the two
         * arrays must stay aligned and twelve long.
         */
        @JvmField
        val ZODIAC_SIGNS = arrayOf(
            "\u6c34\u74f6\u5ea7", "\u53cc\u9c7c\u5ea7", "\u767d\u7f8a\u5ea7",
            "\u91d1\u725b\u5ea7", "\u53cc\u5b50\u5ea7", "\u5de8\u87f9\u5ea7", "\u72ee\u5b50\u5ea7",
            "\u5904\u5973\u5ea7", "\u5929\u79e4\u5ea7", "\u5929\u874e\u5ea7", "\u5c04\u624b\u5ea7",
            "\u9b54\u7faf\u5ea7"
        )

        // day of each month on which the next zodiac sign begins
        @JvmField
        val ZODIAC_START_DAYS = intArrayOf(20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22)
    }
}
