/*
 * Reports two emoticons as the same when their ids match and their icons are equal, with two null
 * icons counting as equal; a null emoticon throws.
 */
package app.chat.sticker;

import com.zhy.qianyan.core.data.model.Emoticon;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmoticonItemComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        Emoticon emoticon1 = (Emoticon) first;
        Emoticon emoticon2 = (Emoticon) second;
        Intrinsics.checkNotNullParameter(emoticon1, "emoticon");
        Intrinsics.checkNotNullParameter(emoticon2, "emoticon2");
        return emoticon1.getId() == emoticon2.getId() && Intrinsics.areEqual(emoticon1.getIcon(), emoticon2.getIcon());
    }
}
