/*
 * One-argument callback with two uses chosen by the type code: type 0 redraws a seat's avatar from
 * a chat user, and any other type configures an image request builder. The first and second fields
 * hold different objects for each type, so the constructor arguments must match the code.
 */
package app.ui.listener;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

import app.flags.ImageLoaderEngine;
import app.user.ChatUser;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SeatImageLoader implements Function1<Object, Unit> {
    public final int type;
    public final Object first;
    public final Object second;

    public SeatImageLoader(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // Function1
    public final Unit invoke(Object obj) {
        switch (this.type) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((ChatMCSeatView) this.first).binding.avatarView.setAvatarFromCompact((ChatUser) this.second, false, !booleanValue);
                return Unit.INSTANCE;
            default:
                ImageRequest.Builder imageRequestBuilder = (ImageRequest.Builder) obj;
                Intrinsics.checkNotNullParameter(imageRequestBuilder, "$this$loadImage");
                // Hardware bitmaps are turned off, because their pixels cannot be read or drawn
                // onto a software canvas.
                imageRequestBuilder.allowHardware(false);
                // The image is decoded at 180 by 180 pixels instead of the source size.
                imageRequestBuilder.size(180, 180);
                imageRequestBuilder.placeholder(2131231884);
                // The result goes to a custom target holding the constructor's context and image
                // view, not straight into the view.
                imageRequestBuilder.target(new ImageLoaderEngine.RoundedBitmapTarget((Context) this.first, (ImageView) this.second));
                return Unit.INSTANCE;
        }
    }
}
