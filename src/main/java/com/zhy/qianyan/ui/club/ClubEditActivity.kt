/*
 * Serves both creating and editing a club, and the mode depends on whether a "club_info"
 * parcelable extra arrives. In edit mode onCreate fills the form from that bean, then wires click
 * and text listeners in both modes and starts tag loading. The text watchers and the image-pick
 * result call updateSubmitState, which enables submission only when name, icon, tag and
 * declaration are all set. submitClub builds a ClubRequest from the form plus unchanged clubInfo
 * values and passes it to the view model, while finish returns RESULT_OK with resultIntent.
 */
package com.zhy.qianyan.ui.club

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.club.loadTagList
import app.club.submitClub
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ClubInfoBean
import com.zhy.qianyan.core.data.model.ClubRequest
import com.zhy.qianyan.ui.base.BaseActivity
import clubedit.ClubEditClickListener
import app.club.ClubEditViewModel
import common.CharFilter
import app.flags.FlagStore
import app.push.PushState
import databinding.ImageState
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ChoosePhotoDialogFragment
import app.util.EditTextUtils
import app.message.MultiActivityResultHandler
import app.signing.resolveImageUrl
import app.chat.sticker.SwitchClickListener
import app.ui.sheet2.ActivityResultListener
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 公会进行编辑的页面
 * 包括创建公会
 */
@Router(host = "app", scheme = "qianyan", path = "/app/club_create")
@AndroidEntryPoint
class ClubEditActivity : Hilt_ClubEditActivity(), View.OnClickListener, ActivityResultListener {

  @Inject
  lateinit var helper: FlagStore

  //从intent传过来的公会信息
  var clubInfo: ClubInfoBean? = null
  /**
   * Holds the resolved URL of the existing icon in edit mode, or the local file path after an
   * image is picked; submitClub falls back to clubInfo.icon, then to an empty string, when it is
   * null.
   */
  var iconPath: String? = null //头像路径
  lateinit var binding: ImageState

  //加入方式,默认为 0，即需要审核
  @JvmField
  var joinType = DEFAULT_ZERO

  private val viewModel by viewModels<ClubEditViewModel>()

  /**
   * -1000 fails the tagId > 0 check in updateSubmitState, so in create mode the button stays
   * disabled until a positive id is assigned.
   */
  @JvmField var tagId = -1000 //类别Id

  /**
   * Returned by every finish call; it gains "club_modify" = true only after the manage text is
   * clicked in edit mode.
   */
  val resultIntent = Intent()

  companion object {
    const val DEFAULT_ZERO = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Null means create mode; this single check drives both the analytics event and the
    // create/edit UI branch below.
    clubInfo = intent.getParcelableExtra("club_info")

    binding = ImageState.inflate(layoutInflater)
    setContentView(binding.root)
    if (clubInfo == null) {
      MobclickAgent.onEvent(
        PushState.appContext, "create_club",
        "进入"
      )
    }
    binding.manageText.setOnClickListener(this)
    binding.iconImage.setOnClickListener(this)

    // Limits the sub tag to 3 characters after CharFilter has filtered the input.
    binding.subTagEdit.filters =
      arrayOf<InputFilter>(CharFilter(), InputFilter.LengthFilter(3)) //同时设置过滤条件


    val stateHandler = MultiActivityResultHandler(this, 2)
    viewModel.uiState.observe(this) { stateHandler.invoke(it) }

    binding.submitButton.setOnClickListener(this)
    binding.nameEdit.addTextChangedListener(nameWatcher)
    binding.nameEdit.transformationMethod = SingleLineTransformationMethod.getInstance()

    binding.declarationEdit.addTextChangedListener(declarationWatcher)

    val optionListener = SwitchClickListener(1, this)
    binding.joinApproveOption.setOnClickListener(optionListener)
    val normalListener = ClubEditClickListener(this)
    binding.joinDirectOption.setOnClickListener(normalListener)
    // Create mode hides management and the rename counter and keeps submit disabled until
    // updateSubmitState passes.
    if (clubInfo == null) {
      setTitleResId(R.string.club_create)
      binding.manageGroup.visibility = View.GONE
      binding.editCountText.visibility = View.GONE
      binding.submitButton.isEnabled = false
    } else {
      setTitleResId(R.string.club_edit)
      binding.manageGroup.visibility = View.VISIBLE
      clubInfo?.run {
        this@ClubEditActivity.tagId = this.tagId

        //去除名字后面加的社
        val redundantTag = "社"
        // Only one trailing "社" is dropped, so "读书社" is shown as "读书"; submitClub appends
        // suffixText's text to the name again on submit.
        val editName = if (name.endsWith(redundantTag))
          name.dropLast(1)
        else
          name
        EditTextUtils.setText(
          binding.nameEdit,
          editName
        )
        val clubNameEditCount = this.clubNameEditCount
        var tv: TextView = binding.editCountText
        val format = getString(R.string.club_edit_count_format)
        val countText = format.format(clubNameEditCount)
        tv.text = countText


        // After one or more renames the name field can no longer gain focus by touch, so the name
        // stays as loaded.
        if (clubNameEditCount >= 1) {
          binding.nameEdit.isFocusableInTouchMode = false //编辑公会次数已满，不可编辑
          binding.nameEdit.clearFocus()
        }
        binding.declarationEdit.setText(this.declaration)

        // Setting iconPath lets the icon check in updateSubmitState pass without a new pick, and
        // submits the existing icon unchanged.
        iconPath = resolveImageUrl(this.icon)
        val url = resolveImageUrl(this.icon)
        binding.iconImage.load(url) {
          placeholder(R.drawable.icon_user_head_defaut)
          error(R.drawable.icon_user_head_defaut)
        }

        this@ClubEditActivity.tagId = this.tagId
        binding.subTagEdit.setText(subTag)
        this@ClubEditActivity.joinType = this.joinType
        // Only joinType 1 checks the direct-join option; any other value, including 0, checks the
        // approval option.
        if (this.joinType == 1) {
          binding.joinApproveOption.isChecked = false
          binding.joinDirectOption.isChecked = true
        } else {
          binding.joinApproveOption.isChecked = true
          binding.joinDirectOption.isChecked = false
        }
        // Edit mode enables submit directly, without running updateSubmitState's checks.
        binding.submitButton.isEnabled = true
      }
    }

    // Tags are loaded in both modes after the form is set up.
    viewModel.viewModelScope.launch {
      viewModel.loadTagList()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the watchers registered in onCreate so they no longer fire on this binding.
    binding.nameEdit.removeTextChangedListener(nameWatcher)
    binding.declarationEdit.removeTextChangedListener(declarationWatcher)
  }


  override fun onResult(requestCode: Int, data: Intent?) {
    when (requestCode) {
      // Request code 2 is the picked image; a null intent or a missing "image_path" returns with
      // nothing changed.
      2 -> {
        //选择的图片
        val filePath = data?.getStringExtra("image_path") ?: return
        binding.iconImage.load(File(filePath))
        iconPath = filePath
        updateSubmitState()
      }
    }
  }

  /**
   * Every exit path reports RESULT_OK, so the caller must read "club_modify" to tell whether
   * anything changed.
   */
  override fun finish() {
    setResult(Activity.RESULT_OK, resultIntent)
    super.finish()
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.more_app_button -> {
        finish()
      }

      R.id.club_icon_image -> {
        // The keyboard is hidden before the photo dialog opens; the crop and gif flags go to the
        // dialog as arguments.
        val inputManager =
          getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.iconImage.windowToken, 0)
        //裁剪图片
        val bundle = Bundle()
        bundle.run {
          putBoolean("crop", true)
          putBoolean("gif", true)
        }

        val fragment = ChoosePhotoDialogFragment ()
        fragment.arguments = bundle
        fragment.showNow(supportFragmentManager, "ChoosePhotoDialogFragment")
      }

      R.id.submit_button -> {
        submitClub()
      }

      // Acts only in edit mode; for groupId 15 the route receives group_id "club_15".
      R.id.manage_text -> {
        //跳转到公会管理页面
        clubInfo?.run {
          resultIntent.putExtra("club_modify", true)
          Request.build("qianyan://app/app/club_title")
            .putExtra("group_id", "club_$groupId")
            .putExtra("is_owner", true)
            .start()
        }
      }

    }
  }


  /**
   * The analytics event fires only in create mode; notice, leaveFlag and clubId come from
   * clubInfo, so they are null when creating.
   */
  fun submitClub() {
    EditTextUtils.hideKeyboard(binding.nameEdit) //隐藏软键盘
    if (clubInfo == null) {
      //提交创建公会信息的时候
      MobclickAgent.onEvent(
        PushState.appContext, "create_club",
        "提交成功"
      )
    }

    val clubEditRequest = ClubRequest(
      clubName = binding.nameEdit.text.toString()+binding.suffixText.text,
      icon = iconPath ?: clubInfo?.icon ?: "",
      tagId = tagId,
      subTag = binding.subTagEdit.text.toString(),
      declaration = binding.declarationEdit.text.toString(),
      notice = clubInfo?.notice,
      leaveFlag = clubInfo?.leaveFlag,
      joinType = joinType,
      clubId = clubInfo?.clubId,
    )

    viewModel.viewModelScope.launch { viewModel.submitClub(clubEditRequest) }
  }

  /**
   * 当 公会名字编辑框内容发生改变时，更新提交按钮状态
   */
  private val nameWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      updateSubmitState()

    }

    override fun afterTextChanged(s: Editable?) {}


  }

  /**
   * 当 公会介绍编辑框内容发生改变时，显示当前字数，并更新提交按钮状态
   */
  private val declarationWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      val declarationEdit = s.length
      // Shows the declaration length against 40 in nameCountText, e.g. 12 characters gives
      // "12/40".
      binding.nameCountText.text = "$declarationEdit/40"
      updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) {

    }


  }


  /**
   * 按键状态更新检查方法
   */
  private fun updateSubmitState() {

    // All four conditions must hold; for example, an empty declaration or a tagId of -1000 keeps
    // the button disabled.
    binding.run {
      //只有当公会名字不为空，头像不为空，类别已选择，介绍不为空时，才能提交
      binding.submitButton.isEnabled = (nameEdit.text.toString().isNotEmpty()
          && iconPath?.isNotEmpty() == true
          && tagId > 0
          && declarationEdit.text.toString().isNotEmpty())
    }
  }


}
