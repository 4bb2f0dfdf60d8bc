/*
 * Three actions by kind. Kind 0 reads the "user_id" extra from the gift log activity's intent.
 * Kind 1 makes a translate text view's full-content container visible. Any other kind asks an MC
 * panel to confirm closing.
 */
package app.diary;

import android.content.Intent;
import android.view.View;
import app.intent.IntentExtras;
import app.mc.MCPanel;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;
import com.zhy.qianyan.view.DiaryTranslateTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 returns a value. The other kinds act on a view or panel and return Unit.INSTANCE.
 */
public final class IntentExtraSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public IntentExtraSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = GiftLogListActivity.ZERO;
                Intent intent = ((GiftLogListActivity) this.target).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                return IntentExtras.getInt(0, "user_id", intent);
            case 1:
                View fullContent = ((DiaryTranslateTextView) this.target).getBinding().containerView;
                Intrinsics.checkNotNullExpressionValue(fullContent, "fullContent");
                // Only shows the container; nothing here hides it again.
                fullContent.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            default:
                ((MCPanel) this.target).confirmCloseMc();
                return Unit.INSTANCE;
        }
    }
}
