/*
 * Pages scrap templates into a list where each row shows a name and an icon. Type 0 rows show a
 * fixed "custom" label and the add-template background instead. DIFF_CALLBACK matches rows by
 * template id and compares their contents by equality. onBindViewHolder casts the holder, calls
 * bind and attaches a ScrapTemplateClickListener that is given this adapter and the bean.
 */
package app.scrap4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseViewHolder2
import app.ui.binding.ProfileBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ScrapTemplateBean
import androidx.paging.PagingDataAdapter

class ScrapTemplateAdapter : PagingDataAdapter<ScrapTemplateBean, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ScrapTemplateBean> =
            object : DiffUtil.ItemCallback<ScrapTemplateBean>() {
                override fun areItemsTheSame(
                    oldItem: ScrapTemplateBean,
                    newItem: ScrapTemplateBean
                ): Boolean {
                    // Two beans that both have a null template, such as two type 0 rows, count as
                    // the same item.
                    return oldItem.template?.id == newItem.template?.id
                }

                override fun areContentsTheSame(
                    oldItem: ScrapTemplateBean,
                    newItem: ScrapTemplateBean
                ): Boolean {
                    // Compares with ScrapTemplateBean's equals.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Told which template row was clicked.
     */
    var onItemClick: ((ScrapTemplateBean) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder only ever creates
        // TemplateViewHolder.
        val viewHolder2 = holder as BaseViewHolder2<ScrapTemplateBean>
        val bean = getItem(position)
        // getItem returns null for a placeholder. The row then keeps whatever content and click
        // listener it had before.
        bean?.let {
            viewHolder2.bind(it)
            holder.itemView.setOnClickListener(ScrapTemplateClickListener(this, it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ProfileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TemplateViewHolder(view)
    }

    class TemplateViewHolder(private val binding: ProfileBinding) :
        BaseViewHolder2<ScrapTemplateBean>(binding.root) {
        override fun bind(item: ScrapTemplateBean) {
            if (item.type == 0) {
                binding.title.setText(binding.root.context.getString(R.string.scrap_template_custom))
                (binding.divider as ImageView).load(R.drawable.shape_add_template_bg)
            } else {
                // A non-zero type with a null template sets nothing, so a recycled row keeps its
                // previous title and icon.
                item.template?.let { template ->
                    binding.title.text = template.name
                    (binding.divider as ImageView).load(template.icon) {
                        // The same placeholder image shows while the icon loads and when loading
                        // fails.
                        placeholder(R.drawable.placeholder_image)
                        error(R.drawable.placeholder_image)
                    }
                }
            }
        }
    }

}
