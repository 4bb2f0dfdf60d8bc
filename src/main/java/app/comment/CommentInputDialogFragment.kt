/*
 * Runs a bottom sheet where the user writes a comment and, unless replying to a nickname, attaches
 * an image. A picked image comes back through onResult with request code 2 and is stored in the
 * ViewModel's imagePath. When the view is torn down, onDestroyView copies the sent flag, the text
 * and the image path into resultIntent. onDestroy then hands that intent to the parent fragment or
 * the activity with request code 1. This works because onDestroyView runs before onDestroy.
 */
package app.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.diary.MultiActionHandler
import app.ui.binding.FragmentCommentInputBinding
import app.ui.sheet2.ActivityResultListener
import app.ui.sheet2.BaseSheetFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.diary.FunctionObserver

class CommentInputDialogFragment : BaseSheetFragment(), ActivityResultListener {

    @JvmField
    var binding: FragmentCommentInputBinding? = null

    /**
     * 发送
     */
    private var isSent = false

    private val viewModel by viewModels<CommentInputViewModel>()

    val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    /**
     * Kept as a field because its extras are written in onDestroyView but delivered in onDestroy,
     * after the binding is gone.
     */
    private val resultIntent = Intent()

    override fun onResult(requestCode: Int, data: Intent?) {
        data ?: return
        if (requestCode == 2) {
            // A result without the extra is ignored and leaves any earlier image in place.
            val imagePath = data.getStringExtra("image_path") ?: return
            viewModel.imagePath.value = imagePath
            binding!!.etInput.requestFocus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCommentInputBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ((parentFragment ?: activity) as? ActivityResultListener)?.onResult(1, resultIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Text must be read here, before the binding is cleared below.
        val binding = binding!!
        inputMethodManager?.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
        resultIntent.apply {
            putExtra("is_send", isSent)
            putExtra("input_content", binding.etInput.text.toString())
            putExtra("input_image_path", viewModel.imagePath.value)
        }
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val atNickname = arguments?.getString("at_nickname")
        if (atNickname != null) {
            // Reply mode hides the photo button, so no image can be attached.
            binding!!.ivPhoto.visibility = View.GONE
            binding!!.etInput.hint = "回复 @" + atNickname + "："
        } else {
            binding!!.ivPhoto.visibility = View.VISIBLE
            // An existing value, kept by the ViewModel across recreation, wins over the argument,
            // which only seeds a null value.
            viewModel.imagePath.value = viewModel.imagePath.value
                ?: arguments?.getString("input_image_path")
        }
        arguments?.getString("input_content")?.let {
            binding!!.etInput.setText(it)
        }
        // Posting waits until the input is attached before the delayed keyboard request.
        binding!!.etInput.post {
            lifecycleScope.launch {
                showKeyboard()
            }
        }
        binding!!.ivPhoto.setOnClickListener(PhotoChooserClick(this))
        binding!!.ivDelete.setOnClickListener {
            // An empty string rather than null, so recreation does not restore the argument's
            // image.
            viewModel.imagePath.value = ""
        }
        binding!!.viewOutside.setOnClickListener { dismiss() }
        binding!!.tvSend.setOnClickListener {
            isSent = true
            dismiss()
        }
        viewModel.imagePath.observe(this, FunctionObserver(MultiActionHandler(this, 2)))
    }

    // Waits briefly so the input is attached before focusing it and opening the keyboard
    private suspend fun showKeyboard() {
        delay(100L)
        binding!!.etInput.requestFocus()
        inputMethodManager?.showSoftInput(binding!!.etInput, 0)
    }
}
