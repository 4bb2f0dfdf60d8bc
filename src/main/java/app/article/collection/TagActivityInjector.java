/*
 * Triggers Hilt component creation, after the context becomes available, for either the single-tag
 * article activity or the cash red-packet activity. pageType 0 selects the first and any other
 * value the second. The given activity must match that choice, or the cast throws. The injected
 * flag limits this to one run per activity instance.
 */
package app.article.collection;

import app.message.ClubTitleComponent;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticleSingleTagActivity;
import com.zhy.qianyan.ui.found.article.Hilt_ArticleSingleTagActivity;
import com.zhy.qianyan.ui.message.Hilt_SendCashRedPacketActivity;
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TagActivityInjector implements OnContextAvailableListener {
    public final int pageType;
    public final BaseActivity activity;

    public TagActivityInjector(BaseActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        // Negative and other nonzero values all take the red-packet branch.
        switch (pageType) {
            case 0:
                Hilt_ArticleSingleTagActivity hilt_articleSingleTagActivity = (Hilt_ArticleSingleTagActivity) activity;
                // The flag is raised before generatedComponent, so a repeat callback does not
                // create the component a second time.
                if (!hilt_articleSingleTagActivity.injected) {
                    hilt_articleSingleTagActivity.injected = true;
                    hilt_articleSingleTagActivity.generatedComponent();
                }
                break;
            default:
                Hilt_SendCashRedPacketActivity redPacketActivity = (Hilt_SendCashRedPacketActivity) activity;
                if (!redPacketActivity.injected) {
                    redPacketActivity.injected = true;
                    redPacketActivity.generatedComponent();
                }
                break;
        }
    }
}
