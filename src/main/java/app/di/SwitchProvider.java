/*
 * Zero-argument provider whose kind picks the job for its context. Kind 0 builds the Coil memory
 * cache handed to the image loader, kind 1 reads a title extra from the dress-up detail screen's
 * intent, and any other kind finishes the teenager-mode diary detail activity.
 */
package app.di;

import android.app.ActivityManager;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

import coil.memory.MemoryCache;

import com.zhy.qianyan.QianyanApplication;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexDetailActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchProvider implements Function0 {

    public final int kind;
    public final ContextWrapper context;

    public SwitchProvider(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.context = contextWrapper;
    }

    @Override
    public final Object invoke() {
        Object obj = this.context;
        switch (this.kind) {
            case 0:
                QianyanApplication application = (QianyanApplication) obj;
                MemoryCache.Builder builder = new MemoryCache.Builder(application);
                // Share kept when the device is low on RAM or the service lookup fails.
                double percent = 0.1;

                // Devices that are not low on RAM get a larger memory cache share.
                try {
                    // A missing service throws below and is caught like any other lookup failure,
                    // leaving 0.1 in place.
                    Object service = ContextCompat.getSystemService(application, ActivityManager.class);
                    if (service != null) {
                        if (!((ActivityManager) service).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } else {
                        throw new IllegalStateException(("System service of type " + String.valueOf(ActivityManager.class) + " was not found.").toString());
                    }
                } catch (Exception unused) {
                }
                // Both values set above, 0.1 and 0.15, pass this range check.
                if (0.0d <= percent && percent <= 1.0d) {
                } else {
                    throw new IllegalArgumentException("size must be in the range [0.0, 1.0].");
                }
                builder.maxSizePercent(percent);

                return builder.build();
            case 1:
                // Null when the intent lacks the extra.
                return ((SyviNexDetailActivity) obj).getIntent().getStringExtra("dress_up_detail_title");
            default:
                ((TeenagerModeDiaryDetailActivity) obj).finish();
                return Unit.INSTANCE;
        }
    }
}
