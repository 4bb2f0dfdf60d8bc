/*
 * Type 0 reads the im_type argument of a RedPacketDialog2 target, giving 0 when arguments or the
 * key are missing; any other type marks a Diary target expanded and returns Unit.
 */
package app.chat.sticker;

import android.os.Bundle;

import com.zhy.qianyan.core.data.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImTypeOrExpandAction implements Function0 {
    public final int type;
    public final Object target;

    public ImTypeOrExpandAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return getImType();
            default:
                return expand((Diary) this.target);
        }
    }

    private final Integer getImType() {
        Bundle arguments = ((RedPacketDialog2) this.target).getArguments();
        return Integer.valueOf(arguments == null ? 0 : arguments.getInt("im_type"));
    }

    /**
     * Changes the diary in place, so holders of the same reference see it expanded.
     */
    private static final Unit expand(Diary diary) {
        diary.setExpand(true);
        return Unit.INSTANCE;
    }
}
