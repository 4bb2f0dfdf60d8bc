/*
 * Shows club titles as text chips in a selectable list. A chosen chip gets white text on a solid
 * blue rounded background. An unchosen chip gets grey text on white, with a 1px border in the
 * title's own color. Every bind builds a new GradientDrawable, so a recycled view never keeps the
 * previous row's background or border.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.FrameTextBinding2
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubTitle
import app.signing.DensityUtils as DimenUtils

class ClubTitleAdapter : BaseListAdapter<ChooseBean<ClubTitle>, BaseViewHolder2<ChooseBean<ClubTitle>>>(null) {
    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ClubTitle>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val chooseBean = items[position]
        // The cast holds because onCreateViewHolder only ever creates ClubTitleHolder.
        val binding = (holder as ClubTitleHolder).binding
        binding.textView.text = chooseBean.data.title
        if (chooseBean.isChoose) {
                    binding.textView.setTextColor(Color.parseColor("#FFFFFF"))
                    val drawable = GradientDrawable()
                    // Both states use the same 3dp corner radius, so a chip keeps its shape when
                    // it switches between chosen and unchosen.
                    drawable.cornerRadius = DimenUtils.dp2px(3).toFloat()
                    drawable.setColor(Color.parseColor("#64AEFF"))
                    binding.textView.background = drawable
        } else {
                    binding.textView.setTextColor(Color.parseColor("#656565"))
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = DimenUtils.dp2px(3).toFloat()
                    // Color.parseColor throws on a string it can't parse. The empty catch keeps
                    // the bind going, and the chip is then drawn with a white fill and no border.
                    try{
                        drawable.setStroke(1,Color.parseColor(chooseBean.data.color))
                    }catch (_:Exception){ }
                    drawable.setColor(Color.parseColor("#FFFFFF"))
                    binding.textView.background = drawable
        }
    }

    class ClubTitleHolder(val binding: FrameTextBinding2) : BaseViewHolder2<ChooseBean<ClubTitle>>(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ClubTitle>> {
        // 在方法里动态加载布局文件
        val view = FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubTitleHolder(view)    }
}
