/*
 * Wraps a PhotoViewActivity in a no-argument callback that finishes that activity when invoked and
 * returns Unit.
 */
package app.diary;

import com.zhy.qianyan.ui.diary.PhotoViewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoViewFinisher implements Function0 {
    public final PhotoViewActivity activity;

    public PhotoViewFinisher(PhotoViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
