package shop.goods

import android.content.Context
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.Goods

/** A tap on a goods row opens its detail page. */
class GoodsClickListener {
    fun onItemClick(context: Context, goods: Goods) {
        DRouter.build("qianyan://app/app/dress_up_detail")
            .putExtra("dress_up_detail_id", goods.id)
            .putExtra("dress_up_detail_title", goods.name)
            .start(context, null)
    }
}
