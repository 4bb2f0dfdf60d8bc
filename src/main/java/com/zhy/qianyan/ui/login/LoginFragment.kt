/*
 * Builds a login screen hosted by LoginActivity with three ways in: phone and code or account and
 * password, QQ, WeChat and Huawei sign-in, and a one-key login page run by OneKeyLoginManager.
 * onCreateView inflates the binding and sizes the status bar spacer. onViewCreated reads the
 * activity's login_type extra, sets oneKeyFlag, configures and opens the one-key page, then wires
 * the inputs and buttons to the activity-scoped LoginViewModel. Inputs copy their text into the
 * view model, and logins run in the view model's scope, so results come back through uiState,
 * which LoginUiStateObserver watches. Login entry points check the agreement box first, and
 * onResult finishes an account selection returned under request code 3.
 */
package com.zhy.qianyan.ui.login

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.ui.sheet2.ActivityResultListener
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R as ShanyanR
import com.zhy.qianyan.R
import app.flags.AvatarList
import androidx.core.widget.doAfterTextChanged
import app.data.room.RoomHelper
import app.article.adapter.DialogClickListener
import app.login.ForgotPasswordClickAction
import app.login.loginByPassword
import app.login.loginByPhone
import app.login.ShanyanEventReporter
import app.login.ShanyanTokenHandler
import app.login.loginBySelect
import app.push.PushState
import app.flags.PolicySpanBuilder
import databinding.ResultHolder
import kotlinx.coroutines.launch
import app.login.LoginUiStateObserver
import app.paging2.PermissionFragment as BaseFragment
import app.login.LoginViewModel
import social.QQLoginHelper
import social.WXHelper

class LoginFragment : BaseFragment(), ActivityResultListener {
  /**
   * Set in onCreateView and cleared in onDestroyView. The binding getter throws if it is read
   * outside that window, for example from a callback that fires after the view is gone.
   */
  private var _binding: ResultHolder? = null
  val binding
    get() = _binding!!
  /**
   * Holds 1 when LoginActivity.isSpecialLoginType accepts the activity's login type, and null
   * otherwise. It is passed on to ShanyanTokenHandler and loginBySelect.
   */
  var oneKeyFlag: Int? = null

  /**
   * Returns the checkbox state. When the box is unchecked, it also shows the hint and shakes the
   * agreement row, so callers only need to return when it gives false.
   */
  private fun checkUserAgreement(): Boolean {
    val ok = binding.agreeCheckBox.isChecked
    if (!ok) {
      binding.agreeLayout.apply {
        binding.userAgreeHint.visibility = View.VISIBLE
        // Moves the row 20 px left in 80 ms and back. The first run plus 5 repeats makes six
        // passes, about 480 ms. The last pass runs in reverse, so the row rests at its start and
        // fillAfter holds that position.
        val valueAnimator =
            TranslateAnimation(0f, -20f, 0f, 0f).apply {
              duration = 80
              repeatCount = 5
              fillAfter = true
              fillBefore = true
              repeatMode = Animation.REVERSE
              repeatMode = Animation.REVERSE
            }
        startAnimation(valueAnimator)
      }
    }
    return ok
  }

  /**
   * Scoped to the activity, so phone, code and the two mode flags outlive this fragment's view and
   * are shared with anything else in that activity.
   */
  val viewModel by activityViewModels<LoginViewModel>()

  /**
   * Builds auth params that ask for an authorization code, an access token and the uid. The
   * sign-in intent is started from the activity with request code 8888, so the result goes to the
   * activity's onActivityResult, not to this fragment.
   */
  fun loginWithHuawei() {
    MobclickAgent.onEvent(PushState.appContext, "login_third", "华为登录")
    if (!checkUserAgreement()) {
      mapOf("local_error" to "提示未勾选隐私协议").let {
        if (it.isEmpty()) {
          MobclickAgent.onEvent(PushState.appContext, "login_third")
        } else {
          MobclickAgent.onEventObject(PushState.appContext, "login_third", it)
        }
      }
      return
    }
    val activity = requireActivity()
    val service =
        AccountAuthManager.getService(
            activity,
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .setAccessToken()
                .setUid()
                .createParams(),
        )
    activity.startActivityForResult(service.signInIntent, 8888)
  }

  fun loginWithQQ() {
    MobclickAgent.onEvent(PushState.appContext, "login_third", "QQ登录")
    if (!checkUserAgreement()) {
      mapOf("local_error" to "提示未勾选隐私协议").let {
        if (it.isEmpty()) {
          MobclickAgent.onEvent(PushState.appContext, "login_third")
        } else {
          MobclickAgent.onEventObject(PushState.appContext, "login_third", it)
        }
      }
      return
    }
    // The flag is set only when the host really is LoginActivity, and it is set before QQ is
    // launched.
    requireActivity().let { activity ->
      if (activity is LoginActivity) activity.resumePending = true
    }
    // The loading dialog is shown first. It is hidden at once only if QQLoginHelper.login returns
    // false; otherwise it stays up until something else hides it.
    showActivityLoading()
    // 未能拉起QQ登录时关闭加载框
    if (!QQLoginHelper.login(requireActivity(), "login")) {
      hideActivityLoading()
    }
  }

  /**
   * Unlike the QQ path, this one shows no loading dialog and does not touch resumePending.
   */
  fun loginWithWeChat() {
    MobclickAgent.onEvent(PushState.appContext, "login_third", "微信登录")
    if (!checkUserAgreement()) {
      mapOf("local_error" to "提示未勾选隐私协议").let {
        if (it.isEmpty()) {
          MobclickAgent.onEvent(PushState.appContext, "login_third")
        } else {
          MobclickAgent.onEventObject(PushState.appContext, "login_third", it)
        }
      }
      return
    }
    // 启动微信登录
    WXHelper.login("login")
  }

  /**
   * Swaps the phone and password layouts and the switch button's label to match isLoginTypeShown.
   * It runs once during setup and again after each flip of that flag.
   */
  private fun updateLoginModeUi() {
    if (viewModel.isLoginTypeShown) {
      binding.phoneLayout.visibility = View.VISIBLE
      binding.passwordLayout.visibility = View.GONE
      binding.switchModeButton.text = getString(R.string.verification_code_login)
    } else {
      binding.phoneLayout.visibility = View.GONE
      binding.passwordLayout.visibility = View.VISIBLE
      binding.switchModeButton.text = getString(R.string.account_login)
    }
  }

  /**
   * The login button's action. With the agreement checked, it logs in by phone and code, or by
   * account and password, as the shown mode says; the result reaches uiState.
   */
  fun performLogin() {
    if (!checkUserAgreement()) return
    // The login runs in viewModelScope, not in the view's lifecycle, so the request keeps going if
    // this view is torn down mid-call.
    viewModel.viewModelScope.launch {
      if (viewModel.isLoginTypeShown) {
        // The phone and code come from the view model, kept current by the text listeners set in
        // onViewCreated.
        viewModel.loginByPhone(viewModel.phone, viewModel.code, null, null)
      } else {
        // The password is read straight from the field, because no listener copies it into the
        // view model.
        viewModel.loginByPassword(viewModel.phone, null, binding.passwordInput.text.toString())
      }
    }
  }

  /**
   * When phoneLoginShown is true, the field is masked with the closed-eye icon; when it is false,
   * the text is visible.
   */
  fun updatePasswordVisibility() {
    if (viewModel.phoneLoginShown) {
      binding.passwordInput.inputType =
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      binding.passwordVisibilityIcon.setImageResource(R.drawable.ic_eye_closed)
    } else {
      binding.passwordInput.inputType =
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
      binding.passwordVisibilityIcon.setImageResource(R.drawable.ic_eye)
    }
    // Puts the caret after the last character once the input type has changed.
    binding.passwordInput.setSelection(binding.passwordInput.length())
  }

  /** requestCode 为 3 时：选择账号后用二次令牌登录 */
  override fun onResult(requestCode: Int, data: Intent?) {
    when (requestCode) {
      3 -> {
        data?.run {
          // A missing select_user reads as -1, which is treated as no selection. The second_token
          // must also be present and non-blank, or nothing happens.
          val selectToken = this.getIntExtra("select_user", -1)
          val externalToken = this.getStringExtra("second_token")
          if (selectToken != -1 && externalToken != null && !externalToken.isBlank()) {
            requireActivity().let { activity ->
              if (activity is LoginActivity) {
                val loginViewModel = viewModel
                // Takes oneKeyFlag as it is when the result arrives, and the coroutine uses that
                // value.
                val flag = oneKeyFlag
                loginViewModel.viewModelScope.launch {
                  loginViewModel.loginBySelect(selectToken, externalToken, flag)
                }
              }
            }
          }
        }
      }
      else -> {}
    }
  }

  /**
   * The expression body returns binding.root after the spacer height is set.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) =
      ResultHolder.inflate(inflater).let {
        _binding = it

        // 获取状态栏占位View的上下文
        val context = binding.statusBarView.context

        // 获取系统状态栏高度
        val statusBarHeight =
            context.resources.run {
              // Looks up the platform's status_bar_height dimen by name at runtime and reads it in
              // pixels.
              getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
            }
        // 动态设置状态栏占位View高度
        val statusBarView = binding.statusBarView
        val layoutParams = statusBarView.layoutParams
        layoutParams.height = statusBarHeight
        // Assigning the params back makes the view ask for a new layout with the new height.
        statusBarView.layoutParams = layoutParams
        binding.root
      }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped after super so the fragment keeps no reference to a destroyed view tree.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = requireActivity()
    // If the host is not LoginActivity, nothing below runs: no listeners, no one-key page, and no
    // uiState observer.
    if (activity !is LoginActivity) {
      return
    }

    // Defaults to 0 when the extra is missing, which falls into the default layout branch below.
    val loginType = activity.intent.getIntExtra("login_type", 0)
    oneKeyFlag = if (LoginActivity.isSpecialLoginType(loginType)) 1 else null

    // Types 2, 3, 6 and 7 show specialLoginLayout; any other value, such as 0, shows
    // defaultLoginLayout.
    if (listOf(2, 3, 6, 7).contains(loginType)) {
      binding.specialLoginLayout.visibility = View.VISIBLE
      binding.defaultLoginLayout.visibility = View.GONE
    } else {
      binding.specialLoginLayout.visibility = View.GONE
      binding.defaultLoginLayout.visibility = View.VISIBLE
    }

    // 闪验一键登录
    val flag = oneKeyFlag
    val privacyPolicyUrl = AvatarList.privacyUrl
    val userAgreementUrl = AvatarList.agreementUrl
    val context = requireContext()
    // getApplicationInfo throws when the package is not installed. runCatching turns that into
    // null, which becomes false, so the icon is hidden both when the app is absent and when it is
    // disabled.
    val isHuaweiIdEnabled =
        runCatching {
              context.packageManager.getApplicationInfo("com.huawei.hwid", 0).enabled
            }
            .getOrNull() ?: false
    val onOpenLoginAuth: (Int, String) -> Unit = { code, result -> ShanyanEventReporter().invoke(code, result) }
    // A new ShanyanTokenHandler is made on each callback, holding this fragment and the flag taken
    // above.
    val onOneKeyLogin: (Int, String) -> Unit = { code, result ->
      ShanyanTokenHandler(this, flag).invoke(code, result)
    }
    // The auth page is closed first, then 1, 2 and 3 go to the WeChat, QQ and Huawei logins. Type
    // 0, sent by the other view, only closes the page.
    val onCustomViewClick: (Int) -> Unit = { type ->
      OneKeyLoginManager.getInstance().finishAuthActivity()
      when (type) {
        1 -> loginWithWeChat()
        2 -> loginWithQQ()
        3 -> loginWithHuawei()
      }
    }
    Log.e("Shanyan", "openLoginAuth")
    // The one-key page is built and opened only when RoomHelper.appContext is non-null. The custom
    // views are inflated from that context.
    val shanyanContext = RoomHelper.appContext
    if (shanyanContext != null) {
      val manager = OneKeyLoginManager.getInstance()
      val inflater = LayoutInflater.from(shanyanContext)
      val loadingView = inflater.inflate(ShanyanR.layout.dialog_shanyan_loding, null)
      // -2 + 1 is -1, so both width and height are MATCH_PARENT.
      loadingView.layoutParams = RelativeLayout.LayoutParams(-1, -2 + 1)
      loadingView.visibility = View.GONE
      val otherView = inflater.inflate(ShanyanR.layout.view_other, null)
      val otherParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      otherParams.setMargins(
          0,
          (360.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
          0,
          0,
      )
      otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
      otherParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
      otherView.layoutParams = otherParams
      otherView.setOnClickListener { onCustomViewClick(0) }
      val otherLoginView = inflater.inflate(ShanyanR.layout.view_other_login, null) as ViewGroup
      val otherLoginParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      otherLoginParams.setMargins(
          0,
          0,
          0,
          (40.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
      )
      otherLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
      otherLoginView.layoutParams = otherLoginParams
      otherLoginView.findViewById<ImageView>(ShanyanR.id.ivLoginWeChat).setOnClickListener {
        onCustomViewClick(1)
      }
      otherLoginView.findViewById<ImageView>(ShanyanR.id.ivLoginQQ).setOnClickListener {
        onCustomViewClick(2)
      }
      val huaweiView = otherLoginView.findViewById<ImageView>(ShanyanR.id.ivLoginHuawei)
      // Follows the same installed-and-enabled check made above.
      huaweiView.visibility = if (isHuaweiIdEnabled) View.VISIBLE else View.GONE
      huaweiView.setOnClickListener { onCustomViewClick(3) }
      val builder =
          ShanYanUIConfig.Builder()
              .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
      val resources = shanyanContext.resources
      val config =
          builder
              .setAuthBGImgPath(
                  ResourcesCompat.getDrawable(resources, ShanyanR.mipmap.login_bg, null)
              )
              .setDialogDimAmount(0.0f)
              .setStatusBarHidden(false)
              .setAuthNavHidden(true)
              .setLogoImgPath(
                  ResourcesCompat.getDrawable(
                      shanyanContext.resources,
                      ShanyanR.mipmap.logo_round,
                      null,
                  )
              )
              .setLogoWidth(100)
              .setLogoHeight(100)
              .setLogoOffsetY(94)
              .setLogoHidden(false)
              .setNumberColor(Color.parseColor("#FFFEFE"))
              .setNumFieldOffsetY(247)
              .setNumberSize(20)
              .setLogBtnText("一键登录")
              .setLogBtnImgPath(
                  ResourcesCompat.getDrawable(
                      shanyanContext.resources,
                      ShanyanR.drawable.shanyan_login_btn,
                      null,
                  )
              )
              .setLogBtnHeight(39)
              .setLogBtnWidth(250)
              .setLogBtnOffsetY(300)
              .setPrivacyState(false)
              .setCheckedImgPath(
                  ResourcesCompat.getDrawable(
                      shanyanContext.resources,
                      ShanyanR.drawable.ic_checked,
                      null,
                  )
              )
              .setUncheckedImgPath(
                  ResourcesCompat.getDrawable(
                      shanyanContext.resources,
                      ShanyanR.drawable.ic_unchecked,
                      null,
                  )
              )
              .setAppPrivacyOne("隐私政策", privacyPolicyUrl)
              .setAppPrivacyTwo("用户协议", userAgreementUrl)
              .setAppPrivacyColor(Color.parseColor("#ffffff"), Color.parseColor("#58ADFF"))
              .setPrivacyText("同意", "和", "、", "", "并授权浅言获取本机号码")
              .setOperatorPrivacyAtLast(false)
              .setPrivacySmhHidden(false)
              .setCheckBoxHidden(false)
              .setPrivacyOffsetBottomY(137)
              .setPrivacyTextSize(10)
              .setLoadingView(loadingView)
              .addCustomView(otherView, true, false, null)
              .addCustomView(otherLoginView, false, false, null)
              .setSloganTextSize(10)
              .setSloganTextColor(Color.parseColor("#EEEEEE"))
              .setSloganOffsetBottomY(18)
              .setShanYanSloganHidden(true)
              .build()
      // The theme is set before openLoginAuth so the page opens with this config. The first
      // callback goes to ShanyanEventReporter and the second to ShanyanTokenHandler.
      manager.setAuthThemeConfig(config)
      OneKeyLoginManager.getInstance()
          .openLoginAuth(
              true,
              { code, result -> onOpenLoginAuth(code, result) },
              { code, result -> onOneKeyLogin(code, result) },
          )
    }

    // Flips the login mode, just as switchModeButton does.
    binding.specialLoginLayout.setOnClickListener {
      viewModel.isLoginTypeShown = !viewModel.isLoginTypeShown
      updateLoginModeUi()
    }
    // Tapping the default layout closes the whole login activity.
    binding.defaultLoginLayout.setOnClickListener { activity.finish() }
    // Checking the box only hides the hint. Unchecking it does not show the hint again;
    // checkUserAgreement does that on the next attempt.
    binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) binding.userAgreeHint.visibility = View.GONE
    }
    // 设置TextView为可点击链接模式
    binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    val content = getString(R.string.policy_tips)
    // The spans come from PolicySpanBuilder. The LinkMovementMethod set above lets the clickable
    // spans respond to taps.
    val spannableString = PolicySpanBuilder.buildPolicySpans(content)
    // 设置修改后的文本
    binding.agreementText.text = spannableString
    // Keeps viewModel.phone current on each edit, because performLogin and verifyCode read the
    // phone from there.
    binding.phoneInput.doAfterTextChanged {
      viewModel.phone = it.toString()
    }
    // Applied once at setup so the field matches phoneLoginShown, which may already hold a value
    // from the activity-scoped view model.
    updatePasswordVisibility()
    binding.passwordVisibilityIcon.setOnClickListener {
      viewModel.phoneLoginShown = !viewModel.phoneLoginShown
      updatePasswordVisibility()
    }
    binding.forgotPasswordView.setOnClickListener(ForgotPasswordClickAction(0, this))
    binding.loginButton.setOnClickListener(DialogClickListener(1, this))
    binding.codeInput.doAfterTextChanged { viewModel.code = it.toString() }
    // 短信验证码登录: type 1 asks for the login code; LoginUiStateObserver starts the countdown.
    binding.loginRequest.setOnClickListener { viewModel.verifyCode(1, viewModel.phone) }
    // Sets the starting layout from isLoginTypeShown before any toggle happens.
    updateLoginModeUi()
    binding.switchModeButton.setOnClickListener {
      viewModel.isLoginTypeShown = !viewModel.isLoginTypeShown
      updateLoginModeUi()
    }
    val huaweiContext = requireContext()
    // Hides the form's Huawei button under the same installed-and-enabled rule used for the
    // one-key page.
    val isHuaweiLoginAvailable =
        runCatching {
              huaweiContext.packageManager.getApplicationInfo("com.huawei.hwid", 0).enabled
            }
            .getOrNull() ?: false
    binding.huaweiLoginView.visibility = if (isHuaweiLoginAvailable) View.VISIBLE else View.GONE
    binding.qqLoginView.setOnClickListener { loginWithQQ() }
    binding.weChatLoginView.setOnClickListener { loginWithWeChat() }
    binding.huaweiLoginView.setOnClickListener { loginWithHuawei() }
    // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed, around the
    // time _binding is cleared.
    viewModel.uiState.observe(viewLifecycleOwner, LoginUiStateObserver(this, activity))
  }
}
