/*
 * Handles a one-argument goods pick in a SkinDialogFragment: it records the goods as selectedGoods
 * and loads its world-skin preview into the dialog's avatar image. The request is built with Coil
 * for the view's context and applied through ImageLoadHelper.loadImage.
 */
package app.dialog.personal;

import app.ui.binding.NestedListBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.WorldSkin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter2.ImageLoadHelper;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class GoodsPreviewLoader implements Function1 {
    public final SkinDialogFragment owner;

    public GoodsPreviewLoader(SkinDialogFragment skinDialogFragment) {
        this.owner = skinDialogFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // There is no explicit null check; a null argument is first stored as selectedGoods and
        // then fails at getWorldSkin with a NullPointerException.
        Goods it = (Goods) p0;
        SkinDialogFragment skinDialogFragment = this.owner;
        skinDialogFragment.selectedGoods = it;
        NestedListBinding nestedListBinding = skinDialogFragment.getBinding();
        Intrinsics.checkNotNull(nestedListBinding);
        ShapeableImageView shapeableImageView = nestedListBinding.avatarImage;
        WorldSkin worldSkin = it.getWorldSkin();
        // Null when the goods carries no world skin; it is passed through as the request data
        // unchanged.
        String previewImg = worldSkin != null ? worldSkin.getPreviewImg() : null;
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequestBuilder.data(previewImg);
        // place_holder is supplied for both drawable slots of the helper.
        ImageLoadHelper.loadImage(imageRequestBuilder, shapeableImageView, R.drawable.place_holder, R.drawable.place_holder, imageLoader);
        return Unit.INSTANCE;
    }
}
