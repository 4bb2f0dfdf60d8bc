/*
 * Single-argument callback chosen by kind, serving three fragments. Kind 0 removes an image from
 * the diary editor and recomputes how many more pictures may be added. Kind 1 submits a PagingData
 * page to an ArticleListFragment's adapter. Other kinds show or hide a picked image in
 * CommentInputDialogFragment. Each kind expects its own argument type (Integer, PagingData or
 * String), and a mismatch throws ClassCastException.
 */
package app.diary;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;

import java.io.File;

import app.comment.CommentInputDialogFragment;
import app.comment.ShapeImageBinder;
import app.diary.adapter.ImageSelectAdapter;
import app.ui.binding.FragmentCommentInputBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class MultiActionHandler implements Function1 {
    public final int kind;
    public final Fragment target;

    public MultiActionHandler(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // The size below is read after this removal.
                editDiaryFragment.getAdapter().removeItem(intValue);
                int size = editDiaryFragment.getAdapter().items.size();
                // An empty last entry is the add-image placeholder
                if (size != 1) {
                    // Other sizes assume a trailing placeholder, so the image count is size - 1
                    // and the remaining count is 6 minus that: size 3, two images plus the
                    // placeholder, gives 4.
                    if (size != 5) {
                        editDiaryFragment.getViewModel().setRemainingPictures(6 - (size - 1));
                    } else if (((CharSequence) CollectionsKt.last(editDiaryFragment.getAdapter().items)).length() == 0) {
                        editDiaryFragment.getViewModel().setRemainingPictures(6 - (size - 1));
                    } else {
                        // Five images leave room for one more, so the placeholder is added back to
                        // offer the add slot again.
                        editDiaryFragment.getViewModel().setRemainingPictures(1);
                        editDiaryFragment.getAdapter().addPlaceholder();
                    }
                } else {
                    // A single remaining entry is treated as the placeholder alone; the list is
                    // emptied and all 6 slots become free again.
                    editDiaryFragment.getViewModel().setRemainingPictures(6);
                    ImageSelectAdapter adapter = editDiaryFragment.getAdapter();
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 1:
                PagingData pagingData = (PagingData) obj;
                ArticleListFragment articleListFragment = (ArticleListFragment) this.target;
                PagingDataAdapter adapter2 = articleListFragment.getPagingHelper();
                Lifecycle lifecycle = articleListFragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                Intrinsics.checkNotNull(pagingData);
                // The lifecycle overload of submitData ties collection to the fragment's lifecycle
                // instead of needing a coroutine; a null page throws at checkNotNull first.
                adapter2.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            default:
                String path = (String) obj;
                CommentInputDialogFragment commentInputDialogFragment = (CommentInputDialogFragment) this.target;
                // A null or whitespace-only path hides the image container instead of loading
                // anything.
                if (path == null || StringsKt.isBlank(path)) {
                    FragmentCommentInputBinding fragmentCommentInputBinding = commentInputDialogFragment.binding;
                    Intrinsics.checkNotNull(fragmentCommentInputBinding);
                    fragmentCommentInputBinding.imageContainer.setVisibility(View.GONE);
                } else {
                    FragmentCommentInputBinding fragmentCommentInputBinding2 = commentInputDialogFragment.binding;
                    Intrinsics.checkNotNull(fragmentCommentInputBinding2);
                    fragmentCommentInputBinding2.imageContainer.setVisibility(View.VISIBLE);
                    FragmentCommentInputBinding fragmentCommentInputBinding3 = commentInputDialogFragment.binding;
                    Intrinsics.checkNotNull(fragmentCommentInputBinding3);
                    ShapeableImageView shapeableImageView = fragmentCommentInputBinding3.imageView;
                    // The path is loaded as a local file through Coil's shared image loader, and
                    // ShapeImageBinder attaches the request to the view.
                    File file = new File(path);
                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                    imageRequestBuilder.data(file);
                    ShapeImageBinder.bind(imageRequestBuilder, shapeableImageView, imageLoader);
                }
                return Unit.INSTANCE;
        }
    }
}
