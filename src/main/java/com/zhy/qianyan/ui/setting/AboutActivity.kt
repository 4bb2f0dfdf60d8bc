/*
 * Builds the about screen: it inflates the layout, checks each required view (two are looked up
 * only to prove they exist), fills the version line and routes all item clicks to one onClick. Two
 * LiveData sources are observed: the app-wide self-update flag marks the contact item, and the
 * view model's update result has two observers, a handler object and a status block. onClick sends
 * most items to the in-app web route with a URL from AvatarList and opens one link in an external
 * viewer. The logo reveals device and push details after five quick taps, and the debug item
 * starts the self-update check unless a debug setting blocks it.
 */
package com.zhy.qianyan.ui.setting

import app.setting.AboutViewModel
import app.setting.updateselfNew
import about.UpdateChecker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.umeng.commonsdk.UMConfigure
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SettingItemView
import app.flags.AvatarList
import app.flags.ReminderToasts
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AboutBinding
import app.database.util.DebugSettings
import app.device.DeviceIdProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.push.PushState
import app.AppViewModel
import app.article.collection.MultiHandler4
import views.ViewLookup as ViewBindingUtils

/**
 * 关于页面
 */
@Router(scheme = "qianyan", host = "app", path = "/app/about")
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity(), View.OnClickListener {
    // 使用ViewModel
    private val viewModel by viewModels<AboutViewModel>()

    /**
     * Hilt fills this field during super.onCreate, so it is read only after that call.
     */
    @Inject
    lateinit var appViewModel: AppViewModel

    lateinit var mBinding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定布局中的控件，缺少时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        val itemContact = ViewBindingUtils.findView(R.id.item_contact, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_contact))
        val debugInfoText = ViewBindingUtils.findView(R.id.debug_info_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.debug_info_text))
        val hideButton = ViewBindingUtils.findView(R.id.hide_button, view) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hide_button))
        // The result is discarded; the lookup only makes onCreate fail if the title view is
        // absent.
        ViewBindingUtils.findView(R.id.title_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text))
        val hiddenInput = ViewBindingUtils.findView(R.id.hidden_input, view) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hidden_input))
        val logoImage = ViewBindingUtils.findView(R.id.logo_image, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logo_image))
        ViewBindingUtils.findView(R.id.desc_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.desc_text))
        val itemAgreement = ViewBindingUtils.findView(R.id.item_agreement, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_agreement))
        val itemRules = ViewBindingUtils.findView(R.id.item_rules, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_rules))
        val itemTop = ViewBindingUtils.findView(R.id.item_top, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_top))
        val itemPrivacy = ViewBindingUtils.findView(R.id.item_privacy, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_privacy))
        val linkText = ViewBindingUtils.findView(R.id.im_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_text))
        val itemService = ViewBindingUtils.findView(R.id.item_service, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_service))
        val itemGuide = ViewBindingUtils.findView(R.id.item_guide, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_guide))
        val debugItem = ViewBindingUtils.findView(R.id.debug_item, view) as SettingItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.debug_item))
        val versionText = ViewBindingUtils.findView(R.id.version_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.version_text))
        // Assumes the layout's root is a NestedScrollView.
        val root = view as NestedScrollView
        mBinding = AboutBinding(
            root, itemContact, debugInfoText, hideButton, hiddenInput, logoImage,
            itemAgreement, itemRules, itemTop, itemPrivacy, linkText,
            itemService, itemGuide, debugItem, versionText
        )
        setContentView(root)
        // 标题栏
        setTitleResId(R.string.drawer_about)
        // 应用版本说明
        val packageInfo = packageManager.getPackageInfo(application.packageName, 0)
        // versionName is formatted into the about_version template. If versionName is "2.3.1",
        // that text takes the template's placeholder. A null versionName is formatted as the text
        // "null".
        val st = getString(R.string.about_version).format(packageInfo.versionName)
        mBinding.versionText.text = st
        // 按钮点击事件
        mBinding.itemTop.setOnClickListener(this)
        mBinding.itemGuide.setOnClickListener(this)
        mBinding.itemService.setOnClickListener(this)
        mBinding.itemPrivacy.setOnClickListener(this)
        mBinding.itemRules.setOnClickListener(this)
        mBinding.itemContact.setOnClickListener(this)
        mBinding.itemAgreement.setOnClickListener(this)
        mBinding.logoImage.setOnClickListener(this)
        mBinding.linkText.setOnClickListener(this)
        mBinding.debugItem.setOnClickListener(this)
        // 观察应用更新信息
        appViewModel.selfUpdate.observe(this, { selfInfo ->
            if (selfInfo == null) return@observe
            // Only a non-null self-update value sets the flag. A null emission returns early and
            // leaves any flag already set in place.
            mBinding.itemContact.setFlagImage(R.drawable.ic_new)
        })
        // The check's answer: a new version opens the update dialog, none shows a toast.
        val updateHandler = MultiHandler4(2, this)
        // updateResult has two observers, this one and the block below, and both receive every
        // value.
        viewModel.updateResult.observe(this) { updateHandler.invoke(it) }
        // 更新信息返回
        viewModel.updateResult.observe(this, { appInfo ->
            when (appInfo) {
                is UpdateChecker.ErrorOnConnect -> {
                    // A connection failure shows a toast and leaves the top item's status text
                    // unchanged.
                    ReminderToasts.showShortToast(R.string.need_to_connect_to_internet)
                }
                is UpdateChecker.Downloading -> {
                    // The top item shows "下载中" (downloading) while a download runs. Completion
                    // replaces it with an empty string, and all other result types change nothing
                    // here.
                    mBinding.itemTop.setData("下载中")
                }
                is UpdateChecker.DownloadComplete -> {
                    mBinding.itemTop.setData("")
                }
                else -> {}
            }
        })
        // 隐藏输入框和按钮
        mBinding.hiddenInput.visibility = View.GONE
        // Both views of the hidden pair start out gone.
        mBinding.hideButton.visibility = View.GONE
        // Its handler is not in the tree; the button, never shown, hides the debug pair again.
        mBinding.hideButton.setOnClickListener { mBinding.hiddenInput.visibility = View.GONE; it.visibility = View.GONE }
    }

    // debug模式使用
    val clickTimestamps = LongArray(5)
    /**
     * clickTimestamps keeps the uptime of the last five logo taps, oldest first, and starts as all
     * zeros. debugInfoShown is never reset, so the debug text is written at most once per activity
     * instance.
     */
    var debugInfoShown = false
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_top -> {
                // Seven items open the same plain_web route and differ only in the "url" extra
                // taken from AvatarList.
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.topUrl).start(null, null)
            }
            R.id.item_guide -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.guideUrl).start(null, null)
            }
            R.id.item_service -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.serviceUrl).start(null, null)
            }
            R.id.item_privacy -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.privacyUrl).start(null, null)
            }
            R.id.item_rules -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.rulesUrl).start(null, null)
            }
            R.id.item_contact -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.contactUrl).start(null, null)
            }
            R.id.item_agreement -> {
                DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.agreementUrl).start(null, null)
            }
            // 点击logo事件，1秒内连续点击5次显示调试信息
            R.id.logo_image -> {
                // Shifts every slot one place to the left, dropping the oldest tap, and stores the
                // new tap at the end. For taps at 10000, 10200, 10400, 10600 and 10800 ms, the gap
                // is 10800 − 10000 = 800, which is within 1000, so the info is shown. If the fifth
                // tap came at 11100, the gap of 1100 shows nothing. Until five taps exist, slot 0
                // is still 0, so the check passes only if uptime itself is at most 1000 ms.
                System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.size - 1)
                clickTimestamps[clickTimestamps.size - 1] = SystemClock.uptimeMillis()
                if (SystemClock.uptimeMillis() - clickTimestamps[0] <= 1000 && !debugInfoShown) {
                    debugInfoShown = true
                    val textView = mBinding.debugInfoText
                    val channel = DeviceIdProvider.getChannel(this)
                    val testDeviceInfo = UMConfigure.getTestDeviceInfo(PushState.appContext)
                    val deviceInfo = JSONObject()
                    // Any exception while reading the two array slots or building the JSON is
                    // discarded, so the object keeps only the keys put before the failure.
                    try {
                        deviceInfo.put("device_id", testDeviceInfo[0])
                        deviceInfo.put("mac", testDeviceInfo[1])
                    } catch (e: Exception) {
                    }
                    val deviceToken = PushState.deviceToken
                    // One line each for channel, the device JSON and the push token; null values
                    // appear as the text "null".
                    textView.text = "channel:" + channel + "\numengDeviceInfo:" + deviceInfo +
                            "\numengDeviceToken:" + deviceToken + "\n"
                }
            }
            R.id.im_text -> {
                // ACTION_VIEW hands the parsed URL to whatever app handles it. startActivity
                // throws ActivityNotFoundException if no app does.
                val uri = Uri.parse(AvatarList.linkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            R.id.debug_item -> {
                // A debug setting equal to 1 blocks the check with a toast and returns before any
                // coroutine starts.
                if (DebugSettings.updateDialogState == 1) {
                    ReminderToasts.showShortToast(R.string.not_allow_debugmode)
                    return
                }
                val value = viewModel
                // The call runs in viewModelScope, so its lifetime follows the view model rather
                // than this activity's lifecycle.
                value.viewModelScope.launch {
                    value.updateselfNew(this@AboutActivity)
                }
            }
            else -> {}
        }
    }

}
