/*
 * Zero-argument supplier returning one of three values by kind: 0 reads the article array argument
 * of an ArticleStatsFragment, 1 reads the im_id argument of a RedPacketDetailDialog, and any other
 * kind builds a new QuestionsPagingSource from the help-and-feedback view model's repository.
 */
package app.article.collection;

import android.os.Bundle;
import android.os.Parcelable;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import app.paging.QuestionsPagingSource;
import app.setting.HelpAndFeedbackViewModel;
import app.chat.sticker.RedPacketDetailDialog;
import kotlin.jvm.functions.Function0;

public final class MultiArgSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiArgSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int imId;
        switch (this.kind) {
            case 0: {
                Bundle arguments = ((ArticleStatsFragment) this.target).getArguments();
                Parcelable[] parcelableArray = arguments != null ? arguments.getParcelableArray("data") : null;
                // A missing bundle, a missing key or an array of another runtime type all give
                // null rather than throwing.
                ArticleInfo[] articleInfoArr = parcelableArray instanceof ArticleInfo[] ? (ArticleInfo[]) parcelableArray : null;
                return articleInfoArr;
            }
            case 1:
                Bundle arguments2 = ((RedPacketDetailDialog) this.target).getArguments();
                if (arguments2 != null) {
                    imId = arguments2.getInt("im_id");
                } else {
                    // Without arguments the id falls back to 0, the same value Bundle.getInt gives
                    // for a missing key.
                    imId = 0;
                }
                return Integer.valueOf(imId);
            default:
                return new QuestionsPagingSource(((HelpAndFeedbackViewModel) this.target).getQianyanRepository());
        }
    }
}
