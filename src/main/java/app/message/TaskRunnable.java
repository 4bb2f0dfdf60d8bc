/*
 * Zero-argument task whose kind picks the work on owner and payload. Kind 0 hides a
 * CreateGroupChatActivity's loading and notifies a GroupCreatedCallback. Kind 1 asks a
 * CandyFragment's view model to check an order. Any other kind posts a Diary to a DiaryStore's
 * diaries holder.
 */
package app.message;

import app.account3.CandyFragment;
import app.account3.CheckOrderData;
import app.store.DiaryStore;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Function0 {
    public final Object owner;
    public final int kind;
    public final Object payload;

    /**
     * Arguments come in owner, kind, payload order. The payload must match the kind: a
     * GroupCreatedCallback for 0, CheckOrderData for 1 and a Diary otherwise.
     */
    public TaskRunnable(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {

        Object payload = this.payload;
        Object owner = this.owner;
        switch(kind){
            case 0:
                int i = CreateGroupChatActivity.DEFAULT_FLAGS;
                ((CreateGroupChatActivity) owner).hideLoading();
                ((GroupCreatedCallback) payload).onCreated();
                return Unit.INSTANCE;

            case 1:
                ((CandyFragment) owner).getViewModel().checkOrder((CheckOrderData) payload);
                return Unit.INSTANCE;
            default:
                ((DiaryStore) owner).diaries.setValue((Diary) payload);
                return Unit.INSTANCE;
        }
    }
}
