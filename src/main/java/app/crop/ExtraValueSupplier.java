/*
 * Supplies one of four values on demand by kind: a crop mode from an ImageCropActivity's crop mode
 * extra, a sender avatar from RedPacketDialog arguments, an "index" int extra from a
 * MyAccountActivity's intent, or Unit. The source is cast per kind, so it must match the kind it
 * is built with.
 */
package app.crop;

import app.intent.IntentExtras;

import app.chat.sticker.RedPacketDialog;

import android.content.Intent;
import android.os.Bundle;

import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExtraValueSupplier implements Function0 {
   public final int kind;
   public final Object source;

   public ExtraValueSupplier(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      Object source = this.source;
      switch (this.kind) {
         case 0:
            // The extra's number picks among only three modes: 0 gives FIT_IMAGE, 1 FREE, 2
            // SQUARE, and any other value, such as -1, gives null.
            int index = ((Number) ((ImageCropActivity) source).cropModeExtra.getValue()).intValue();
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     return null;
                  }
                  return CropImageView.CropMode.SQUARE;
               }
               return CropImageView.CropMode.FREE;
            }
            return CropImageView.CropMode.FIT_IMAGE;
         case 1:
            Bundle arguments = ((RedPacketDialog) source).getArguments();
            if (arguments != null) {
               String senderAvatar = arguments.getString("sender_avatar");
               if (senderAvatar != null) {
                  return senderAvatar;
               }
            }

            // Missing arguments and a missing key both yield "", never null.
            return "";
         case 2:
            Intent intent = ((MyAccountActivity) source).getIntent();
            // IntentExtras reads the "index" extra, with 1 passed alongside the key.
            return IntentExtras.getInt(1, "index", intent);
         default:
            // Refreshed the friend picker of SelectFriendDialogFragment, which is out of the build;
            // nothing builds this kind.
            return Unit.INSTANCE;
      }
   }
}
