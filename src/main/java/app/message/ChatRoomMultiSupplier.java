/*
 * A supplier with three branches on kind, and each branch casts the target to a different owner.
 * Kind 0 returns the group_name extra of a ChatRoomConversationActivity. Kind 1 returns the
 * adapter item count of a ScrapTemplateActivity. Any other kind tells a ClubHotFragment's adapter
 * to retry and returns Unit.
 */
package app.message;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.ui.scrap.ScrapTemplateActivity;

import app.club.ClubHotFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatRoomMultiSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ChatRoomMultiSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                String str = "";
                int defaultValue = ChatRoomConversationActivity.DEFAULT_VALUE;
                String stringExtra = ((ChatRoomConversationActivity) target).getIntent().getStringExtra("group_name");
                // str starts as the empty string, so an intent without group_name gives "" and
                // never null.
                if (stringExtra != null) {
                    str = stringExtra;
                }
                return str;
            }
            case 1: {
                int defaultValue = ScrapTemplateActivity.DEFAULT_VALUE;
                return ((ScrapTemplateActivity) target).getAdapter().getItemCount();
            }
            default: {
                ClubHotFragment clubHotFragment = (ClubHotFragment) target;
                // Here the retry is the whole effect, and the Unit that follows carries no data.
                clubHotFragment.getAdapter().retry();
                return Unit.INSTANCE;
            }
        }
    }
}
