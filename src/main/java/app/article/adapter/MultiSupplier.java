/*
 * Supplies one of three values by mode. Mode 0 returns a float derived from two
 * PageTemplateAdapter providers. Mode 1 retries paging on a SetClubChatManagerActivity's adapter
 * and returns Unit. Any other mode returns a looping rotation animator for a RedPacketDialog2's
 * arrow.
 */
package app.article.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import app.ui.binding.ArrowItemBinding;

import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.chat.sticker.RedPacketDialog2;

public final class MultiSupplier implements Function0 {
    public final int mode;
    public final Object target;

    public MultiSupplier(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object t = this.target;
        switch (this.mode) {
            case 0:
                PageTemplateAdapter pageTemplateAdapter = (PageTemplateAdapter) t;
                // The integer difference is taken before dividing by 9.0f. For example, 120 and 30
                // give 90, which becomes 10.0.
                return Float.valueOf((((Number) pageTemplateAdapter.titleProvider.getValue()).intValue() - ((Number) pageTemplateAdapter.statusProvider.getValue()).intValue()) / 9.0f);
            case 1:
                ((SetClubChatManagerActivity) t).getAdapter().retry();
                return Unit.INSTANCE;
            default:
                ArrowItemBinding arrowItemBinding = ((RedPacketDialog2) t).binding;
                Intrinsics.checkNotNull(arrowItemBinding);
                ValueAnimator duration = ObjectAnimator.ofFloat(arrowItemBinding.arrowView, "rotationY", new float[]{0.0f, 360.0f}).setDuration(1000L);
                // A repeat count of -1 is ValueAnimator.INFINITE and a mode of 1 is RESTART, so
                // each 1000 ms turn from 0 to 360 degrees starts over. The animator is returned
                // unstarted.
                duration.setRepeatCount(-1);
                duration.setRepeatMode(1);
                return duration;
        }
    }
}
