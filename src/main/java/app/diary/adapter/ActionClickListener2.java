/*
 * Routes a view click to one of three actions picked by kind, with target cast to the type that
 * action needs. Kind 0 opens the photo viewer on a comment's image, kind 1 closes a red-packet
 * detail screen, and any other kind marks a schedule card as not finished and swaps its two status
 * icons.
 */
package app.diary.adapter;

import android.os.Bundle;
import android.view.View;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.scrap5.ScheduleCardDialog;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.CommentV2;
import com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity;
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;
import kotlin.collections.CollectionsKt;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
        case 0:
            Object target = this.target;
            // The viewer gets a one-element list, so only this comment's single image is shown and
            // no other images can be paged to.
            Request routeBuilder = DRouter.build("qianyan://app/app/photo_view");
            routeBuilder.getExtra().putStringArrayList("images", CollectionsKt.arrayListOf(new String[]{((CommentV2) target).getImage()}));
            routeBuilder.start(null, null);
            break;
        case 1:
            Object redPacketDetailActivity = this.target;
            ((ChatVipRedPacketDetailActivity) redPacketDetailActivity).finish();
            break;
        default:
            ScheduleCardDialog dialog = (ScheduleCardDialog) this.target;
            SchedulesCardBean schedule = dialog.schedule;
            // A missing schedule skips the model update, but the two icons below are still
            // swapped, so the dialog shows the unfinished state either way.
            if (schedule != null) {
                schedule.setFinished(false);
            }
            dialog.binding.unfinishedIcon.setImageResource(R.drawable.btn_dati_normal);
            dialog.binding.finishedIcon.setImageResource(R.drawable.btn_add_black_normal);
            break;
        }
    }
}
