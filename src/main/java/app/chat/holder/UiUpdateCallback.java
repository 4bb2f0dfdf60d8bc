/*
 * Dispatches on mode to one of four UI updates, casting both target and the argument to the types
 * that mode expects. Mode 0 sets a red-packet image from stored VIP info. Mode 1 hands a chosen
 * background material to the selected panel slot and clears selections on the other pages. Mode 2
 * keeps a sticker list's swipe-refresh spinner in step with paging load state. Every other mode
 * fills the teenager-mode profile header from an account. Pairing a mode with the wrong target or
 * argument type throws ClassCastException.
 */
package app.chat.holder;

import app.ui.adapter2.ImageLoadHelper;
import app.chat.sticker.MessageSummaryTransformer;
import app.signing.ImageUrlsKt;
import app.flags.RedPacketStatus;
import app.scrap.background.BackgroundPanelAdapter;
import app.scrap.background.PanelSlot;
import app.scrap.background.ScrapBackgroundPanelPagerFragment;
import com.zhy.qianyan.view.scrap.panel.PanelCallback;
import app.emoticon.panel.UploadStickersFragment;

import app.ui.binding.SwipeRecyclerBinding;
import app.ui.binding.TeenagerModeBinding;

import android.widget.ImageView;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;
import com.zhy.qianyan.core.data.model.ScrapToolResource;
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UiUpdateCallback implements Function1 {

    /**
     * Values other than 0, 1 and 2 all take the account branch.
     */
    public final int mode;
    /**
     * The runtime type must match mode. It is an ImageView for 0, a
     * ScrapBackgroundPanelPagerFragment for 1, an UploadStickersFragment for 2, and a
     * TeenagerModeMainActivity otherwise.
     */
    public final Object target;

    public UiUpdateCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                ChatVipRedPacketInfoEntity info = (ChatVipRedPacketInfoEntity) p0;
                ImageView imageView = (ImageView) target;
                // No stored info for the packet is shown as expired.
                if (info == null) {
                    imageView.setImageResource(R.mipmap.ic_red_packet_expired);
                } else {
                    int redPacketStatus = info.getRedPacketStatus();
                    RedPacketStatus status = RedPacketStatus.CAN_OPEN;
                    // Stored values 1, 2 and 3 map to the visitor packet, can-open and opened
                    // images, and 0 maps to expired. Any other value leaves the image unchanged.
                    // This branch only uses visitor images, whatever the user's role.
                    if (redPacketStatus == 1) {
                        imageView.setImageResource(R.mipmap.ic_visitor_red_packet);
                    } else if (redPacketStatus == 2) {
                        imageView.setImageResource(R.mipmap.ic_visitor_can_open_red_packet);
                    } else if (redPacketStatus == 3) {
                        imageView.setImageResource(R.mipmap.ic_visitor_opened_red_packet);
                    } else if (redPacketStatus == 0) {
                        imageView.setImageResource(R.mipmap.ic_red_packet_expired);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MaterialDataBean materialDataBean = (MaterialDataBean) p0;
                Intrinsics.checkNotNullParameter(materialDataBean, "it");
                // The slot links the fragment to its panel view and page position. A null slot
                // skips the whole update, so no callback fires.
                PanelSlot panelSlot = ((ScrapBackgroundPanelPagerFragment) target).selectedSlot;
                if (panelSlot != null) {
                    Intrinsics.checkNotNullParameter(materialDataBean, "dataBean");
                    ScrapBackgroundPanelView view = panelSlot.getView();
                    PanelCallback panelCallback = view.callback;
                    if (panelCallback != null) {
                        // The panel is dismissed before the material is handed over, as the
                        // brush panel does.
                        panelCallback.onDismiss();
                    }
                    // The callback is read again after onDismiss. If dismissal clears or replaces
                    // view.callback, the material goes to whatever is set now.
                    PanelCallback panelCallback2 = view.callback;
                    if (panelCallback2 != null) {
                        panelCallback2.onMaterialSelected(materialDataBean);
                    }
                    // i2 is the page index, counted by hand. throwIndexOverflow throws if the
                    // count wraps negative past Integer.MAX_VALUE, so the throw null after it is
                    // never reached.
                    int i2 = 0;
                    for (Object next : view.fragments) {
                        int i3 = i2 + 1;
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ScrapBackgroundPanelPagerFragment fragment = (ScrapBackgroundPanelPagerFragment) next;
                        // Clear the selection on every other page that is attached
                        if (panelSlot.getPosition() != i2 && fragment.isAdded()) {
                            // Only pages other than the selected slot's position that are
                            // currently added are touched, so the page just chosen keeps its
                            // selection.
                            BackgroundPanelAdapter adapter = fragment.getAdapter();
                            int selectedIndex = adapter.selectedIndex;
                            // -1 means no selection on that page. Example: selectedIndex 4 flips
                            // the choose flag of the bean at 4 and redraws row 4 with a Unit
                            // payload, so the adapter can rebind it partially.
                            if (selectedIndex != -1) {
                                ChooseBean<ScrapToolResource> chooseBean = (ChooseBean) adapter.peek(selectedIndex);
                                if (chooseBean != null) {
                                    chooseBean.setChoose(!chooseBean.isChoose());
                                    adapter.notifyItemChanged(adapter.selectedIndex, Unit.INSTANCE);
                                }
                            }
                            // This is reset even when peek returned null, so a stale index cannot
                            // survive into the next selection.
                            adapter.selectedIndex = -1;
                        }
                        i2 = i3;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) p0;
                Intrinsics.checkNotNullParameter(combinedLoadStates, "it");
                UploadStickersFragment uploadStickersFragment = (UploadStickersFragment) target;
                SwipeRecyclerBinding binding = uploadStickersFragment.getBinding();
                // getBinding() is expected to be non-null while load states arrive. It is
                // null-checked at each use and throws otherwise.
                Intrinsics.checkNotNull(binding);
                // The spinner state is read before it is updated below. The list scrolls to the
                // top only when a refresh that was showing has now reached NotLoading. Example:
                // spinner on and refresh NotLoading scrolls to position 0. Spinner off with the
                // same state does not.
                boolean refreshing = binding.swipeRefresh.isRefreshing();
                LoadState loadState = combinedLoadStates.getRefresh();
                if (refreshing && loadState instanceof LoadState.NotLoading) {
                    SwipeRecyclerBinding binding1 = uploadStickersFragment.getBinding();
                    Intrinsics.checkNotNull(binding1);
                    binding1.recyclerView.scrollToPosition(0);
                }
                SwipeRecyclerBinding binding2 = uploadStickersFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                // The spinner shows only while refresh is Loading. NotLoading and Error both hide
                // it.
                binding2.swipeRefresh.setRefreshing(loadState instanceof LoadState.Loading);
                return Unit.INSTANCE;
            }
            default: {
                AccountEntity entity = (AccountEntity) p0;
                TeenagerModeMainActivity activity = (TeenagerModeMainActivity) target;
                // With no account, the avatar, nickname and signature all fall back to defaults.
                if (entity == null) {
                    TeenagerModeBinding teenagerModeBinding = activity.mBinding;
                    if (teenagerModeBinding == null) {
                        // mBinding is read fresh at each use. Before it is assigned, any read
                        // throws UninitializedPropertyAccessException, and the view updates stop
                        // at that point.
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ImageView imageView2 = teenagerModeBinding.avatarImage;
                    Integer placeholder = R.mipmap.avatar_default;
                    // The default avatar goes through the Coil loader with the avatar view as
                    // target, so it loads asynchronously like a URL avatar rather than being set
                    // directly.
                    ImageLoader imageLoader = Coil.imageLoader(imageView2.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView2.getContext());
                    builder.data(placeholder);
                    imageLoader.enqueue(builder.target(imageView2).build());
                    TeenagerModeBinding teenagerModeBinding2 = activity.mBinding;
                    if (teenagerModeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    teenagerModeBinding2.nicknameText.setText(R.string.teen_default_nick_name);
                    TeenagerModeBinding teenagerModeBinding3 = activity.mBinding;
                    if (teenagerModeBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    teenagerModeBinding3.signText.setText(R.string.my_default_signature);
                } else {
                    TeenagerModeBinding teenagerModeBinding4 = activity.mBinding;
                    if (teenagerModeBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ImageView imageView3 = teenagerModeBinding4.avatarImage;
                    // The stored avatar value is resolved to a loadable URL first. The default
                    // avatar resource is passed twice to loadImage with the same loader.
                    String avatarUrl = ImageUrlsKt.resolveImageUrl(entity.getAvatar());
                    ImageLoader imageLoader2 = Coil.imageLoader(imageView3.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView3.getContext());
                    builder.data(avatarUrl);
                    ImageLoadHelper.loadImage(builder, imageView3, R.mipmap.avatar_default, R.mipmap.avatar_default, imageLoader2);
                    TeenagerModeBinding teenagerModeBinding5 = activity.mBinding;
                    if (teenagerModeBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    teenagerModeBinding5.nicknameText.setText(entity.getNickname());
                    // A sign that is empty or only whitespace falls back to the default signature.
                    // Any other sign is shown as stored.
                    if (!StringsKt.isBlank(entity.getSign())) {
                        TeenagerModeBinding teenagerModeBinding6 = activity.mBinding;
                        if (teenagerModeBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        teenagerModeBinding6.signText.setText(entity.getSign());
                    } else {
                        TeenagerModeBinding teenagerModeBinding7 = activity.mBinding;
                        if (teenagerModeBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        teenagerModeBinding7.signText.setText(R.string.my_default_signature);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
