package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ClubTitleItemBinding
import com.zhy.qianyan.core.data.model.ClubTitle
import app.signing.DensityUtils as DimenUtils

/**
 * The club's titles: each level range ("1-10") beside the title on its own colour. The owner's
 * taps edit a title.
 */
class ClubTitleListAdapter : BaseListAdapter<ClubTitle, BaseViewHolder2<ClubTitle>>(null) {

    class ClubTitleListHolder(val binding: ClubTitleItemBinding) : BaseViewHolder2<ClubTitle>(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ClubTitle> =
        ClubTitleListHolder(ClubTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder2<ClubTitle>, position: Int) {
        super.onBindViewHolder(holder, position)
        val clubTitle = items[position]
        val binding = (holder as ClubTitleListHolder).binding
        binding.rangeText.text = "${clubTitle.min}-${clubTitle.max}"
        binding.titleText.text = clubTitle.title
        val drawable = GradientDrawable()
        drawable.cornerRadius = DimenUtils.dp2px(3).toFloat()
        // A colour the server sends that does not parse leaves the tag without a fill.
        try {
            drawable.setColor(Color.parseColor(clubTitle.color))
        } catch (_: Exception) {
        }
        binding.titleText.background = drawable
    }
}
