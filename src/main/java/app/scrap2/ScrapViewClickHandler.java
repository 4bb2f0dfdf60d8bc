/*
 * View-click callback bound to an activity. Variant 0 finishes a template screen, and any other
 * value calls goBack on a web view screen. The stored activity is cast to the type the variant
 * expects, so a mismatched pairing throws ClassCastException.
 */
package app.scrap2;

import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.scrap.ScrapTemplateActivity;
import com.zhy.qianyan.ui.web.BaseWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapViewClickHandler implements Function1 {
    public final int variant;
    public final BaseActivity $activity;

    /**
     * Arguments come activity first and variant second, as in StickerSelectHandler.
     */
    public ScrapViewClickHandler(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.$activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        BaseActivity baseActivity = this.$activity;
        switch (this.variant) {
            case 0:
                View it = (View) input;
                int requestCode = ScrapTemplateActivity.requestCode;
                // A null clicked view throws before the activity finishes.
                Intrinsics.checkNotNullParameter(it, "");
                ((ScrapTemplateActivity) ((ScrapTemplateActivity) baseActivity)).finish();
                return Unit.INSTANCE;
            default:
                View it2 = (View) input;
                int code = BaseWebViewActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(it2, "");
                ((BaseWebViewActivity) ((BaseWebViewActivity) baseActivity)).goBack();
                return Unit.INSTANCE;
        }
    }
}
