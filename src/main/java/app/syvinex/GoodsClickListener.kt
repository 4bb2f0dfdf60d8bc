package app.syvinex

import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment

/**
 * The in-use or owned button of a dress-up goods: opens its detail page, whose result comes back
 * to the list through [SyviNexListFragment.ActivityResultCallback].
 */
class GoodsClickListener(private val fragment: SyviNexListFragment) : GoodsSelectListener {
    override fun invoke(goods: Goods) {
        fragment.selectedGoods = goods
        DRouter.build("qianyan://app/app/dress_up_detail")
            .putExtra("dress_up_detail_id", goods.id)
            .putExtra("dress_up_detail_title", goods.name)
            .start(fragment.requireContext(), SyviNexListFragment.ActivityResultCallback(fragment, goods))
    }
}
