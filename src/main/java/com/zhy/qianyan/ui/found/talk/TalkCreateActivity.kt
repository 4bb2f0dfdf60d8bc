/*
 * Builds the screen for creating a talk. It inflates the layout by hand, checks each view the
 * binding needs, and wires a title-bar menu action, an image picker and two LiveData observers.
 * The tag request runs in the view model's scope, and its tagsState and uiModelState outputs go to
 * separate handlers. Tapping the image opens a photo dialog. The chosen file path comes back
 * through onResult, is kept in imagePath and is shown in the image view.
 */
package com.zhy.qianyan.ui.found.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.SingleLineTransformationMethod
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
import app.push.PushState
import app.talk.TalkCreateMenuAction
import app.talk.TalkCreateStateHandler
import app.talk.TalkCreateTagsHandler
import app.talk.TalkCreateTagsTask
import app.ui.binding.TalkCreateBinding
import app.ui.sheet2.ActivityResultListener
import coil.load
import com.didi.drouter.annotation.Router
import com.google.android.material.imageview.ShapeableImageView
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.view.TalkTagsView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/talk_create")
class TalkCreateActivity : Hilt_TalkCreateActivity(),
    View.OnClickListener, ActivityResultListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<CreateTalkViewModel>()
    lateinit var binding: TalkCreateBinding
    /**
     * Path of the picked cover image; it stays null until onResult receives an image_path for
     * request code 2.
     */
    var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_talk_create, null, false)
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
        binding = TalkCreateBinding(view as ConstraintLayout, contentEdit, nameEdit, tagsGroup, image, tagsView)
        setContentView(binding.root)
        setTitleResId(R.string.create_talk)
        showMenuText(R.string.finish_text)
        // Logs the create_talk analytics event with the value 进入 each time the screen is created,
        // including after recreation.
        MobclickAgent.onEvent(PushState.appContext, "create_talk", "进入")
        setOnMenuClickListener(TalkCreateMenuAction(0, this))
        binding.image.setOnClickListener(this)

        binding.image.setImageResource(R.drawable.round_image_background)
        // Newlines in the title are displayed as spaces on one line; the text the field holds
        // keeps them.
        binding.title.transformationMethod = SingleLineTransformationMethod.getInstance()

        val createViewModel = viewModel
        // Launched in the view model's scope, so a configuration change does not cancel the tag
        // request.
        createViewModel.viewModelScope.launch(block = TalkCreateTagsTask(createViewModel, null))
        val tagsHandler = TalkCreateTagsHandler(0, this)
        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.tagsState.observe(this, tagsHandler)
        val stateHandler = TalkCreateStateHandler(this)
        viewModel.uiModelState.observe(this, stateHandler)
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        // Without result data, the current image and imagePath stay as they were.
        data ?: return
        // Only request code 2 is handled. A result without an image_path extra is ignored, so an
        // earlier pick stays selected.
        if (requestCode == 2) {
            val path = data.getStringExtra("image_path") ?: return
            imagePath = path
            // Coil loads the file asynchronously; the path is stored before the load finishes.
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
                ChoosePhotoDialogFragment().apply {
                    arguments = args
                }.showNow(supportFragmentManager, "ChoosePhotoDialogFragment")
            }
        }
    }
}
