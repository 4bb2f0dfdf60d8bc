/*
 * Handles a tap on an image slot in the diary editor, given the slot's position and path. A filled
 * slot opens a full-screen preview of all filled slots, starting at that position. An empty slot
 * switches the editor to mode 3 instead.
 */
package app.diary;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.flags.ImageLoaderEngine;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPreviewAction implements Function2 {
    public final EditDiaryFragment owner;

    public MediaPreviewAction(EditDiaryFragment editDiaryFragment) {
        this.owner = editDiaryFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        String s = (String) obj2;
        // A null path throws NullPointerException here.
        Intrinsics.checkNotNullParameter(s, "s");
        EditDiaryFragment editDiaryFragment = this.owner;
        if (s.length() > 0) {
            ArrayList items = editDiaryFragment.getAdapter().items;
            ArrayList arrayList = new ArrayList();
            // Empty entries are dropped so only real images reach the preview. With items a, b and
            // a trailing empty entry, tapping b at position 1 opens a preview of [a, b] at index
            // 1.
            for (Object obj3 : items) {
                if (((String) obj3).length() > 0) {
                    arrayList.add(obj3);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath((String) it.next());
                arrayList2.add(localMedia);
            }
            // Downloading from the preview is turned off, and images load through the shared
            // ImageLoaderEngine instance.
            PictureSelector.create(editDiaryFragment).themeStyle(R.style.PictureSelectorTheme).isNotPreviewDownload(true).imageEngine(ImageLoaderEngine.Factory.getInstance()).openExternalPreview(intValue, arrayList2);
        } else {
            editDiaryFragment.selectMode(3);
        }
        return Unit.INSTANCE;
    }
}
