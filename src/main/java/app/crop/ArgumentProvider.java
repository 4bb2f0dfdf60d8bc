/*
 * Supplies one of three values on demand, picked by the kind fixed at construction: a crop mode
 * extra from an ImageCropActivity's intent, a sender name from RedPacketDialog arguments, or a new
 * TabPagerAdapter for a MyAccountActivity. The source is cast to the type its kind expects, so a
 * kind paired with the wrong source throws ClassCastException when invoked.
 */
package app.crop;

import app.intent.IntentExtras;

import app.chat.sticker.RedPacketDialog;
import app.adapter2.TabPagerAdapter;

import android.content.Intent;
import android.os.Bundle;

import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

import kotlin.jvm.functions.Function0;

public final class ArgumentProvider implements Function0 {
   public final int kind;
   public final Object source;

   public ArgumentProvider(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      Object source = this.source;
      switch (this.kind) {
         case 0:
            Intent intent = ((ImageCropActivity) source).getIntent();
            // Returns the boxed int that IntentExtras reads under "crop_mode", with -1 passed
            // alongside the key.
            return IntentExtras.getInt(-1, "crop_mode", intent);
         case 1:
            Bundle arguments = ((RedPacketDialog) source).getArguments();
            if (arguments != null) {
               String senderName = arguments.getString("sender_name");
               if (senderName != null) {
                  return senderName;
               }
            }

            // Missing arguments and a missing key both yield "", never null.
            return "";
         // Every kind other than 0 and 1 ends up here.
         default:
            return new TabPagerAdapter((MyAccountActivity) source);
      }
   }
}
