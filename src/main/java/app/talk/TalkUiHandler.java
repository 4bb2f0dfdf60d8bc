/*
 * Single-argument callback with four kinds: rendering a talk detail UI model into its activity,
 * applying a theme to a message fragment, forwarding edited text from the scrap text tool, and
 * handling image paths chosen in a photo dialog. Kinds 0 and 1 ignore null input. The detail
 * model's events are consumed once through getContentIfNotHandled, so a model observed again does
 * not repeat a bind or an error toast.
 */
package app.talk;

import android.view.View;
import app.message.MessageFragment;

import app.ui.binding.MessageFragmentBinding;
import app.ui.binding.TalkDetailBinding;

import android.graphics.Color;
import android.widget.ImageView;

import app.dialog2.ChoosePhotoDialogFragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.core.data.model.Theme;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

import coil.request.ImageRequest;

import app.scrap.text.FontPanelCallback;

import coil.Coil;
import coil.ImageLoader;
import kotlin.collections.ArraysKt;
import app.toast.ToastUtils;
import app.event.Event;

import java.io.File;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class TalkUiHandler implements Function1 {
    public final int kind;
    public final Object target;

    public TalkUiHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                TalkDetailUiModel talkDetailUiModel = (TalkDetailUiModel) obj;
                Unit unit2 = Unit.INSTANCE;
                // A null model returns at once without showing or hiding anything.
                if (talkDetailUiModel == null) {
                    return unit2;
                }
                // showProgress only turns loading on; the success and error branches below are
                // what turn it off.
                boolean z2 = talkDetailUiModel.showProgress;
                Object target = this.target;
                if (z2) {
                    ((TalkDetailActivity) target).showLoading();
                }
                Event event = talkDetailUiModel.talkDetailSuccess;
                // Success and error are checked independently, so a model carrying both binds the
                // talk and then runs the error handling.
                if (event != null && !event.hasBeenHandled) {
                    TalkInfo talkInfo = (TalkInfo) event.getContentIfNotHandled();
                    if (talkInfo != null) {
                        ((TalkDetailActivity) target).hideLoading();
                        ((TalkDetailActivity) target).bindTalkInfo(talkInfo);
                    }
                }
                Event event2 = talkDetailUiModel.talkDetailError;
                if (event2 != null && !event2.hasBeenHandled) {
                    Pair pair2 = (Pair) event2.getContentIfNotHandled();
                    if (pair2 != null) {
                        ((TalkDetailActivity) target).hideLoading();
                        // The pair holds a numeric code and a message. The message is always
                        // toasted, and a 404 code also finishes the activity.
                        int intValue = ((Number) pair2.getFirst()).intValue();
                        ToastUtils.showToast((TalkDetailActivity) target, (String) pair2.getSecond());
                        if (intValue == 404) {
                            ((TalkDetailActivity) target).finish();
                        }
                        // These steps run for every error, 404 included: the loading view is
                        // hidden and the hint view offers a retry through FollowClickListener,
                        // which reloads the talk details.
                        TalkDetailBinding talkDetailBinding = ((TalkDetailActivity) target).binding;
                        if (talkDetailBinding != null) {
                            talkDetailBinding.loadingView.setVisibility(View.GONE);
                            TalkDetailBinding talkDetailBinding2 = ((TalkDetailActivity) target).binding;
                            if (talkDetailBinding2 != null) {
                                talkDetailBinding2.hintView.showWithListener(new FollowClickListener((TalkDetailActivity) target));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    }
                }
                return unit2;
            case 1:
                Theme theme = (Theme) obj;
                if (theme != null) {
                    MessageFragment messageFragment = (MessageFragment) this.target;
                    MessageFragmentBinding messageFragmentBinding = messageFragment.getBinding();
                    Intrinsics.checkNotNull(messageFragmentBinding);
                    ImageView imageView = messageFragmentBinding.backgroundImage;
                    String background = theme.getBackground();
                    // Coil loads the theme background into the image view; the request is
                    // enqueued, not awaited, so the code goes straight on to the tab colour.
                    ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(background);
                    builder.target(imageView);
                    imageLoader.enqueue(builder.build());
                    int i;
                    // A null or malformed colour string makes Color.parseColor throw, and the
                    // catch falls back to a colour resource. For example, "#FF8800" parses, while
                    // "orange2" uses the fallback.
                    try {
                        i = Color.parseColor(theme.getTabFontColorChoose());
                    } catch (Exception unused) {
                        i = messageFragment.requireContext().getResources().getColor(2131099708);
                    }
                    MessageFragmentBinding messageFragmentBinding2 = messageFragment.getBinding();
                    Intrinsics.checkNotNull(messageFragmentBinding2);
                    messageFragmentBinding2.tabTitle.setTextColor(i);
                }
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // The text must be non-null, and without a listener it is dropped.
                FontPanelCallback fontPanelCallback = ((ScrapTextToolsView) this.target).listener;
                if (fontPanelCallback != null) {
                    fontPanelCallback.onTextChanged(str);
                }
                return Unit.INSTANCE;
            default:
                String[] strArr = (String[]) obj;
                Intrinsics.checkNotNullParameter(strArr, "paths");
                // An empty array returns early, and when several paths are given only the first is
                // used.
                if (strArr.length == 0) {
                    unit = Unit.INSTANCE;
                } else {
                    String path = ArraysKt.first(strArr);
                    // PictureMimeType derives the MIME type from the path, and only GIFs go
                    // through the size check.
                    String imageMimeType = PictureMimeType.getImageMimeType(path);
                    boolean isGif = PictureMimeType.isGif(imageMimeType);
                    ChoosePhotoDialogFragment choosePhotoDialogFragment = (ChoosePhotoDialogFragment) this.target;
                    Unit unit3 = Unit.INSTANCE;
                    if (isGif) {
                        // Animated images are limited to 1 MB.
                        float length = ((float) new File(path).length()) / 1048576.0f;
                        if (length > 1.0f) {
                            ToastUtils.showToast(choosePhotoDialogFragment, "动图不能大于1M~");
                            unit = unit3;
                        } else {
                            // GIFs within the limit and all other images both go on to the
                            // fragment's image handling.
                            ChoosePhotoDialogFragment.Companion.handleImagePath(choosePhotoDialogFragment, path);
                        }
                    } else {
                        ChoosePhotoDialogFragment.Companion.handleImagePath(choosePhotoDialogFragment, path);
                    }
                    unit = unit3;
                }
                return unit;
        }
    }
}
