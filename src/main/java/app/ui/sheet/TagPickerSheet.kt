/*
 * Presents a non-draggable bottom sheet with a wheel of tag names that starts at a default tag and
 * tracks the tag the wheel stops on. onViewCreated copies the "list" argument into tags and reads
 * "default". It finds that tag's position by tagId, configures the wheel and wires confirm and
 * cancel. If the list is empty or no default is given, the sheet dismisses at once. onItemSelected
 * indexes into the same tags list whose names fed the adapter, so the two must keep the same
 * order.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import app.signing.DensityUtils
import app.ui.binding.WheelPickerBinding
import app.ui.sheet2.BaseSheetFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticleTag

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

class TagPickerSheet : BaseSheetFragment(), OnItemSelectedListener {

    /**
     * Filled once from the arguments; wheel positions index straight into this list.
     */
    private val tags: MutableList<ArticleTag> = ArrayList()
    @JvmField
    var selectedTag: ArticleTag? = null
    private var binding: WheelPickerBinding? = null
    @JvmField
    @Suppress("UNCHECKED_CAST")
    var onTagChanged: Function1<ArticleTag, Unit> = ArticleTagConsumer() as Function1<ArticleTag, Unit>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = WheelPickerBinding.inflate(inflater, container)
        this.binding = binding
        return binding.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val behavior = (dialog as BottomSheetDialog).behavior
        // With drag off, the sheet cannot be pulled down, so vertical swipes stay with the wheel.
        behavior.isDraggable = false
    }

    override fun onItemSelected(index: Int) {
        selectedTag = tags[index]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arrayList: ArrayList<ArticleTag>? = arguments?.getParcelableArrayList<ArticleTag>("list")
        if (arrayList != null) {
            tags.addAll(arrayList)
        }
        // Starts as the default, so it holds a tag even if the wheel is never moved.
        this.selectedTag = arguments?.getParcelable<ArticleTag>("default")
        if (tags.isNotEmpty() && this.selectedTag != null) {
            // Position of the default tag in the list
            var index = 0
            // The scan does not stop at a match, so with duplicate tagIds the last one wins. With
            // no match, index stays 0 and the wheel starts at the first tag while selectedTag is
            // still the default.
            var i = 0
            for (item in tags) {
                val tagId = item.tagId
                val selectedTagId = selectedTag!!.tagId
                if (tagId == selectedTagId) {
                    index = i
                }
                i++
            }
            val wheelView = binding!!.wheelView
            run {
                val color = ContextCompat.getColor(wheelView.context, R.color.textColorBlack)
                wheelView.setTextColorCenter(color)
            }
            val color2 = ContextCompat.getColor(wheelView.context, R.color.colorDivider)
            wheelView.setDividerColor(color2)
            wheelView.setDividerWidth(DensityUtils.dp2px(1))
            wheelView.setLineSpacingMultiplier(2.0f)
            wheelView.setItemsVisibleCount(7)
            wheelView.setCyclic(false)
            wheelView.setOnItemSelectedListener(this)
            wheelView.setCurrentItem(index)
            // Names are added in tags order, so wheel position n shows tags[n].
            val arrayList2 = ArrayList<String?>(tags.size)
            for (item in tags) {
                arrayList2.add(item.name)
            }
            wheelView.setAdapter(ArrayWheelAdapter(arrayList2))
            val binding = binding!!
            // confirm (titleView) applies the tag, cancel (subtitleView) only closes the sheet
            binding.titleView.setOnClickListener(DialogClickListener(this, 0))
            this.binding!!.subtitleView.setOnClickListener(
                DismissClickListener(this)
            )
        } else {
            // Either nothing to pick from or no default to start at, so the sheet closes
            // immediately.
            dismiss()
        }
    }
}
