/*
 * Lets the user create a scrap book, or edit one passed in the "scrap_book" extra; the rest of the
 * screen follows from whether that extra gave a book. onCreate builds the view binding by hand,
 * copies the book's cover, tag, privacy and sheet count into fields, and fills the preview and
 * inputs from them. Those fields are shared state: the click listeners read them, and the tag
 * dialog, the cover route callback and the view model's uiState observer change them. After wiring
 * everything, onCreate starts a load of covers and tags in the view model; success events close
 * the screen with RESULT_OK and error events show a toast.
 */
package com.zhy.qianyan.ui.scrap

import app.diary.ActionClickListener3
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.flags.ReminderToasts
import app.scrap2.EditScrapBookResultCallback
import app.scrap2.coverAndTagResourceSuspend
import app.scrap5.TagPickerDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.core.data.model.ScrapTag
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.ScrapBookCoverView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EditScrapBookBinding
import app.article.collection.ArticleActionClickListener
import app.article.collection.MultiActionHandler
import kotlinx.coroutines.launch
import app.scrap2.BookTitleEditorListener
import app.scrap2.ScrapEventHandler
import app.scrap2.ScrapViewModel
import app.scrap2.ScrapTagResourceLoader
import java.util.ArrayList

@Router(scheme = "qianyan", host = "app", path = "/app/edit_scrap_book")
@AndroidEntryPoint
class EditScrapBookActivity : Hilt_EditScrapBookActivity() {
    /**
     * Assigned in onCreate before any listener or observer is attached, so those may use it
     * freely; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: EditScrapBookBinding
    var scrapBook: ScrapBook? = null
    var cover: Cover? = null
    var tag: ScrapTag? = null
    /**
     * Stored as the inverse of the book's isPrivate flag, and false by default, so a new book
     * starts private and shows the encrypt_book text.
     */
    var isPublic = false
    /**
     * Stays 0 for a new book; sent to the cover route as "count" and shown through setSheetInfo
     * when a tag is picked.
     */
    private var sheetCount = 0
    val viewModel by viewModels<ScrapViewModel>()
    /**
     * Holds the loaded tags for the picker dialog; the observer clears it before adding, so a
     * repeated tag event replaces the list instead of duplicating it.
     */
    val tags = ArrayList<ScrapTag>()

    companion object{
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching, because the root itself becomes the
        // content view below.
        val root = layoutInflater.inflate(2131492940, null, false)
        // Looks up a view of the layout, failing on the first missing id
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val coverLayout = findRequiredView<ConstraintLayout>(2131296769)
        // Views that are not kept are still looked up, so a layout missing any of these ids fails
        // here with its resource name rather than later.
        findRequiredView<ImageView>(2131296770)
        val coverName = findRequiredView<TextView>(2131296771)
        findRequiredView<TextView>(2131296772)
        val privateLayout = findRequiredView<ConstraintLayout>(2131297642)
        findRequiredView<ImageView>(2131297643)
        val privateText = findRequiredView<TextView>(2131297644)
        findRequiredView<TextView>(2131297647)
        val button = findRequiredView<Button>(2131297824)
        val scrapBookCover = findRequiredView<ScrapBookCoverView>(2131297842)
        findRequiredView<ConstraintLayout>(2131297850)
        findRequiredView<NestedScrollView>(2131297858)
        val tagLayout = findRequiredView<ConstraintLayout>(2131298088)
        findRequiredView<ImageView>(2131298089)
        val tagName = findRequiredView<TextView>(2131298090)
        findRequiredView<TextView>(2131298097)
        val titleBar = findRequiredView<CommonTitleBar>(2131298159)
        val nameEditText = findRequiredView<EditText>(2131298163)
        findRequiredView<ImageView>(2131298167)
        findRequiredView<TextView>(2131298169)
        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        val layout = root as ConstraintLayout
        mBinding = EditScrapBookBinding(layout, coverLayout, coverName, privateLayout, privateText, button,
            scrapBookCover, tagLayout, tagName, titleBar, nameEditText)
        setContentView(layout)

        // If the extra exists but holds null, scrapBook stays null and every check below takes the
        // create path.
        if (intent.hasExtra("scrap_book")){
            scrapBook = intent.getParcelableExtra("scrap_book")
            cover = scrapBook?.cover
            tag = scrapBook?.tag
            // Example: isPrivate 0 gives isPublic true, 1 gives false; a null book makes the
            // comparison false, so it counts as private.
            isPublic = scrapBook?.isPrivate == 0
            sheetCount = scrapBook?.sheetCount ?: 0
        }
        mBinding.titleBar.apply {
            @Suppress("UNCHECKED_CAST")
            setListeners(ScrapEventHandler(0, this@EditScrapBookActivity) as (View) -> Unit, MultiActionHandler(1, this@EditScrapBookActivity) as (View) -> Unit)
            if (scrapBook != null){
                setTitle(scrapBook!!.name)
                // The menu icon only appears in edit mode.
                menuIconVisible = true
            }
            else setTitle(R.string.create)
        }
        mBinding.scrapBookCover.apply {
            setSetupIconVisible(false)
            if (scrapBook != null){
                // Create mode only hides the private image; the preview name, cover and tag come
                // later from the text watcher, the observer and the pickers.
                bind(scrapBook!!, true)
            }
            else setPrivateImageVisible(false)
        }

        mBinding.nameEditText.apply {
            scrapBook?.also {
                setText(it.name)
            }
            // The watcher is added after setText, so writing the existing name does not call
            // setName; bind already put that name on the preview.
            addTextChangedListener(nameWatcher)
            setOnEditorActionListener(BookTitleEditorListener(this))
        }

        cover?.also {
            mBinding.coverName.text = it.name
        }

        tag?.also {
            mBinding.tagName.text = it.tagName
        }
        mBinding.privateText.text = if (!isPublic) getString(R.string.encrypt_book) else getString(R.string.public_book)


        // The cover picker answers with the chosen cover.
        mBinding.coverLayout.setOnClickListener {
            // The current, unsaved title and the privacy as a "private" flag (the inverse of
            // isPublic) are sent along, so the cover screen can preview the book as it stands now.
            DRouter.build("qianyan://app/app/edit_scrap_book_cover").putExtra("cover", cover).putExtra("tag", tag)
                .putExtra("title", mBinding.nameEditText.text.toString()).putExtra("private", !isPublic)
                .putExtra("count", sheetCount).start(this, EditScrapBookResultCallback(this))
        }
        // The tag wheel picks one of the loaded tags.
        mBinding.tagLayout.setOnClickListener {
            val dialog = TagPickerDialog()
            // If loading has not finished, the list passed here is empty; the default is the
            // current tag, which may be null.
            dialog.arguments = bundleOf("list" to tags, "default" to tag)
            dialog.onTagSelected = { picked ->
                tag = picked
                mBinding.tagName.text = picked.tagName
                mBinding.scrapBookCover.setSheetInfo(sheetCount, picked.tagName)
            }
            dialog.show(supportFragmentManager, "TagPickerDialog")
        }
        mBinding.privateLayout.setOnClickListener(ActionClickListener3(3, this))
        mBinding.button.setOnClickListener(ArticleActionClickListener(this, 1))
        // Each field is read through getContentIfNotHandled, so only content not yet handled is
        // applied to the screen.
        viewModel.uiState.observe(this, Observer { state ->
            state.getCoverResource?.getContentIfNotHandled()?.let {
                // Create mode starts from the first cover.
                cover = it
                // The loaded cover replaces whatever cover the field held and is drawn on the
                // preview.
                mBinding.coverName.text = it.name
                mBinding.scrapBookCover.setCover(it.img)
            }
            state.getTagResource?.getContentIfNotHandled()?.let {
                tags.clear()
                tags.addAll(it)
                // A tag from the book or from the dialog is kept; only when none is set does the
                // first loaded tag become the default, and an empty list leaves tag null.
                if (tag == null && it.isNotEmpty()) {
                    tag = it.first()
                    mBinding.tagName.text = it.first().tagName
                }
            }
            // A created or saved book closes the editor with RESULT_OK; a failure shows its message.
            state.createBookSuccess?.getContentIfNotHandled()?.let {
                // The caller receives the created book's value under "book_id".
                setResult(Activity.RESULT_OK, Intent().putExtra("book_id", it))
                finish()
            }
            state.editBookSuccess?.getContentIfNotHandled()?.let {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // A deleted book (ScrapBookLoadTask kind 0) closes the editor the same way.
            state.deleteBookSuccess?.getContentIfNotHandled()?.let {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Create errors arrive as a pair whose second element is the message shown.
            state.createBookError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it.second) }
            state.editBookError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it) }
            state.deleteBookError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it) }
        })
        // Create mode launches coverAndTagResourceSuspend and edit mode launches
        // ScrapTagResourceLoader. Both run in viewModelScope, so they survive configuration
        // changes.
        if (scrapBook == null) {
            val vm = viewModel
            vm.viewModelScope.launch { vm.coverAndTagResourceSuspend() }
        } else {
            val vm = viewModel
            vm.viewModelScope.launch { ScrapTagResourceLoader(vm).load() }
        }
    }

    /**
     * Built when the activity is constructed, before onCreate, so it can be added there and
     * removed in onDestroy; only onTextChanged does any work.
     */
    private val nameWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is ignored and leaves the preview name unchanged.
            s ?: return
            mBinding.scrapBookCover.setName(s)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.nameEditText.removeTextChangedListener(nameWatcher)
    }
}
