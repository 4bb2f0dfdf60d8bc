/*
 * Observes template download states for the edit screen. It shows the loading indicator while
 * progress is flagged and consumes one-shot failure and success events. Either event hides
 * loading, shows a toast and rebuilds the scrap through setupScrap; on success the downloaded
 * ScrapBeans are stored on the activity first.
 */
package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.ScrapBeans;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditScrapStateHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ScrapDownloadUiModel scrapDownloadUiModel = (ScrapDownloadUiModel) value;
        // A null state is ignored and nothing on screen changes.
        if (scrapDownloadUiModel == null) {
            return Unit.INSTANCE;
        }
        if (scrapDownloadUiModel.showProgress) {
            this.activity.showLoading();
        }
        Event checkFail = scrapDownloadUiModel.checkFail;
        // The hasBeenHandled check keeps a failure that was already consumed from toasting again
        // when the same state is delivered anew.
        if (checkFail != null && !checkFail.hasBeenHandled && (Unit) checkFail.getContentIfNotHandled() != null) {
            this.activity.hideLoading();
            ToastUtils.showToast(this.activity, "加载模板失败");
            this.activity.setupScrap();
        }
        Event event = scrapDownloadUiModel.checkSuccess;
        if (event != null && !event.hasBeenHandled) {
            ScrapBeans beans = (ScrapBeans) event.getContentIfNotHandled();
            if (beans != null) {
                this.activity.hideLoading();
                ToastUtils.showToast(this.activity, "加载模板成功");
                // This is set before setupScrap runs; swapping the two lines would rebuild while
                // the activity still holds the old beans.
                this.activity.scrapBeans = beans;
                this.activity.setupScrap();
            }
        }
        return Unit.INSTANCE;
    }

    public EditScrapStateHandler(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
