/*
 * Supplies the article_detail_last_fragment layout to BaseFragmentKt and, on every resume, reports
 * event 647 through MobClickAgentUtil, so each showing of this closing page is logged.
 */
package com.zhy.qianyan.articleset.fragment

import com.zhy.qianyan.R
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.utils.MobClickAgentUtil

class ArticleDetailLastFragment : BaseFragmentKt() {
    override fun getLayoutId(): Int {
        return R.layout.article_detail_last_fragment
    }

    override fun onResume() {
        super.onResume()
        //展示尾页
        MobClickAgentUtil.onEvent(activity, "647", "浏览-尾页")
    }
}
