package app.message;

import com.zhy.qianyan.core.data.model.NotifyMessage;

/**
 * Returns true only when the main ids are equal, the user ids are equal and the names also pass
 * the comparison.
 */
public final class NotifyMessageComparator implements Bb.p_2 {
    @Override
    public final Object A(Object a1, Object a2) {
        NotifyMessage message1 = (NotifyMessage) a1;
        NotifyMessage message2 = (NotifyMessage) a2;
        Cb.n_2.f(message1, "message1");
        Cb.n_2.f(message2, "message2");
        return Boolean.valueOf(message1.getMainId() == message2.getMainId() && Cb.n_2.a(message1.getName(), message2.getName()) && message1.getUser().getUserId() == message2.getUser().getUserId());
    }
}
