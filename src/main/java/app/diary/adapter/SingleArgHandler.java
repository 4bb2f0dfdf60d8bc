/*
 * Turns one callback argument into a screen update, with the branch chosen by the stored selector
 * and the stored target cast to the type that branch needs. In the photo branch an Integer
 * position and the adapter's diary images become a route request carrying the URL list and the
 * start index. In the profile branch a UI model is walked field by field in a fixed order. Each
 * event field is read only when it is non-null and its hasBeenHandled flag is false, and its
 * content comes from getContentIfNotHandled; that content then drives the activity's binding, its
 * loginData field and its view-model requests. In the remaining branch a list of search records is
 * reduced to words and handed to the record view together with two callbacks. Every branch that
 * does not throw returns Unit.INSTANCE, as the Function1 contract expects.
 */
package app.diary.adapter;

import app.ui.adapter2.ImageLoadHelper;
import converters.date.Result2;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.holder.ClickDispatcher;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.message.ActionSupplier;
import app.personal.home.GetCandyBarrageJobKt;
import app.personal.home.PersonalHomeUiModel;
import app.personal.home.PersonalHomeViewModel;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.signing.RequestSigner;
import app.talk.DispatchLambda;
import app.ui.binding.AvatarGroupBinding2;
import app.ui.binding.ProfilePageBinding;
import app.ui.binding.SearchPageBinding;
import app.toast.ToastUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;
import com.zhy.qianyan.core.data.model.Account;
import com.zhy.qianyan.core.data.model.BagInfo;
import com.zhy.qianyan.core.data.model.BarrageItem;
import com.zhy.qianyan.core.data.model.CandyBarrageResponse;
import com.zhy.qianyan.core.data.model.CandyHole;
import com.zhy.qianyan.core.data.model.ClubInfo;
import com.zhy.qianyan.core.data.model.Image;
import com.zhy.qianyan.core.data.model.LoginData;
import com.zhy.qianyan.core.data.model.Num;
import com.zhy.qianyan.core.data.model.PersonalBagData;
import com.zhy.qianyan.core.data.model.UserSettingData;
import com.zhy.qianyan.core.data.model.WorldSkin;
import com.zhy.qianyan.ui.club.ClubSearchActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.view.AvatarGroupView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Single-argument callback shared by several screens; {@code kind} selects the behaviour:
 * 0 opens the photo viewer of a diary, 1 renders the personal home state, anything else
 * shows the club search history.
 */
public final class SingleArgHandler implements Function1 {
    /**
     * Selector read once per invoke call. Exactly 0 and 1 have their own branches, and every other
     * value, negatives included, goes to the search-history branch.
     */
    public final int kind;
    /**
     * Receiver of the chosen branch, cast on each call: a DiaryDetailAdapter for 0, a
     * PersonalHomeActivity for 1 and a ClubSearchActivity otherwise. A target that does not match
     * its selector is only detected when invoke runs, as a ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values with no checks, so the caller is responsible for pairing each selector
     * with a target of the matching type.
     */
    public SingleArgHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The argument type depends on kind: an Integer for 0, a PersonalHomeUiModel or null for 1,
     * and a non-null List of SearchRecordEntity for any other value.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Photo branch. It maps every diary image to its URL and opens the viewer at the
            // tapped position.
            case 0:
                // Unboxing throws NullPointerException on a null argument. The value is forwarded
                // unchanged, with no range check against the image count.
                int intValue = ((Integer) obj).intValue();
                Iterable<Image> images = (Iterable) ((DiaryDetailAdapter) this.target).diary.getImages();
                // collectionSizeOrDefault gives the collection's size when images is a Collection
                // and 10 otherwise, and only as the initial capacity. URLs are added in image
                // order, so the passed index points at the same image in the list.
                ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                for (Image image : images) {
                    arrayList.add(image.getImageUrl());
                }
                // The route request carries two extras: the full list of URLs and the starting
                // position.
                Request routeBuilder = DRouter.build("qianyan://app/app/photo_view");
                // The URL list goes into the request's extras Bundle under the key images. The
                // index is added next with putExtra under the key index.
                routeBuilder.getExtra().putStringArrayList("images", arrayList);
                // The request is started with null for both start arguments, so this call supplies
                // no context and no callback.
                routeBuilder.putExtra("index", intValue).start(null, null);
                return Unit.INSTANCE;
            // Profile branch. Each event group below is independent, so a single model can update
            // several parts of the screen in one call.
            case 1:
                PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) this.target;
                // A null model skips every handler and falls through to return Unit.
                PersonalHomeUiModel personalHomeUiModel = (PersonalHomeUiModel) obj;
                if (personalHomeUiModel != null) {
                    // Loading is only ever shown here and never hidden here. The personal-data
                    // handler, its error handler and the four follow handlers each call
                    // hideLoading when their content arrives.
                    if (personalHomeUiModel.getShowProgress()) {
                        personalHomeActivity.showLoading();
                    }
                    // Every event group follows the same pattern: skip it when the event is null
                    // or already handled, otherwise take the content and null-check it before
                    // using it. A second invoke with the same model therefore does not repeat a
                    // group whose event was handled.
                    Event event = personalHomeUiModel.getPersonalData();
                    if (event != null && !event.hasBeenHandled) {
                        // The content is a pair of the fetched LoginData and a Boolean. The
                        // Boolean only gates the light-status handling further down.
                        Pair pair = (Pair) event.getContentIfNotHandled();
                        if (pair != null) {
                            LoginData loginData = (LoginData) pair.getFirst();
                            // Unboxing throws NullPointerException if the second element of the
                            // pair is null.
                            boolean booleanValue = (Boolean) pair.getSecond();
                            // Loading is hidden as soon as the content arrives, even when the
                            // account below turns out to be null and nothing else gets drawn.
                            personalHomeActivity.hideLoading();
                            Account data = loginData.getData();
                            // With a null account nothing is rendered, the stored loginData stays
                            // as it was, and the candy-hole loop is skipped too.
                            if (data != null) {
                                // Stored on the activity because later calls need the same object:
                                // the remark-name handler rewrites its nicknames and the privacy
                                // handler checks its account.
                                personalHomeActivity.loginData = loginData;
                                ProfilePageBinding profilePageBinding = personalHomeActivity.mBinding;
                                // mBinding is read again before each use. Each read throws
                                // UninitializedPropertyAccessException if the field is unset, so
                                // this branch needs the activity's binding to exist before the
                                // model is delivered.
                                if (profilePageBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                ImageView imageView = profilePageBinding.ivWorldSkin;
                                WorldSkin worldSkin = loginData.getWorldSkin();
                                // A missing world skin gives a null URL, and that null is still
                                // passed to the request as its data.
                                String url = worldSkin != null ? worldSkin.getUrl() : null;
                                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
                                imageRequestBuilder.data(url);
                                imageRequestBuilder.target(imageView);
                                // enqueue hands the request to Coil and returns at once, so the
                                // skin image appears later.
                                imageLoader.enqueue(imageRequestBuilder.build());
                                ProfilePageBinding profilePageBinding2 = personalHomeActivity.mBinding;
                                if (profilePageBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The avatar's second argument is true only when the light status
                                // is exactly 3.
                                profilePageBinding2.avatarView.setAvatarFromAccount(data, data.getLightStatus() == 3);
                                // Light-status handling runs only when the pair's flag is true and
                                // the viewed profile belongs to the current signed-in account.
                                if (booleanValue) {
                                    AccountEntity accountEntity = RequestSigner.currentAccount;
                                    // A null current account skips this block. Otherwise the
                                    // account's user id must equal the activity's userId().
                                    if (accountEntity != null && personalHomeActivity.userId() == accountEntity.getUserId()) {
                                        // Status 2 also calls showLightStatus. Any non-zero status
                                        // attaches the click dispatcher, so status 2 gets both and
                                        // status 1 or 3 gets only the listener.
                                        if (data.getLightStatus() == 2) {
                                            personalHomeActivity.showLightStatus(data.getLightStatus());
                                        }
                                        if (data.getLightStatus() != 0) {
                                            ProfilePageBinding profilePageBinding3 = personalHomeActivity.mBinding;
                                            if (profilePageBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            // The dispatcher is built with selector 2, the
                                            // activity and the account. A status of 0 leaves any
                                            // listener already on the avatar in place.
                                            profilePageBinding3.avatarView.setOnClickListener(new ClickDispatcher(personalHomeActivity, 2, data));
                                        }
                                    }
                                }
                                ProfilePageBinding profilePageBinding4 = personalHomeActivity.mBinding;
                                if (profilePageBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The remark-name handler may later replace this nickname, using
                                // the copy kept in loginData.
                                profilePageBinding4.tvNickname.setText(data.getNickname());
                                // Constellation and address are read with no null check. When
                                // either is empty its text view is left untouched rather than
                                // cleared.
                                if (data.getConstellation().length() > 0) {
                                    ProfilePageBinding profilePageBinding5 = personalHomeActivity.mBinding;
                                    if (profilePageBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding5.tvConstellation.setText(String.valueOf(data.getConstellation()));
                                }
                                if (data.getAddress().length() > 0) {
                                    // only the part before the first "-" is shown
                                    String str = StringsKt.contains(data.getAddress(), "-", false)
                                            ? StringsKt.split(data.getAddress(), new String[]{"-"}, false, 0).get(0)
                                            : data.getAddress();
                                    ProfilePageBinding profilePageBinding6 = personalHomeActivity.mBinding;
                                    if (profilePageBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    // Example: an address of X-Y-Z sets the text to X, while an
                                    // address with no dash is shown whole.
                                    profilePageBinding6.tvAddress.setText(str);
                                }
                                ProfilePageBinding profilePageBinding7 = personalHomeActivity.mBinding;
                                if (profilePageBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                View view = profilePageBinding7.guardView;
                                Integer isGuard = loginData.isGuard();
                                // The guard view is visible only when isGuard is exactly 1. A null
                                // value or any other number hides it with GONE, which also removes
                                // its space from the layout.
                                view.setVisibility((isGuard != null && isGuard.intValue() == 1) ? View.VISIBLE : View.GONE);
                                ProfilePageBinding profilePageBinding8 = personalHomeActivity.mBinding;
                                if (profilePageBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                TextView textView = profilePageBinding8.tvFriendCount;
                                // The fixed label is followed by the follow count. When Num is
                                // null, String.valueOf on the null Integer writes the text null
                                // after the label.
                                StringBuilder sb = new StringBuilder();
                                sb.append("浅友 ");
                                Num num = loginData.getNum();
                                sb.append(String.valueOf(num != null ? Integer.valueOf(num.getFocusNum()) : null));
                                textView.setText(sb.toString());
                                ProfilePageBinding profilePageBinding9 = personalHomeActivity.mBinding;
                                if (profilePageBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                TextView textView2 = profilePageBinding9.tvPopularity;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("人气值 ");
                                Num num2 = loginData.getNum();
                                // Same pattern for the like count: a null Num also prints null
                                // after this label.
                                sb2.append(String.valueOf(num2 != null ? Integer.valueOf(num2.getLikeNum()) : null));
                                textView2.setText(sb2.toString());
                                ProfilePageBinding profilePageBinding10 = personalHomeActivity.mBinding;
                                if (profilePageBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // Balance text is set on every render. Whether the user sees it
                                // depends on the isSelf branch below, which shows it for the owner
                                // and hides it with GONE for a visitor.
                                profilePageBinding10.tvBalance.setText(String.valueOf(loginData.getBalance()));
                                ClubInfo club = loginData.getClub();
                                // With no club the club layout is removed with GONE. With a club
                                // it is shown and filled with the club's name.
                                if (club == null) {
                                    ProfilePageBinding profilePageBinding11 = personalHomeActivity.mBinding;
                                    if (profilePageBinding11 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding11.clubLayout.setVisibility(View.GONE);
                                } else {
                                    ProfilePageBinding profilePageBinding12 = personalHomeActivity.mBinding;
                                    if (profilePageBinding12 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding12.clubLayout.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding13 = personalHomeActivity.mBinding;
                                    if (profilePageBinding13 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding13.tvClubName.setText(club.getClubName());
                                }
                                ProfilePageBinding profilePageBinding14 = personalHomeActivity.mBinding;
                                if (profilePageBinding14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The sign is concatenated after a fixed prefix, so a null sign
                                // would appear as the text null.
                                profilePageBinding14.tvSign.setText("个性签名：" + data.getSign());
                                String ipAddress = data.getIpAddress();
                                // A null or blank IP value hides both the icon and the text with
                                // GONE. Any other value shows both, and the text gets a fixed
                                // prefix.
                                if (ipAddress == null || StringsKt.isBlank(ipAddress)) {
                                    ProfilePageBinding profilePageBinding15 = personalHomeActivity.mBinding;
                                    if (profilePageBinding15 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding15.ipIcon.setVisibility(View.GONE);
                                    ProfilePageBinding profilePageBinding16 = personalHomeActivity.mBinding;
                                    if (profilePageBinding16 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding16.tvIpAddress.setVisibility(View.GONE);
                                } else {
                                    ProfilePageBinding profilePageBinding17 = personalHomeActivity.mBinding;
                                    if (profilePageBinding17 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding17.ipIcon.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding18 = personalHomeActivity.mBinding;
                                    if (profilePageBinding18 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding18.tvIpAddress.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding19 = personalHomeActivity.mBinding;
                                    if (profilePageBinding19 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding19.tvIpAddress.setText("IP属地：" + data.getIpAddress());
                                }
                                // The followed state is true only when myFocus equals 1. A null
                                // Num or any other value counts as not followed.
                                boolean focused = false;
                                Num num3 = loginData.getNum();
                                if (num3 != null && num3.getMyFocus() == 1) {
                                    focused = true;
                                }
                                // setFocused is called on every successful render, so a stale
                                // follow state from an earlier load is overwritten.
                                personalHomeActivity.setFocused(focused);
                                // The owner and visitor paths differ. The owner gets the barrage
                                // fetch, the balance, the owner panels and an immediate bag
                                // request. A visitor triggers a privacy-state request instead, and
                                // that response later decides which panels appear.
                                if (personalHomeActivity.isSelf()) {
                                    PersonalHomeViewModel viewModel = personalHomeActivity.getViewModel();
                                    int userId = data.getUserId();
                                    // The barrage job is launched in the view model's scope with
                                    // an empty context and default start, so this call does not
                                    // wait for it and the job is cancelled with the view model.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetCandyBarrageJobKt.getCandyBarrageJob(viewModel, userId, continuation));
                                    ProfilePageBinding profilePageBinding20 = personalHomeActivity.mBinding;
                                    if (profilePageBinding20 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding20.tvBalance.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding21 = personalHomeActivity.mBinding;
                                    if (profilePageBinding21 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding21.visitorLayout.setVisibility(View.GONE);
                                    ProfilePageBinding profilePageBinding22 = personalHomeActivity.mBinding;
                                    if (profilePageBinding22 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    // The owner layout uses VISIBLE here, while the visitor path
                                    // makes it INVISIBLE, which keeps its space in the layout.
                                    profilePageBinding22.ownerLayout.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding23 = personalHomeActivity.mBinding;
                                    if (profilePageBinding23 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding23.focusLayout.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding24 = personalHomeActivity.mBinding;
                                    if (profilePageBinding24 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding24.favoriteLayout.setVisibility(View.VISIBLE);
                                    ProfilePageBinding profilePageBinding25 = personalHomeActivity.mBinding;
                                    if (profilePageBinding25 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding25.bagLayout.setVisibility(View.VISIBLE);
                                    PersonalHomeViewModel viewModel2 = personalHomeActivity.getViewModel();
                                    int userId2 = data.getUserId();
                                    // The owner's bag is requested at once. On the visitor path
                                    // the bag is requested only after a privacy response with bag
                                    // status 1.
                                    viewModel2.getPersonalBag(userId2);
                                    // On the owner path these views are made visible whenever
                                    // their text is non-empty. For visitors their visibility comes
                                    // from the privacy response's minfo status instead.
                                    if (data.getConstellation().length() > 0) {
                                        ProfilePageBinding profilePageBinding26 = personalHomeActivity.mBinding;
                                        if (profilePageBinding26 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        profilePageBinding26.tvConstellation.setVisibility(View.VISIBLE);
                                    }
                                    if (data.getAddress().length() > 0) {
                                        ProfilePageBinding profilePageBinding27 = personalHomeActivity.mBinding;
                                        if (profilePageBinding27 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        profilePageBinding27.tvAddress.setVisibility(View.VISIBLE);
                                        ProfilePageBinding profilePageBinding28 = personalHomeActivity.mBinding;
                                        if (profilePageBinding28 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        profilePageBinding28.addressIcon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    PersonalHomeViewModel viewModel3 = personalHomeActivity.getViewModel();
                                    int userId3 = data.getUserId();
                                    // The privacy response is consumed by the privacyResponse
                                    // group below on a later call of this handler.
                                    viewModel3.getUserPrivacyState(userId3);
                                    ProfilePageBinding profilePageBinding29 = personalHomeActivity.mBinding;
                                    if (profilePageBinding29 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    // A visitor never sees the balance: GONE removes the view and
                                    // its space.
                                    profilePageBinding29.tvBalance.setVisibility(View.GONE);
                                    ProfilePageBinding profilePageBinding30 = personalHomeActivity.mBinding;
                                    if (profilePageBinding30 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding30.ownerLayout.setVisibility(View.INVISIBLE);
                                    ProfilePageBinding profilePageBinding31 = personalHomeActivity.mBinding;
                                    if (profilePageBinding31 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    profilePageBinding31.visitorLayout.setVisibility(View.VISIBLE);
                                }
                                // The candy-hole list is read with no null check. Its positions 0
                                // to 4 map to the views candyHole1 to candyHole5 through the
                                // nested index tests.
                                List<CandyHole> candyHoles = loginData.getCandyHoles();
                                int size = candyHoles.size();
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= size) {
                                        break;
                                    }
                                    // i3 holds the next index and is written back to i2 at the end
                                    // of each pass.
                                    int i3 = i2 + 1;
                                    CandyHole candyHole = candyHoles.get(i2);
                                    if (i2 != 0) {
                                        if (i2 != 1) {
                                            if (i2 != 2) {
                                                if (i2 != 3) {
                                                    if (i2 != 4) {
                                                        // Any index of 5 or more ends the loop, so at most
                                                        // five holes are drawn. For example, a list of seven
                                                        // fills all five views and ignores the last two.
                                                        break;
                                                    }
                                                    ProfilePageBinding profilePageBinding32 = personalHomeActivity.mBinding;
                                                    if (profilePageBinding32 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                        throw null;
                                                    }
                                                    personalHomeActivity.showCandyHole(profilePageBinding32.candyHole5, candyHole);
                                                } else {
                                                    ProfilePageBinding profilePageBinding33 = personalHomeActivity.mBinding;
                                                    if (profilePageBinding33 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                        throw null;
                                                    }
                                                    personalHomeActivity.showCandyHole(profilePageBinding33.candyHole4, candyHole);
                                                }
                                            } else {
                                                ProfilePageBinding profilePageBinding34 = personalHomeActivity.mBinding;
                                                if (profilePageBinding34 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                    throw null;
                                                }
                                                personalHomeActivity.showCandyHole(profilePageBinding34.candyHole3, candyHole);
                                            }
                                        } else {
                                            ProfilePageBinding profilePageBinding35 = personalHomeActivity.mBinding;
                                            if (profilePageBinding35 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            personalHomeActivity.showCandyHole(profilePageBinding35.candyHole2, candyHole);
                                        }
                                    } else {
                                        ProfilePageBinding profilePageBinding36 = personalHomeActivity.mBinding;
                                        if (profilePageBinding36 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        personalHomeActivity.showCandyHole(profilePageBinding36.candyHole1, candyHole);
                                    }
                                    i2 = i3;
                                }
                            }
                        }
                    }
                    // The error content is a pair of a numeric code and a message, and the message
                    // is toasted whatever the code.
                    Event event2 = personalHomeUiModel.getPersonalDataError();
                    if (event2 != null && !event2.hasBeenHandled) {
                        Pair errorPair = (Pair) event2.getContentIfNotHandled();
                        if (errorPair != null) {
                            personalHomeActivity.hideLoading();
                            // Unboxing through Number, so any numeric type works as the code.
                            int intValue2 = ((Number) errorPair.getFirst()).intValue();
                            ToastUtils.showToast(personalHomeActivity, (String) errorPair.getSecond());
                            // Only code 100141 also closes the screen. For any other code the
                            // profile stays open.
                            if (intValue2 == 100141) {
                                personalHomeActivity.finish();
                            }
                        }
                    }
                    Event event3 = personalHomeUiModel.getAddBlackUserSuccess();
                    if (event3 != null && !event3.hasBeenHandled) {
                        Unit blackUserResult = (Unit) event3.getContentIfNotHandled();
                        if (blackUserResult != null) {
                            // This line only checks that the activity is non-null before the
                            // toast.
                            Intrinsics.checkNotNullParameter(personalHomeActivity, "<this>");
                            // A successful block shows a fixed string resource and then closes the
                            // profile screen.
                            ReminderToasts.INSTANCE.showShortToast(2131951816);
                            personalHomeActivity.finish();
                        }
                    }
                    Event event4 = personalHomeUiModel.getAddBlackUserError();
                    if (event4 != null && !event4.hasBeenHandled) {
                        String blackUserError = (String) event4.getContentIfNotHandled();
                        if (blackUserError != null) {
                            // A failed block only shows the message; the screen stays open and
                            // nothing else changes.
                            ToastUtils.showToast(personalHomeActivity, blackUserError);
                        }
                    }
                    Event event5 = personalHomeUiModel.getBarrageResponse();
                    if (event5 != null && !event5.hasBeenHandled) {
                        Result2 result = (Result2) event5.getContentIfNotHandled();
                        if (result != null) {
                            // Error results are dropped with no UI change. Any Result2 that is
                            // neither Success nor Error throws.
                            if (result instanceof Result2.Success) {
                                Result2.Success success = (Result2.Success) result;
                                // The barrages are read as a Collection. A null or empty
                                // collection skips both display paths.
                                Collection<BarrageItem> barrages = (Collection) ((CandyBarrageResponse) success.data).getBarrages();
                                if (barrages != null && !barrages.isEmpty()) {
                                    // appViewModel must be set even though it is not read further
                                    // here; an unset field throws with the name shown.
                                    if (personalHomeActivity.appViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                                        throw null;
                                    }
                                    AccountEntity accountEntity2 = RequestSigner.currentAccount;
                                    // A VIP level of 1 or 2 shows the barrage at once in the tag
                                    // scroll. No current account, or any other level, hands off to
                                    // a job that runs once the activity's lifecycle is at least
                                    // STARTED.
                                    if ((accountEntity2 != null && accountEntity2.getVip() == 1) || (accountEntity2 != null && accountEntity2.getVip() == 2)) {
                                        ProfilePageBinding profilePageBinding37 = personalHomeActivity.mBinding;
                                        if (profilePageBinding37 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        // The list is fetched again from the same response and
                                        // passed with true as the second argument.
                                        profilePageBinding37.tagScroll.showBarrage(((CandyBarrageResponse) success.data).getBarrages(), true);
                                    } else {
                                        // The job receives the whole Result2 rather than the
                                        // extracted list.
                                        LifecycleOwnerKt.getLifecycleScope(personalHomeActivity).launchWhenStarted(new PersonalHomeActivity.ShowBarrageJob(personalHomeActivity, result));
                                    }
                                }
                            } else if (!(result instanceof Result2.Error)) {
                                // Reached only for a Result2 subclass other than Success and
                                // Error, which throws.
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                    Event event6 = personalHomeUiModel.getRemarkNameSuccess();
                    if (event6 != null && !event6.hasBeenHandled) {
                        String remarkName = (String) event6.getContentIfNotHandled();
                        if (remarkName != null) {
                            // Empty fallback used when no previous nickname can be found.
                            String str3 = "";
                            // A remark that is empty or whitespace-only counts as removing the
                            // remark.
                            if (StringsKt.isBlank(remarkName)) {
                                // remark cleared: restore the real nickname
                                LoginData loginData3 = personalHomeActivity.loginData;
                                if (loginData3 != null) {
                                    Account data2 = loginData3.getData();
                                    if (data2 != null) {
                                        // data2 and the account re-read here both come from the
                                        // stored loginData, so the current nickname is set back to
                                        // realNickname.
                                        LoginData loginData4 = personalHomeActivity.loginData;
                                        if (loginData4 != null) {
                                            Account data3 = loginData4.getData();
                                            if (data3 != null) {
                                                data3.setNickname(data2.getRealNickname());
                                            }
                                        }
                                        ProfilePageBinding profilePageBinding38 = personalHomeActivity.mBinding;
                                        if (profilePageBinding38 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        profilePageBinding38.tvNickname.setText(data2.getRealNickname());
                                        LoginData loginData5 = personalHomeActivity.loginData;
                                        if (loginData5 != null) {
                                            Account data4 = loginData5.getData();
                                            if (data4 != null) {
                                                // realNickname is then reset to empty, so the next
                                                // non-blank remark treats the nickname of that
                                                // moment as the real one.
                                                data4.setRealNickname(str3);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // remember the real nickname before showing the remark
                                LoginData loginData6 = personalHomeActivity.loginData;
                                Account data5;
                                String realNickname;
                                String previousNickname;
                                // previousNickname is the stored realNickname when that is
                                // non-blank, and otherwise the current nickname. Example: nickname
                                // A with no realNickname, and remark B arrives, so realNickname
                                // becomes A and nickname becomes B. A later remark C keeps
                                // realNickname at A, and clearing the remark restores A.
                                if (loginData6 != null && (data5 = loginData6.getData()) != null
                                        && (realNickname = data5.getRealNickname()) != null
                                        && !StringsKt.isBlank(realNickname)) {
                                    LoginData loginData7 = personalHomeActivity.loginData;
                                    if (loginData7 != null) {
                                        Account data6 = loginData7.getData();
                                        previousNickname = data6 != null ? data6.getRealNickname() : null;
                                    } else {
                                        previousNickname = null;
                                    }
                                } else {
                                    LoginData loginData7 = personalHomeActivity.loginData;
                                    if (loginData7 != null) {
                                        Account data6 = loginData7.getData();
                                        previousNickname = data6 != null ? data6.getNickname() : null;
                                    } else {
                                        previousNickname = null;
                                    }
                                }
                                LoginData loginData8 = personalHomeActivity.loginData;
                                if (loginData8 != null) {
                                    Account data7 = loginData8.getData();
                                    if (data7 != null) {
                                        // Without a loaded account none of these writes happen and
                                        // only the displayed text changes.
                                        data7.setRealNickname(previousNickname != null ? previousNickname : str3);
                                    }
                                }
                                LoginData loginData9 = personalHomeActivity.loginData;
                                if (loginData9 != null) {
                                    Account data8 = loginData9.getData();
                                    if (data8 != null) {
                                        data8.setNickname(remarkName);
                                    }
                                }
                                ProfilePageBinding profilePageBinding39 = personalHomeActivity.mBinding;
                                if (profilePageBinding39 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The remark is displayed even when no account is loaded, because
                                // this binding update sits outside the null checks.
                                profilePageBinding39.tvNickname.setText(remarkName);
                            }
                        }
                    }
                    // A remark error only toasts the message; the nickname fields and the view
                    // stay unchanged.
                    Event event7 = personalHomeUiModel.getRemarkNameError();
                    if (event7 != null && !event7.hasBeenHandled) {
                        String remarkNameError = (String) event7.getContentIfNotHandled();
                        if (remarkNameError != null) {
                            ToastUtils.showToast(personalHomeActivity, remarkNameError);
                        }
                    }
                    // Follow success hides loading and marks the profile as followed. The Integer
                    // content's value is not used beyond its null check.
                    Event event8 = personalHomeUiModel.getDoUserFocusSuccess();
                    if (event8 != null && !event8.hasBeenHandled) {
                        Integer focusResult = (Integer) event8.getContentIfNotHandled();
                        if (focusResult != null) {
                            personalHomeActivity.hideLoading();
                            personalHomeActivity.setFocused(true);
                        }
                    }
                    Event event9 = personalHomeUiModel.getDoUserFocusError();
                    if (event9 != null && !event9.hasBeenHandled) {
                        String focusError = (String) event9.getContentIfNotHandled();
                        if (focusError != null) {
                            personalHomeActivity.hideLoading();
                            // A follow error is shown in a message dialog, while an unfollow error
                            // below is shown as a toast.
                            ChargeDialogHelper.INSTANCE.showMessageDialog(personalHomeActivity, focusError);
                        }
                    }
                    Event event10 = personalHomeUiModel.getDeleteUserFocusSuccess();
                    if (event10 != null && !event10.hasBeenHandled) {
                        Integer unfocusResult = (Integer) event10.getContentIfNotHandled();
                        if (unfocusResult != null) {
                            personalHomeActivity.hideLoading();
                            // Unfollow success mirrors the follow handler but clears the followed
                            // state.
                            personalHomeActivity.setFocused(false);
                        }
                    }
                    Event event11 = personalHomeUiModel.getDeleteUserFocusError();
                    if (event11 != null && !event11.hasBeenHandled) {
                        String unfocusError = (String) event11.getContentIfNotHandled();
                        if (unfocusError != null) {
                            personalHomeActivity.hideLoading();
                            ToastUtils.showToast(personalHomeActivity, unfocusError);
                        }
                    }
                    // Each privacy status shows its view when it equals 1. Bag uses GONE
                    // otherwise; favorite and focus use INVISIBLE and keep their space. The minfo
                    // status controls the constellation, the address icon and the address text
                    // together.
                    Event event12 = personalHomeUiModel.getPrivacyResponse();
                    if (event12 != null && !event12.hasBeenHandled) {
                        UserSettingData settingData = (UserSettingData) event12.getContentIfNotHandled();
                        if (settingData != null) {
                            ProfilePageBinding profilePageBinding40 = personalHomeActivity.mBinding;
                            if (profilePageBinding40 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding40.bagLayout.setVisibility(settingData.getBagStatus() == 1 ? View.VISIBLE : View.GONE);
                            ProfilePageBinding profilePageBinding41 = personalHomeActivity.mBinding;
                            if (profilePageBinding41 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding41.favoriteLayout.setVisibility(settingData.getMfavtStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
                            ProfilePageBinding profilePageBinding42 = personalHomeActivity.mBinding;
                            if (profilePageBinding42 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding42.focusLayout.setVisibility(settingData.getMfcsStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
                            ProfilePageBinding profilePageBinding43 = personalHomeActivity.mBinding;
                            if (profilePageBinding43 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding43.tvConstellation.setVisibility(settingData.getMinfoStatus() == 1 ? View.VISIBLE : View.GONE);
                            ProfilePageBinding profilePageBinding44 = personalHomeActivity.mBinding;
                            if (profilePageBinding44 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding44.addressIcon.setVisibility(settingData.getMinfoStatus() == 1 ? View.VISIBLE : View.GONE);
                            ProfilePageBinding profilePageBinding45 = personalHomeActivity.mBinding;
                            if (profilePageBinding45 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding45.tvAddress.setVisibility(settingData.getMinfoStatus() == 1 ? View.VISIBLE : View.GONE);
                            LoginData loginData2 = personalHomeActivity.loginData;
                            Account account = loginData2 != null ? loginData2.getData() : null;
                            // The bag is requested only when the bag status is 1 and an account is
                            // loaded, using the activity's userId() rather than the account's own
                            // id.
                            if (settingData.getBagStatus() == 1 && account != null) {
                                PersonalHomeViewModel viewModel4 = personalHomeActivity.getViewModel();
                                int profileUserId = personalHomeActivity.userId();
                                viewModel4.getPersonalBag(profileUserId);
                            }
                        }
                    }
                    Event event13 = personalHomeUiModel.getPersonalBagData();
                    if (event13 != null && !event13.hasBeenHandled) {
                        PersonalBagData bagData = (PersonalBagData) event13.getContentIfNotHandled();
                        if (bagData != null) {
                            // The bag list is read with no null check. An empty list hides the
                            // avatar group with INVISIBLE and shows the empty-state text.
                            if (bagData.getList().isEmpty()) {
                                ProfilePageBinding profilePageBinding48 = personalHomeActivity.mBinding;
                                if (profilePageBinding48 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                profilePageBinding48.bagAvatarGroup.setVisibility(View.INVISIBLE);
                                ProfilePageBinding profilePageBinding49 = personalHomeActivity.mBinding;
                                if (profilePageBinding49 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                profilePageBinding49.tvBagEmpty.setVisibility(View.VISIBLE);
                            } else {
                                ProfilePageBinding profilePageBinding46 = personalHomeActivity.mBinding;
                                if (profilePageBinding46 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                profilePageBinding46.tvBagEmpty.setVisibility(View.GONE);
                                // Icon URLs are collected in list order, so the first three bag
                                // items fill the avatars.
                                ArrayList iconList = new ArrayList<>();
                                for (BagInfo bagInfo : bagData.getList()) {
                                    iconList.add(bagInfo.getIcon());
                                }
                                ProfilePageBinding profilePageBinding47 = personalHomeActivity.mBinding;
                                if (profilePageBinding47 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                profilePageBinding47.bagAvatarGroup.setVisibility(View.VISIBLE);
                                ProfilePageBinding profilePageBinding50 = personalHomeActivity.mBinding;
                                if (profilePageBinding50 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                AvatarGroupView avatarGroupView = profilePageBinding50.bagAvatarGroup;
                                // at most three icons are shown
                                List icons = CollectionsKt.take(iconList, 3);
                                // Exactly one of the single, double and triple groups is visible,
                                // matching a count of 1, 2 or 3.
                                AvatarGroupBinding2 avatarBinding = avatarGroupView.binding;
                                avatarBinding.avatarSingle.setVisibility(icons.size() == 1 ? View.VISIBLE : View.GONE);
                                avatarBinding.groupDouble.setVisibility(icons.size() == 2 ? View.VISIBLE : View.GONE);
                                avatarBinding.groupTriple.setVisibility(icons.size() == 3 ? View.VISIBLE : View.GONE);
                                // Example: a bag of five items gives three icons, so the triple
                                // group is shown and its three images are loaded in list order.
                                int iconCount = icons.size();
                                if (iconCount != 0) {
                                    if (iconCount != 1) {
                                        if (iconCount != 2) {
                                            if (iconCount == 3) {
                                                ShapeableImageView firstImage = avatarBinding.avatarTripleFirst;
                                                String firstIcon = (String) icons.get(0);
                                                ImageLoader firstLoader = Coil.imageLoader(firstImage.getContext());
                                                ImageRequest.Builder firstBuilder = new ImageRequest.Builder(firstImage.getContext());
                                                firstBuilder.data(firstIcon);
                                                // Each image gets the same drawable id for both
                                                // resource arguments of loadImage, then the same
                                                // stroke colour and background resources as every
                                                // other avatar in the group.
                                                ImageLoadHelper.loadImage(firstBuilder, firstImage, 2131231676, 2131231676, firstLoader);
                                                ShapeableImageView secondImage = avatarBinding.avatarTripleSecond;
                                                String secondIcon = (String) icons.get(1);
                                                ImageLoader secondLoader = Coil.imageLoader(secondImage.getContext());
                                                ImageRequest.Builder secondBuilder = new ImageRequest.Builder(secondImage.getContext());
                                                secondBuilder.data(secondIcon);
                                                ImageLoadHelper.loadImage(secondBuilder, secondImage, 2131231676, 2131231676, secondLoader);
                                                ShapeableImageView thirdImage = avatarBinding.avatarTripleThird;
                                                String thirdIcon = (String) icons.get(2);
                                                ImageLoader thirdLoader = Coil.imageLoader(thirdImage.getContext());
                                                ImageRequest.Builder thirdBuilder = new ImageRequest.Builder(thirdImage.getContext());
                                                thirdBuilder.data(thirdIcon);
                                                ImageLoadHelper.loadImage(thirdBuilder, thirdImage, 2131231676, 2131231676, thirdLoader);
                                                firstImage.setStrokeColorResource(2131099723);
                                                secondImage.setStrokeColorResource(2131099723);
                                                thirdImage.setStrokeColorResource(2131099723);
                                                firstImage.setBackgroundResource(2131100558);
                                                secondImage.setBackgroundResource(2131100558);
                                                thirdImage.setBackgroundResource(2131100558);
                                            }
                                        } else {
                                            ShapeableImageView firstImage = avatarBinding.avatarDoubleFirst;
                                            String firstIcon = (String) icons.get(0);
                                            ImageLoader firstLoader = Coil.imageLoader(firstImage.getContext());
                                            ImageRequest.Builder firstBuilder = new ImageRequest.Builder(firstImage.getContext());
                                            firstBuilder.data(firstIcon);
                                            ImageLoadHelper.loadImage(firstBuilder, firstImage, 2131231676, 2131231676, firstLoader);
                                            ShapeableImageView secondImage = avatarBinding.avatarDoubleSecond;
                                            String secondIcon = (String) icons.get(1);
                                            ImageLoader secondLoader = Coil.imageLoader(secondImage.getContext());
                                            ImageRequest.Builder secondBuilder = new ImageRequest.Builder(secondImage.getContext());
                                            secondBuilder.data(secondIcon);
                                            ImageLoadHelper.loadImage(secondBuilder, secondImage, 2131231676, 2131231676, secondLoader);
                                            firstImage.setStrokeColorResource(2131099723);
                                            secondImage.setStrokeColorResource(2131099723);
                                            firstImage.setBackgroundResource(2131100558);
                                            secondImage.setBackgroundResource(2131100558);
                                        }
                                    } else {
                                        ShapeableImageView singleImage = avatarBinding.avatarSingle;
                                        String singleIcon = (String) icons.get(0);
                                        ImageLoader singleLoader = Coil.imageLoader(singleImage.getContext());
                                        ImageRequest.Builder singleBuilder = new ImageRequest.Builder(singleImage.getContext());
                                        singleBuilder.data(singleIcon);
                                        ImageLoadHelper.loadImage(singleBuilder, singleImage, 2131231676, 2131231676, singleLoader);
                                        singleImage.setStrokeColorResource(2131099723);
                                        singleImage.setBackgroundResource(2131100558);
                                    }
                                } else {
                                    // With no icons the whole avatar group view is removed with
                                    // GONE.
                                    avatarGroupView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // A bag error is not shown as a message. The group is hidden and the empty
                    // text shown, the same as for an empty bag.
                    Event event14 = personalHomeUiModel.getPersonalBagError();
                    if (event14 != null && !event14.hasBeenHandled) {
                        String bagError = (String) event14.getContentIfNotHandled();
                        if (bagError != null) {
                            ProfilePageBinding profilePageBinding51 = personalHomeActivity.mBinding;
                            if (profilePageBinding51 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding51.bagAvatarGroup.setVisibility(View.INVISIBLE);
                            ProfilePageBinding profilePageBinding52 = personalHomeActivity.mBinding;
                            if (profilePageBinding52 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            profilePageBinding52.tvBagEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The profile branch returns Unit whether the model was null or any number of
                // events were handled.
                return Unit.INSTANCE;
            default:
                // Search-history branch. The argument must be a non-null List; checkNotNull throws
                // NullPointerException on null.
                List list2 = (List) obj;
                Intrinsics.checkNotNull(list2);
                List<SearchRecordEntity> list3 = list2;
                // Records are reduced to their words in list order, and duplicates are kept.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (SearchRecordEntity searchRecordEntity : list3) {
                    arrayList3.add(searchRecordEntity.getWord());
                }
                ClubSearchActivity clubSearchActivity = (ClubSearchActivity) this.target;
                SearchPageBinding searchPageBinding = clubSearchActivity.binding;
                // Throws with the name mBinding if the search activity's binding was never set.
                if (searchPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // ActionSupplier and DispatchLambda are both built with selector 3 and the
                // activity, and setRecords receives them with the word list.
                ActionSupplier actionSupplier = new ActionSupplier(3, clubSearchActivity);
                searchPageBinding.recordView.setRecords(arrayList3, actionSupplier, new DispatchLambda(3, clubSearchActivity));
                return Unit.INSTANCE;
        }
    }
}
