/*
 * Non-draggable bottom sheet with a wheel of tag names from the "list" argument, starting on the
 * tag whose tagId matches the "default" argument. Scrolling updates selectedTag through
 * onItemSelected, while the confirm and cancel views get listener objects built with this sheet.
 * With no tags or no default, the sheet dismisses itself at once.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.diary.adapter.ClubHomeClickListener
import app.signing.DensityUtils
import app.teenager.ConfirmClickListener
import app.ui.binding.WheelPickerBinding
import app.ui.sheet2.BaseSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapTag
import com.contrarywind.listener.OnItemSelectedListener
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class TagPickerDialog : BaseSheetFragment(), OnItemSelectedListener {

    internal var binding: WheelPickerBinding? = null

    internal var selectedTag: ScrapTag? = null

    private val tags = ArrayList<ScrapTag>()

    internal var onTagSelected: (ScrapTag) -> Unit = ScrapTagCallback()

    /**
     * The wheel index maps straight into tags because the wheel's names are built from tags in the
     * same order.
     */
    override fun onItemSelected(index: Int) {
        selectedTag = tags[index]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WheelPickerBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Turning off dragging on the behavior stops the user from dragging the sheet.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior
            .setDraggable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelableArrayList<ScrapTag>("list")?.let { tags.addAll(it) }
        // selectedTag starts as the default bean and changes only when the wheel reports a
        // selection.
        selectedTag = arguments?.getParcelable("default")

        if (tags.isEmpty() || selectedTag == null) {
            dismiss()
        } else {
            // If several tags share the default's tagId, the last one wins; if none match, the
            // wheel starts at 0 while selectedTag stays the default.
            var index = 0
            tags.forEachIndexed { i, it ->
                if (it.tagId == selectedTag!!.tagId) {
                    index = i
                }
            }

            val binding = binding!!
            val wheelView = binding.wheelView
            wheelView.setTextColorCenter(ContextCompat.getColor(wheelView.context, R.color.accent_color))
            wheelView.setDividerColor(ContextCompat.getColor(wheelView.context, R.color.divider_color))
            wheelView.setDividerWidth(DensityUtils.dp2px(1))
            wheelView.setLineSpacingMultiplier(2f)
            // Shows 7 rows at a time with doubled line spacing, and stops at the ends instead of
            // wrapping around.
            wheelView.setItemsVisibleCount(7)
            wheelView.setCyclic(false)
            wheelView.setOnItemSelectedListener(this)
            wheelView.setCurrentItem(index)
            val stringTags = tags.map { it.tagName }
            wheelView.adapter = ArrayWheelAdapter(stringTags)
            // confirm (titleView) applies the tag, cancel (subtitleView) only closes the sheet
            binding.titleView.setOnClickListener(ConfirmClickListener(this))
            binding.subtitleView.setOnClickListener(ClubHomeClickListener(1, this))
        }
    }
}
