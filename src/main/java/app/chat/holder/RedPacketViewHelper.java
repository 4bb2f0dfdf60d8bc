/*
 * Looks up a child view of a list item holder after checking that the holder and the message are
 * non-null.
 */
package app.chat.holder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import kotlin.jvm.internal.Intrinsics;

/*
 * 红包辅助工具类
 * 提供通用的视图查找功能
 */
public final class RedPacketViewHelper {

    /**
     * 校验参数非空后从 ViewHolder 中查找指定的子视图
     */
    public static View findChildView(
            BaseViewHolder holder,
            String holderName,
            IMMessage message,
            String messageName,
            int viewResId
    ) {
        // Each check throws with the supplied name when its argument is null; the message is only
        // checked and plays no part in the lookup.
        Intrinsics.checkNotNullParameter(holder, holderName);
        Intrinsics.checkNotNullParameter(message, messageName);
        return holder.getView(viewResId);
    }
}
