/*
 * Applies a like-state change to an article collection detail and mirrors it on screen and in the
 * activity's result intent. invoke takes a success flag and a signed like delta. When the flag is
 * set, it updates myLike and likeNum on the shared response, redraws the count text and the like
 * icon, then writes both values as extras for whoever receives the activity's result. A false flag
 * leaves the model, the views and the intent unchanged.
 */
package app.article.collection;

import android.content.Intent;

import app.ui.binding.ArticleDetailBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;

import com.zhy.qianyan.utils.StringUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LikeCountUpdater implements Function2 {
    public final ArticleCollectionDetailResponse collectionDetail;
    public final ArticleDetailActivity articleActivity;

    public LikeCountUpdater(ArticleCollectionDetailResponse articleCollectionDetailResponse, ArticleDetailActivity articleDetailActivity) {
        this.collectionDetail = articleCollectionDetailResponse;
        this.articleActivity = articleDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        if (booleanValue) {
            ArticleCollectionDetailResponse articleCollectionDetailResponse = this.collectionDetail;
            // myLike follows the sign of the delta: +1 sets it to 1, while 0 or -1 set it to 0.
            articleCollectionDetailResponse.setMyLike(intValue > 0 ? 1 : 0);
            // The delta is added to the stored count, so 10 with a delta of -1 becomes 9, and the
            // text below shows the updated count.
            articleCollectionDetailResponse.setLikeNum(articleCollectionDetailResponse.getLikeNum() + intValue);
            int likeNum = articleCollectionDetailResponse.getLikeNum();
            ArticleDetailActivity articleDetailActivity = this.articleActivity;
            // The binding is a late-initialised field, and reaching it before it is set throws
            // rather than failing later with a null pointer.
            ArticleDetailBinding articleDetailBinding = articleDetailActivity.mBinding;
            if (articleDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String format = StringUtil.getNumFormat(likeNum);
            articleDetailBinding.infoText.setText(format);
            int myLike = articleCollectionDetailResponse.getMyLike();
            ArticleDetailBinding articleDetailBinding2 = articleDetailActivity.mBinding;
            if (articleDetailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The unselected drawable is the default, and it switches to the selected one only
            // when myLike is exactly 1.
            int i2 = R.drawable.parise;
            if (myLike == 1) {
                i2 = R.drawable.paiseselect;
            }
            articleDetailBinding2.backButton.setImageResource(i2);
            // Both extras go on the activity's single result intent, so each later update
            // overwrites the earlier values under the same keys.
            Intent intent = articleDetailActivity.resultIntent;
            intent.putExtra("myLike", articleCollectionDetailResponse.getMyLike());
            intent.putExtra("like", articleCollectionDetailResponse.getLikeNum());
        }
        return Unit.INSTANCE;
    }
}
