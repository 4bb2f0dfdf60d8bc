package app.diary;

import android.content.Intent;
import android.view.View;
import app.intent.IntentExtras;
import app.mc.MCPanel;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;
import com.zhy.qianyan.view.DiaryTranslateTextView;

/**
 * Kind 0 returns a value. The other kinds act on a view or panel and return nb.s_2.a.
 */
public final class IntentExtraSupplier implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public IntentExtraSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                int i = GiftLogListActivity.ZERO;
                Intent intent = ((GiftLogListActivity) this.target).getIntent();
                Cb.n_2.e(intent, "getIntent(...)");
                // Reads "user_id" through IntentExtras.intExtra, with 0 as its first argument.
                return IntentExtras.intExtra(0, "user_id", intent);
            case 1:
                View fullContent = ((DiaryTranslateTextView) this.target).binding.fullContent;
                Cb.n_2.e(fullContent, "fullContent");
                // Makes the full content VISIBLE. Nothing here hides it again.
                fullContent.setVisibility(0);
                return nb.s_2.a;
            default:
                ((MCPanel) this.target).confirmCloseMc();
                return nb.s_2.a;
        }
    }
}
