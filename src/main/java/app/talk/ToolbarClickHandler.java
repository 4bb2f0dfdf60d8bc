package app.talk;

import app.diary.LikeUiModel;

import app.ui.binding.TalkDetailBinding;

import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 updates the like count on talk detail. Any other kind handles a back click in the chat
 * room detail.
 */
public final class ToolbarClickHandler implements Function1 {
    public final int kind;
    public final BaseActivity target;

    public ToolbarClickHandler(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LikeUiModel likeUiModel = (LikeUiModel) obj;
                Unit unit2 = Unit.INSTANCE;
                // likeSuccess is read without a null check, so a non-null model must carry a
                // non-null event. An event already handled leaves the count unchanged.
                if (likeUiModel != null) {
                    Event event = likeUiModel.likeSuccess;
                    if (!event.hasBeenHandled) {
                        Integer num = (Integer) event.getContentIfNotHandled();
                        if (num != null) {
                            int intValue = num.intValue();
                            TalkDetailBinding talkDetailBinding = ((TalkDetailActivity) this.target).binding;
                            // A missing binding throws rather than dropping the new count.
                            if (talkDetailBinding != null) {
                                talkDetailBinding.likeView.setCount(intValue);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        }
                    }
                }
                return unit2;
            default:
                // The clicked view must be non-null, though it is otherwise unused.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((ChatRoomDetailActivity) this.target).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
