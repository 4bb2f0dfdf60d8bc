/*
 * No-argument callback with three kinds. It reads the system status bar height in pixels for a
 * talk detail screen, builds a scrap book cover paging source, or sends a gift result message to a
 * web page. Any throwable, checked JSON ones included, is passed on unchanged through rethrow.
 */
package app.talk;

import app.scrap2.ScrapViewModel;

import app.paging.ScrapBookCoverPagingSource;

import android.content.res.Resources;

import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.ui.web.WebViewActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class MultiValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiValueSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    TalkDetailActivity talkDetailActivity = (TalkDetailActivity) this.target;
                    Intrinsics.checkNotNullParameter(talkDetailActivity, "context");
                    Resources resources = talkDetailActivity.getResources();
                    // getIdentifier returns 0 when the platform has no such dimen, and
                    // getDimensionPixelSize then throws Resources.NotFoundException, which passes
                    // through the catch below.
                    return Integer.valueOf(resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")));
                case 1:
                    return new ScrapBookCoverPagingSource(((ScrapViewModel) this.target).getScrapRepository());
                default:
                    WebViewActivity webViewActivity = (WebViewActivity) this.target;
                    int i2 = WebViewActivity.initMarker;
                    webViewActivity.getClass();
                    // The page receives a JSON object whose message field names the event and
                    // whose code is 0.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("message", "giftResult");
                    jSONObject.put("code", 0);
                    webViewActivity.sendToWeb(jSONObject);
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // JSONObject.put declares the checked JSONException; rethrow lets it leave invoke,
            // which declares no checked exceptions, without wrapping it.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
