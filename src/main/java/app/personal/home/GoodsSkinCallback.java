/*
 * Applies a chosen goods item as the profile page background. It loads the item's image into the
 * background view through Coil and records the item's id as the goods id of the logged-in user's
 * world skin. The activity's binding must be set. When loginData or its world skin is absent, only
 * the image changes.
 */
package app.personal.home;

import android.widget.ImageView;

import app.image.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import app.ui.binding.ProfilePageBinding;

import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.LoginData;
import com.zhy.qianyan.core.data.model.WorldSkin;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class GoodsSkinCallback implements Function1 {
    public final PersonalHomeActivity activity;

    public GoodsSkinCallback(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Goods item = (Goods)value;
        int NO_ID = PersonalHomeActivity.NO_ID;
        Intrinsics.checkNotNullParameter(item, "item");
        PersonalHomeActivity activity = this.activity;
        ProfilePageBinding mBinding = activity.mBinding;
        if (mBinding != null) {
            ImageView imageView = mBinding.background;
            String file = item.getImage();
            // The request is enqueued, so the image loads asynchronously and this call returns
            // before the image appears.
            ImageLoader loader = Coil.imageLoader(imageView.getContext());
            ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder(imageView.getContext());
            builder.data = file;
            builder.target(imageView);
            loader.enqueue(builder.build());
            LoginData data = activity.loginData;
            // Only the in-memory login data is changed here; nothing in this method sends it
            // anywhere.
            if (data != null) {
                WorldSkin worldSkin = data.getWorldSkin();
                if (worldSkin != null) {
                    worldSkin.setGoodsId(item.getId());
                }
            }

            return Unit.INSTANCE;
        } else {
            // A missing binding throws UninitializedPropertyAccessException; the following throw
            // null never runs.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
