/*
 * Renders club home screen state from a ClubInfoUiModel into ClubHomeActivity's view binding, one
 * Event at a time. invoke checks seven event slots in a fixed order: the entry-effect switch
 * request, exit, report, club error, club data, join success and join failure. It acts on a slot
 * only when the slot is present, not yet handled and yields non-null content. The club data event
 * does most of the work: it fills texts, visibility and click listeners, queues four image
 * requests, then starts ClubHomeLoadJob. The activity's binding, clubItem, resultIntent and
 * adapter are shared state that this class reads and writes.
 */
package app.club;

import converters.date.Result2;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.core.data.model.ClubResponse;
import com.zhy.qianyan.core.data.model.ClubTheme;
import com.zhy.qianyan.core.data.model.QianyanResponse;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.core.data.model.UserTitle;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

import app.chat.sticker.MessageSummaryTransformer;
import app.club.ui.ClubUserPagingAdapter;
import app.club.ui.UserListAdapter;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.image.transform.ColorOverlayTransformation;
import app.login.ShowErrorObject;
import app.scrap4.ScrapBookClickListener;
import app.signing.ImageUrlsKt;
import app.signing.RequestSigner;
import app.ui.binding.ClubHomeBinding;
import app.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClubHomeStateObserver implements Function1<ClubInfoUiModel, Unit> {

    /**
     * Every view update and every piece of mutable state touched by invoke goes through this
     * activity: its binding, cached clubItem, resultIntent, adapters, view model and loading
     * indicator.
     */
    public final ClubHomeActivity activity;

    public ClubHomeStateObserver(ClubHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same Unit.INSTANCE value on every path, including a null model.
     */
    @Override
    public final Unit invoke(ClubInfoUiModel o) {
        ClubHomeActivity activity = this.activity;
        ClubInfoUiModel clubInfoUiModel = o;
        // A null model ends the call at once, so none of the event slots below are examined.
        if (clubInfoUiModel == null) return Unit.INSTANCE;

        // Each block below uses the same guard. If the slot is null, already handled, or yields
        // null content, the block does nothing. Only after that is the Success or Error branch
        // chosen.
        Event<Result2<QianyanResponse>> switchEntryEffectToImRequest = clubInfoUiModel.getSwitchEntryEffectToImRequest();
        if (switchEntryEffectToImRequest != null && !switchEntryEffectToImRequest.hasBeenHandled) {
            Result2 result = switchEntryEffectToImRequest.getContentIfNotHandled();
            if (result != null) {
                if (result instanceof Result2.Success) {
                    // On success the msg of the QianyanResponse payload is toasted, and the switch
                    // keeps the position it has now.
                    ToastUtils.showToast(activity, ((QianyanResponse) ((Result2.Success<?>) result).data).getMsg());
                } else {
                    // A Result2 that is neither Success nor Error ends in an exception here, and
                    // the same holds in the two blocks below.
                    if (!(result instanceof Result2.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ToastUtils.showToast(activity, ((Result2.Error) result).errorMessage);
                    // activity.binding is read again at every use. If it is still null, this
                    // throws an UninitializedPropertyAccessException naming mBinding, and the same
                    // check comes before each binding access below.
                    ClubHomeBinding clubHomeBinding = activity.binding;
                    if (clubHomeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Roll the switch back when the request failed
                    CompoundButton compoundButton = clubHomeBinding.entryEffectSwitch;
                    // The switch is inverted rather than set to a fixed value: a switch that reads
                    // checked becomes unchecked, and one that reads unchecked becomes checked.
                    compoundButton.setChecked(!compoundButton.isChecked());
                }
            }
        }

        // Exit result: a success toasts a fixed string, records the membership change and closes
        // the screen, while an error only toasts the error message.
        Event<Result2<QianyanResponse>> exitResponse = clubInfoUiModel.getExitResponse();
        if (exitResponse != null && !exitResponse.hasBeenHandled) {
            Result2 result = exitResponse.getContentIfNotHandled();
            if (result != null) {
                if (result instanceof Result2.Success) {
                    ToastUtils.showToast(activity, R.string.QuitClubSuc);
                    // isMember 0 is stored in resultIntent before finish(). Nothing returns here,
                    // so the remaining blocks of this call still run on the finishing activity.
                    activity.resultIntent.putExtra("isMember", 0);
                    activity.finish();
                } else {
                    if (!(result instanceof Result2.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ToastUtils.showToast(activity, ((Result2.Error) result).errorMessage);
                }
            }
        }

        // Report result: handled like the switch request, but with no view to roll back. Success
        // toasts the payload's msg and Error toasts errorMessage.
        Event<Result2<QianyanResponse>> reportResponse = clubInfoUiModel.getReportResponse();
        if (reportResponse != null && !reportResponse.hasBeenHandled) {
            Result2 result = reportResponse.getContentIfNotHandled();
            if (result != null) {
                if (result instanceof Result2.Success) {
                    ToastUtils.showToast(activity, ((QianyanResponse) ((Result2.Success<?>) result).data).getMsg());
                } else {
                    if (!(result instanceof Result2.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ToastUtils.showToast(activity, ((Result2.Error) result).errorMessage);
                }
            }
        }

        // A club error only produces a toast of its msg; no view is changed.
        Event<ShowErrorObject> clubError = clubInfoUiModel.getClubError();
        if (clubError != null && !clubError.hasBeenHandled) {
            ShowErrorObject value = clubError.getContentIfNotHandled();
            if (value != null) {
                ToastUtils.showToast(activity, value.getMsg());
            }
        }

        // The club data event drives the whole static part of the screen. Each arrival rewrites
        // texts, visibility and listeners from the new ClubItem, so a later event replaces what an
        // earlier one set.
        Event<ClubResponse> clubResponse = clubInfoUiModel.getClubResponse();
        if (clubResponse != null && !clubResponse.hasBeenHandled) {
            ClubResponse value = clubResponse.getContentIfNotHandled();
            if (value != null) {
                final ClubItem club = value.getClub();
                // club and activity.clubItem both come from getClub() on the same response. The
                // cached clubItem is what the join-success block later marks as a member.
                activity.clubItem = value.getClub();
                // clubSweetness is put into resultIntent only when the lazily computed value is
                // not 1. When it is 1, the extra is left untouched.
                if (((Number) activity.valueLazy.getValue()).intValue() != 1) {
                    activity.resultIntent.putExtra("clubSweetness", club.getSweetness());
                }
                ClubUserPagingAdapter adapter = activity.getAdapter();
                List<UserTitle> clubUserTitles = club.getImClub().getClubUserTitles();
                adapter.getClass();
                // adapter.getClass() throws if the adapter is null, and checkNotNullParameter
                // throws if the club's user title list is null. Both checks run before the list is
                // handed to setTitles.
                Intrinsics.checkNotNullParameter(clubUserTitles, "clubUserTitles");
                adapter.setTitles(clubUserTitles);
                ClubHomeBinding clubNameBinding = activity.binding;
                if (clubNameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The club name goes into two views, the main name text and the title text, both
                // from the same getClubName() value.
                clubNameBinding.clubNameText.setText(club.getClubName());
                ClubHomeBinding titleBinding = activity.binding;
                if (titleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                titleBinding.clubNameTitleText.setText(club.getClubName());
                ClubHomeBinding declarationBinding = activity.binding;
                if (declarationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                declarationBinding.declarationText.setText(club.getDeclaration());
                ClubHomeBinding createTimeBinding = activity.binding;
                if (createTimeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView createTimeView = createTimeBinding.createTimeText;
                String string = activity.getString(R.string.create_time);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // create_time is a format string filled with the single createTime value;
                // Arrays.copyOf just copies the one-element argument array.
                createTimeView.setText(String.format(string, Arrays.copyOf(new Object[]{club.getCreateTime()}, 1)));
                // Ranks above 99 collapse to a fixed label: rank 150 shows NO.99+, rank 99 shows
                // NO.99 and rank 0 shows NO.0.
                if (club.getRank() > 99) {
                    ClubHomeBinding rankBinding = activity.binding;
                    if (rankBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    rankBinding.rankText.setText("NO.99+");
                } else {
                    ClubHomeBinding rankBinding = activity.binding;
                    if (rankBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    rankBinding.rankText.setText("NO." + club.getRank());
                }
                ClubHomeBinding authBinding = activity.binding;
                if (authBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Integer auth = club.getAuth();
                // auth is a nullable Integer. Only the value 1 shows authImage; null or any other
                // value hides it with GONE, so it takes no space.
                boolean isAuthenticated = auth != null && auth.intValue() == 1;
                authBinding.authImage.setVisibility(isAuthenticated ? View.VISIBLE : View.GONE);
                AccountEntity account = RequestSigner.currentAccount;
                // Two layouts are chosen by comparing the signed-in account's user id with the
                // club's user id. No account, or a different id, hides actionButton and editView,
                // uses the plain menu icon and attaches ClubMenuClickListener. A match shows the
                // options, action and edit views and wires three other listeners instead.
                if (account == null || account.getUserId() != value.getClub().getUserId()) {
                    ClubHomeBinding actionBinding = activity.binding;
                    if (actionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    actionBinding.actionButton.setVisibility(View.GONE);
                    ClubHomeBinding editBinding = activity.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    editBinding.editView.setVisibility(View.GONE);
                    ClubHomeBinding moreImageBinding = activity.binding;
                    if (moreImageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    moreImageBinding.moreButton.setImageResource(R.drawable.btn_menu_secondary_day);
                    ClubHomeBinding moreListenerBinding = activity.binding;
                    if (moreListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // This branch does not touch authView or optionsView, so they keep whatever
                    // was set before. optionsView may still be made visible by the membership
                    // block below.
                    moreListenerBinding.moreButton.setOnClickListener(new ClubMenuClickListener(club, activity));
                } else {
                    ClubHomeBinding authViewBinding = activity.binding;
                    if (authViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Integer showAuth = club.getShowAuth();
                    Integer clubAuth;
                    // authView appears only when showAuth is 1 and auth is 0. For example,
                    // showAuth 1 with auth 1, or any null, gives GONE. Because of
                    // short-circuiting, clubAuth is assigned and auth is read only after showAuth
                    // has matched.
                    authViewBinding.authView.setVisibility((showAuth != null && showAuth.intValue() == 1 && (clubAuth = club.getAuth()) != null && clubAuth.intValue() == 0) ? View.VISIBLE : View.GONE);
                    ClubHomeBinding optionsBinding = activity.binding;
                    if (optionsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    optionsBinding.optionsView.setVisibility(View.VISIBLE);
                    ClubHomeBinding actionBinding = activity.binding;
                    if (actionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    actionBinding.actionButton.setVisibility(View.VISIBLE);
                    ClubHomeBinding moreImageBinding = activity.binding;
                    if (moreImageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    moreImageBinding.moreButton.setImageResource(R.drawable.btn_menu_secondary_day_2);
                    ClubHomeBinding moreListenerBinding = activity.binding;
                    if (moreListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // In the matching-account branch moreButton gets ClubItemClickListener,
                    // replacing any ClubMenuClickListener attached by an earlier event for a
                    // non-matching account.
                    moreListenerBinding.moreButton.setOnClickListener(new ClubItemClickListener(club, activity));
                    ClubHomeBinding actionListenerBinding = activity.binding;
                    if (actionListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    actionListenerBinding.actionButton.setOnClickListener(new ClubItemDetailClickListener(club, activity));
                    ClubHomeBinding editBinding = activity.binding;
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    editBinding.editView.setVisibility(View.VISIBLE);
                    ClubHomeBinding moreClickViewBinding = activity.binding;
                    if (moreClickViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // ScrapBookClickListener receives the club, the constant 1 and the activity.
                    // It goes on moreClickView, which is separate from moreButton.
                    moreClickViewBinding.moreClickView.setOnClickListener(new ScrapBookClickListener(club, 1, activity));
                }

                // Membership comes only from isMember() == 1, independently of the account
                // comparison above. A member sees the quit label, and joinType then decides
                // between showing optionsView and setting joinButton's visibility.
                if (club.isMember() == 1) {
                    ClubHomeBinding joinStatusBinding = activity.binding;
                    if (joinStatusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    joinStatusBinding.joinStatusText.setText(R.string.this_is_my_club);
                    ClubHomeBinding joinButtonBinding = activity.binding;
                    if (joinButtonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    joinButtonBinding.joinButton.setText(R.string.quit_this_club);
                    // A joinType other than 1 only forces optionsView visible and leaves
                    // joinButton as it was. A joinType of 1 shows joinButton only when the account
                    // id matches the club's user id, and hides it otherwise.
                    if (club.getJoinType() != 1) {
                        ClubHomeBinding optionsBinding = activity.binding;
                        if (optionsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        optionsBinding.optionsView.setVisibility(View.VISIBLE);
                    } else {
                        ClubHomeBinding joinVisibilityBinding = activity.binding;
                        if (joinVisibilityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        View view = joinVisibilityBinding.joinButton;
                        AccountEntity memberAccount = RequestSigner.currentAccount;
                        view.setVisibility((memberAccount == null || memberAccount.getUserId() != value.getClub().getUserId()) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // For non-members the button gets the join label and the status text is
                    // updated. Neither joinButton's visibility nor optionsView is changed here, so
                    // they keep their earlier state.
                    ClubHomeBinding joinButtonBinding = activity.binding;
                    if (joinButtonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    joinButtonBinding.joinButton.setText(R.string.join_the_club_enter);
                    ClubHomeBinding joinStatusBinding = activity.binding;
                    if (joinStatusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    joinStatusBinding.joinStatusText.setText(R.string.join_not_yet);
                }

                ClubHomeBinding memberCountBinding = activity.binding;
                if (memberCountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView memberCountView = memberCountBinding.memberCountText;
                // The same two numbers, membersNum and membersMax in that order, fill two
                // different format strings: member_count2 here and club_members below. A format
                // that asks for more than two arguments would throw at runtime.
                String memberCountFormat = activity.getString(R.string.member_count2);
                Intrinsics.checkNotNullExpressionValue(memberCountFormat, "getString(...)");
                memberCountView.setText(String.format(memberCountFormat, Arrays.copyOf(new Object[]{Integer.valueOf(club.getMembersNum()), Integer.valueOf(club.getMembersMax())}, 2)));

                ClubHomeBinding memberCountClickBinding = activity.binding;
                if (memberCountClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The activity itself serves as the View.OnClickListener, so taps on
                // memberCountText are routed to the activity's onClick.
                memberCountClickBinding.memberCountText.setOnClickListener(activity);
                ClubHomeBinding memberTextBinding = activity.binding;
                if (memberTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView memberView = memberTextBinding.memberText;
                String membersFormat = activity.getString(R.string.club_members);
                Intrinsics.checkNotNullExpressionValue(membersFormat, "getString(...)");
                memberView.setText(String.format(membersFormat, Arrays.copyOf(new Object[]{Integer.valueOf(club.getMembersNum()), Integer.valueOf(club.getMembersMax())}, 2)));

                ClubHomeBinding avatarBinding = activity.binding;
                if (avatarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ShapeableImageView avatarImage = avatarBinding.avatarImage;
                // The same icon value feeds two resolvers: resolveImageUrl for the avatar and
                // resolveAlternateImageUrl for the background. The avatar request is handed to
                // bindShapeableImage with the view, two default drawables and the loader. The
                // background request below sets its own target, placeholder and error image and is
                // enqueued directly.
                String avatarUrl = ImageUrlsKt.resolveImageUrl(club.getIcon());
                ImageLoader avatarLoader = Coil.imageLoader(avatarImage.getContext());
                ImageRequest.Builder avatarRequest = new ImageRequest.Builder(avatarImage.getContext());
                avatarRequest.data(avatarUrl);
                MessageSummaryTransformer.bindShapeableImage(avatarRequest, avatarImage, R.drawable.ic_default_club_icon, R.drawable.ic_default_club_icon, avatarLoader);

                ClubHomeBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ShapeableImageView backgroundImage = backgroundBinding.backgroundImage;
                String backgroundUrl = ImageUrlsKt.resolveAlternateImageUrl(club.getIcon());
                ImageLoader backgroundLoader = Coil.imageLoader(backgroundImage.getContext());
                ImageRequest.Builder backgroundRequest = new ImageRequest.Builder(backgroundImage.getContext());
                backgroundRequest.data(backgroundUrl);
                backgroundRequest.target(backgroundImage);
                backgroundRequest.placeholder(R.drawable.ic_default_club_icon);
                backgroundRequest.error(R.drawable.ic_default_club_icon);
                // enqueue returns without waiting, so the background appears later and nothing
                // below depends on it having loaded.
                backgroundLoader.enqueue(backgroundRequest.build());

                // The theme image uses the activity as context and a custom
                // ClubHomeBackgroundTarget instead of a view. When the club has no theme, the data
                // is null and only the cp_bg drawables can appear. The bitmap is passed through a
                // ColorOverlayTransformation built from the black_0d color.
                ImageRequest.Builder themeRequest = new ImageRequest.Builder(activity);
                ClubTheme clubTheme = club.getClubTheme();
                themeRequest.data(clubTheme != null ? clubTheme.getImgBgBottom() : null);
                themeRequest.placeholder(R.drawable.cp_bg);
                themeRequest.error(R.drawable.cp_bg);
                themeRequest.transformations(ArraysKt.toList(new Transformation[]{new ColorOverlayTransformation(activity.getResources().getColor(R.color.black_0d))}));
                themeRequest.target(new ClubHomeBackgroundTarget(activity));
                ImageRequest themeImageRequest = themeRequest.build();
                ImageLoader themeLoader = Coil.imageLoader(activity);
                themeLoader.enqueue(themeImageRequest);

                // Progress is sweetness as a percentage of nextSweetness, truncated toward zero.
                // For example, 30 of 400 gives 7.5, cast to 7, then raised to 10 below, and 300 of
                // 400 gives 75. No upper bound is applied, so 500 of 400 gives 125. The float
                // division does not throw on a nextSweetness of 0: 0 of 0 is NaN, which casts to 0
                // and becomes 10.
                int sweetness = (int) ((float) club.getSweetness() / club.getNextSweetness() * 100);
                // The progress bar never shows less than 10
                if (sweetness < 10) {
                    sweetness = 10;
                }
                ClubHomeBinding progressBinding = activity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                progressBinding.sweetnessProgress.setProgress(sweetness);

                ClubHomeBinding sweetnessBinding = activity.binding;
                if (sweetnessBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The label shows the raw counts, e.g. 300/400, not the clamped percentage used
                // for the bar.
                sweetnessBinding.sweetnessText.setText(((Object) Integer.valueOf(club.getSweetness())) + "/" + ((Object) Integer.valueOf(club.getNextSweetness())));

                // The level badge address is a fixed base plus the club level and a .png suffix,
                // so level 3 loads the file named 3.png. This request sets no placeholder or error
                // image.
                String levelUrl = "https://cdn.example/resource/img/clublvl/" + club.getLevel() + ".png";
                ClubHomeBinding levelBinding = activity.binding;
                if (levelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ImageView levelImage = levelBinding.levelImage;
                ImageLoader levelLoader = Coil.imageLoader(levelImage.getContext());
                ImageRequest.Builder levelRequest = new ImageRequest.Builder(levelImage.getContext());
                levelRequest.data(levelUrl);
                levelRequest.target(levelImage);
                levelLoader.enqueue(levelRequest.build());

                // starUsers may be null. It is read once and used both for the star-member scan
                // and for the star list below.
                List<User> starUsers = club.getStarUsers();
                ClubHomeBinding switchBinding = activity.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                CompoundButton entrySwitch = switchBinding.entryEffectSwitch;
                Integer openEntryEffect = club.getOpenEntryEffect();
                // Only 1 counts as checked, and null counts as off. The state is applied before
                // the star-member block attaches ClubMemberCheckedListener, and the error path at
                // the top of invoke inverts this same switch.
                entrySwitch.setChecked(openEntryEffect != null && openEntryEffect.intValue() == 1);
                // Whether the current user is one of the club's star members
                boolean isStarMember = false;
                if (starUsers != null) {
                    for (User user : starUsers) {
                        // currentAccount is read again for every user, and a match does not stop
                        // the loop. With no signed-in account, isStarMember stays false.
                        AccountEntity loopAccount = RequestSigner.currentAccount;
                        if (loopAccount != null && user.getUserId() == loopAccount.getUserId()) {
                            isStarMember = true;
                        }
                    }
                }
                // Only star members see starsContainer and get the entry-effect listener and hint
                // text. For everyone else the container is GONE and no listener is set in this
                // call.
                if (isStarMember) {
                    ClubHomeBinding starsContainerBinding = activity.binding;
                    if (starsContainerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    starsContainerBinding.starsContainer.setVisibility(View.VISIBLE);
                    ClubHomeBinding switchListenerBinding = activity.binding;
                    if (switchListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    switchListenerBinding.entryEffectSwitch.setOnCheckedChangeListener(new ClubMemberCheckedListener(club, activity));
                    ClubHomeBinding starsHintBinding = activity.binding;
                    if (starsHintBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    starsHintBinding.starsHintText.setText(R.string.club_star_member_hint);
                } else {
                    ClubHomeBinding starsContainerBinding = activity.binding;
                    if (starsContainerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    starsContainerBinding.starsContainer.setVisibility(View.GONE);
                }

                // A null or empty star list shows noStarsView and hides starsList. Otherwise a new
                // UserListAdapter over the list is built each time this event arrives, with
                // ClubUserInfoAction as its listener, and laid out five per row by a
                // GridLayoutManager.
                if (starUsers == null || starUsers.isEmpty()) {
                    ClubHomeBinding noStarsBinding = activity.binding;
                    if (noStarsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    noStarsBinding.noStarsView.setVisibility(View.VISIBLE);
                    ClubHomeBinding starsListBinding = activity.binding;
                    if (starsListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    starsListBinding.starsList.setVisibility(View.GONE);
                } else {
                    ClubHomeBinding noStarsBinding = activity.binding;
                    if (noStarsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    noStarsBinding.noStarsView.setVisibility(View.GONE);
                    ClubHomeBinding starsListBinding = activity.binding;
                    if (starsListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    starsListBinding.starsList.setVisibility(View.VISIBLE);
                    UserListAdapter userListAdapter = new UserListAdapter(starUsers);
                    userListAdapter.setListener(new ClubUserInfoAction());
                    ClubHomeBinding layoutBinding = activity.binding;
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    layoutBinding.starsList.setLayoutManager(new GridLayoutManager(activity.getBaseContext(), 5));
                    ClubHomeBinding adapterBinding = activity.binding;
                    if (adapterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    adapterBinding.starsList.setAdapter(userListAdapter);
                }

                // After every club data event, a ClubHomeLoadJob is launched with
                // launchWhenStarted in the activity's lifecycle scope. It suspends while the
                // activity is below STARTED and is cancelled when that lifecycle is destroyed.
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ClubHomeLoadJob(activity, 1, null));
            }
        }

        Event<Unit> joinClubSuccess = clubInfoUiModel.getJoinClubSuccess();
        // Here the guard and the content read share one condition; the Unit content only signals
        // that the join succeeded.
        if (joinClubSuccess != null && !joinClubSuccess.hasBeenHandled && joinClubSuccess.getContentIfNotHandled() != null) {
            // The loading indicator is dismissed first, before the status text, cached club and
            // result extra are updated.
            activity.dismissLoading();
            ClubHomeBinding joinStatusBinding = activity.binding;
            if (joinStatusBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            joinStatusBinding.joinStatusText.setText(R.string.this_is_my_club);
            ClubItem clubItem = activity.clubItem;
            // clubItem is null until a club data event has arrived. In that case only the cached
            // flag is skipped, and the result extra and the new request still happen.
            if (clubItem != null) {
                clubItem.setMember(1);
            }
            activity.resultIntent.putExtra("isMember", 1);
            // The club is requested again by the activity's club id. Apart from joinStatusText,
            // the views set by the club data block are not redone here.
            activity.getViewModel().getClub(activity.getClubId());
        }

        Event<Result2.Error<QianyanResponse>> joinClubError = clubInfoUiModel.getJoinClubError();
        if (joinClubError != null && !joinClubError.hasBeenHandled) {
            Result2.Error<QianyanResponse> error = joinClubError.getContentIfNotHandled();
            if (error != null) {
                activity.dismissLoading();
                // A failed join dismisses the loading indicator and passes the error's code and
                // message to showChargeOptionsDialog instead of showing a toast.
                ChargeDialogHelper.INSTANCE.showChargeOptionsDialog(activity, error.code, error.errorMessage);
            }
        }
        return Unit.INSTANCE;
    }
}
