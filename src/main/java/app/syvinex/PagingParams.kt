package app.syvinex

import androidx.paging.PagingSource
import app.paging.SkinGoodsPagingSource
import com.zhy.qianyan.core.data.model.Goods

/**
 * The dress-up list's source factory: goods of the column colId whose name matches word, under the
 * goods tag goodsTagId (null for every tag). Each refresh builds a fresh source.
 */
class PagingParams(
    private val viewModel: SyviNexViewModel,
    private val colId: Int,
    private val word: String?,
    private val goodsTagId: Int?
) : () -> PagingSource<Int, Goods> {
    override fun invoke(): PagingSource<Int, Goods> =
        SkinGoodsPagingSource(viewModel.qianyanRepository, colId, word, goodsTagId)
}
