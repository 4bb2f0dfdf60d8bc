/*
 * A shared click handler whose type picks the action. Type 0 focuses a talk in the detail activity
 * through a coroutine, and any other type selects a colour in a ColorPickerAdapter list.
 */
package app.talk;

import android.view.View;

import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import app.scrap.text.ColorPickerAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TalkOwnerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public TalkOwnerClickListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.type) {
            case 0:
                TalkDetailActivity activity = (TalkDetailActivity) target;
                TalkInfo talkInfo = (TalkInfo) argument;
                // The coroutine is launched in the activity's lifecycle scope, so focusTalk is
                // cancelled if the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> activity.focusTalk(talkInfo, continuation));
                return;
            default:
                ColorPickerAdapter.ColorViewHolder holder = (ColorPickerAdapter.ColorViewHolder) argument;
                // The position is read at click time, so it follows any moves since binding. An
                // unbound holder reports RecyclerView.NO_POSITION, which is -1.
                int position = holder.getBindingAdapterPosition();
                ((ColorPickerAdapter) target).selectColor(position);
        }
    }
}
