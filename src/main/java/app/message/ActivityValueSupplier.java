package app.message;

import com.zhy.qianyan.core.data.model.Scrap;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 leaves the group chat screen (the mic mode leave prompt's confirm). Any other value reads the "scrap" extra from
 * the launching intent, which yields null when that extra is absent.
 */
public final class ActivityValueSupplier implements Function0 {
    public final int variant;
    public final BaseActivity activity;

    public ActivityValueSupplier(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        BaseActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                ((GroupConversationActivity) activity).finishAndCleanUp((GroupConversationActivity) activity);
                return Unit.INSTANCE;
            default:
                {
                    int ignored = ScrapDetailActivity.DEFAULT_ID;
                    return (Scrap) ((ScrapDetailActivity) activity).getIntent().getParcelableExtra("scrap");
                }
        }
    }
}
