/*
 * Builds the screen for editing an existing talk and fills it from a TalkInfo obtained once
 * through TalkInfoSupplier. The layout is inflated and checked as on the create screen. The talk's
 * status decides the name field's text, color and editability. The current icon is loaded, and the
 * tag request and state updates are routed to handlers that also receive the TalkInfo. A newly
 * picked image path arrives through onResult and replaces the shown icon.
 */
package com.zhy.qianyan.ui.found.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.dialog2.ChoosePhotoDialogFragment
import app.signing.getImageUrl
import app.talk.TalkEditStateHandler
import app.talk.TalkEditTagsHandler
import app.talk.TalkEditTagsTask
import app.talk.TalkInfoSupplier
import app.talk.TalkSaveSupplier
import app.ui.binding.TalkEditBinding
import app.ui.sheet2.ActivityResultListener
import coil.load
import com.didi.drouter.annotation.Router
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.view.TalkTagsView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/talk_edit")
class TalkEditActivity : Hilt_TalkEditActivity(), View.OnClickListener, ActivityResultListener {

    companion object {
        const val DEFAULT_TAG_INDEX = 0
    }

    val viewModel by viewModels<EditTalkViewModel>()
    lateinit var binding: TalkEditBinding
    /**
     * Stays null until onResult delivers a path, so until then the only image shown is the one
     * loaded from info.iconUrl.
     */
    var imagePath: String? = null
    /**
     * Resolved on first access in onCreate and then cached. The supplier's result is cast to
     * TalkInfo?, so a value of another type throws ClassCastException, while null leaves the
     * screen unfilled.
     */
    private val talkInfo: TalkInfo? by lazy { TalkInfoSupplier(0, this).invoke() as TalkInfo? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_talk_edit, null, false)
        // 缺少布局中必需的视图时抛出
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val contentEdit = ViewBindings.findChildViewById<EditText>(view, R.id.content_edit)
            ?: missingView(R.id.content_edit)
        // divider and tags_title are only checked for presence and are not kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.divider) ?: missingView(R.id.divider)
        val nameEdit = ViewBindings.findChildViewById<EditText>(view, R.id.name_edit)
            ?: missingView(R.id.name_edit)
        val tagsGroup = ViewBindings.findChildViewById<Group>(view, R.id.tags_group)
            ?: missingView(R.id.tags_group)
        ViewBindings.findChildViewById<TextView>(view, R.id.tags_title) ?: missingView(R.id.tags_title)
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
            ?: missingView(R.id.image)
        val tagsView = ViewBindings.findChildViewById<TalkTagsView>(view, R.id.tags_view)
            ?: missingView(R.id.tags_view)
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = TalkEditBinding(view as ConstraintLayout, contentEdit, nameEdit, tagsGroup, image, tagsView)
        setContentView(binding.root)
        setTitleResId(R.string.create_talk)
        showMenuText(R.string.finish_text)
        // Everything after this needs the TalkInfo, including the save action given to the menu,
        // so without it the fields stay empty and no observers are attached.
        val info = talkInfo ?: return

        setOnMenuClickListener(TalkSaveSupplier(this, info))
        binding.image.setOnClickListener(this)

        // Status 2 shows the bare name in talk_title_color and keeps the field focusable, so it
        // can be edited. Any other status wraps the name and shows it in black, and the field
        // cannot take focus. For example, name abc with status 1 displays #abc# and cannot be
        // typed into.
        if (info.talkStatus == 2) {
            binding.name.setText(info.name)
            val color = resources.getColor(R.color.talk_title_color)
            binding.name.setTextColor(color)
        } else {
            binding.name.setText("#${info.name}#")
            val color = resources.getColor(R.color.black)
            binding.name.setTextColor(color)
        }
        binding.name.isFocusable = info.talkStatus == 2
        binding.name.isFocusableInTouchMode = info.talkStatus == 2
        binding.content.setText(info.content)
        // The same drawable is used while loading and on failure, so a broken or missing icon
        // looks like the empty placeholder.
        binding.image.load(info.iconUrl.getImageUrl()) {
            placeholder(R.drawable.round_image_background)
            error(R.drawable.round_image_background)
        }
        val editViewModel = viewModel
        // Launched in the view model's scope, so a configuration change does not cancel the tag
        // request.
        editViewModel.viewModelScope.launch(block = TalkEditTagsTask(editViewModel, null))
        val tagsHandler = TalkEditTagsHandler(this, info)
        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.tagsState.observe(this, tagsHandler)
        val stateHandler = TalkEditStateHandler(this, info)
        viewModel.uiModelState.observe(this, stateHandler)
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        // Without result data, the loaded icon and imagePath stay as they were.
        data ?: return
        // Only request code 2 is handled. A result without an image_path extra is ignored, so the
        // previous image stays.
        if (requestCode == 2) {
            val path = data.getStringExtra("image_path") ?: return
            imagePath = path
            binding.image.load(File(path))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image -> {
                // The keyboard is hidden first so it does not stay open over the photo dialog.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.image.windowToken, 0)
                val args = Bundle().apply {
                    putBoolean("crop", true)
                    putBoolean("gif", false)
                }
                // showNow commits the fragment transaction synchronously, so the dialog is added
                // before onClick returns.
                ChoosePhotoDialogFragment().apply {
                    arguments = args
                }.showNow(supportFragmentManager, "ChoosePhotoDialogFragment")
            }
        }
    }
}
