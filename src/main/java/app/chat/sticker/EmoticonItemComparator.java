package app.chat.sticker;

import com.zhy.qianyan.core.data.model.Emoticon;

public final class EmoticonItemComparator implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        Emoticon emoticon1 = (Emoticon) first;
        Emoticon emoticon2 = (Emoticon) second;
        Cb.n_2.f(emoticon1, "emoticon");
        Cb.n_2.f(emoticon2, "emoticon2");
        // Two emoticons match only when their ids are equal and their icons also pass the check.
        return emoticon1.getId() == emoticon2.getId() && Cb.n_2.a(emoticon1.getIcon(), emoticon2.getIcon());
    }
}
