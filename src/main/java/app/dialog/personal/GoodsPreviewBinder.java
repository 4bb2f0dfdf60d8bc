/*
 * Handles the choice of a goods item in a SkinDialogFragment. It takes an Integer and a Goods,
 * stores the goods as the dialog's selectedGoods, then loads the goods' world-skin preview image
 * into the dialog's avatar view. The loading uses the Coil image loader for that view's context
 * and a shared helper that applies the request to the view.
 */
package app.dialog.personal;

import app.ui.binding.NestedListBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.WorldSkin;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.chat.sticker.MessageSummaryTransformer;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class GoodsPreviewBinder implements Function2 {
    public final SkinDialogFragment owner;

    public GoodsPreviewBinder(SkinDialogFragment skinDialogFragment) {
        this.owner = skinDialogFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p0).getClass();
        Goods goods = (Goods) p1;
        Intrinsics.checkNotNullParameter(goods, "goods");
        SkinDialogFragment skinDialogFragment = this.owner;
        // Stored on the fragment before any view work, so selectedGoods holds this choice even if
        // the binding check below throws.
        skinDialogFragment.selectedGoods = goods;
        NestedListBinding nestedListBinding = skinDialogFragment.getBinding();
        Intrinsics.checkNotNull(nestedListBinding);
        ShapeableImageView shapeableImageView = nestedListBinding.avatarImage;
        WorldSkin worldSkin = goods.getWorldSkin();
        // Null when the goods has no world skin; that null is still passed on as the request data.
        String previewImg = worldSkin != null ? worldSkin.getPreviewImg() : null;
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequestBuilder.data(previewImg);
        // place_holder is given for both drawable arguments, with the builder, target view and
        // loader handed to the helper together.
        MessageSummaryTransformer.bindShapeableImage(imageRequestBuilder, shapeableImageView, R.drawable.place_holder, R.drawable.place_holder, imageLoader);
        return Unit.INSTANCE;
    }
}
