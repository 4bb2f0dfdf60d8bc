/*
 * Handles a picture-cell event that carries a position and a string. A non-empty string opens a
 * full-screen preview of the fragment's picture paths, starting at that position; an empty string
 * calls updateToolbarIcons(3) instead.
 */
package app.teenager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.flags.ImageLoaderEngine;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TeenagerSearchHandler implements Function2 {
  public final DiaryEditFragment owner;

  public TeenagerSearchHandler(DiaryEditFragment owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke(Object i, Object s) {
    // Unboxing: a null position throws here.
    int pos = (int) i;
    String text = (String) s;
    Intrinsics.checkNotNullParameter(text, "s");
    if (text.length() > 0) {
      ArrayList paths = this.owner.getPictureAdapter().items;
      ArrayList nonEmptyPaths = new ArrayList();
      for (Object path : paths) {
        // Empty paths are dropped before the preview, so a, empty, b previews only a and b.
        if (((String) path).length() > 0) {
          nonEmptyPaths.add(path);
        }
      }

      ArrayList<LocalMedia> mediaList =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyPaths, 10));
      for (Object path : nonEmptyPaths) {
        LocalMedia media = new LocalMedia();
        media.setPath((String) path);
        mediaList.add(media);
      }

      // Preview downloads are turned off, and images load through ImageLoaderEngine's shared
      // instance.
      PictureSelector.create(this.owner)
          .themeStyle(2132018308)
          .isNotPreviewDownload(true)
          .imageEngine(ImageLoaderEngine.Factory.getInstance())
          .openExternalPreview(pos, mediaList);
    } else {
      this.owner.updateToolbarIcons(3);
    }

    return Unit.INSTANCE;
  }
}
