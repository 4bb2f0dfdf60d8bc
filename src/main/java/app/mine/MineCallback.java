/*
 * A single Function1 that dispatches on id to one of four unrelated UI updates, each with its own
 * target and value type. Id 0 renders an AccountEntity onto MineFragment's profile header, id 1
 * switches a SearchFragment's pager, id 2 reacts to paging load states in MineStickersFragment,
 * and any other id finishes an InviteActivity. The caller must pair each id with the matching
 * target and value types, or the casts throw ClassCastException. Every branch returns
 * Unit.INSTANCE.
 */
package app.mine;

import android.view.View;
import android.widget.ImageView;

import app.comment.ShapeImageBinder;
import app.emoticon.panel.MineStickersFragment;
import app.hilt.ui.SearchFragment;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import app.signing.ImageUrlsKt;
import app.ui.binding.MineStickersBinding;
import app.ui.binding.ProfileScreenBinding;
import app.ui.binding.TabPagerBinding3;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.ui.club.InviteActivity;
import com.zhy.qianyan.view.AvatarView;





import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class MineCallback implements Function1<Object, Unit> {

    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int id;
    /**
     * Receiver of the update, typed by id: MineFragment, SearchFragment, MineStickersFragment or
     * InviteActivity.
     */
    public final Object target;

    public MineCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object value) {
        Object target = this.target;
        switch (this.id) {
            case 0:
                AccountEntity entity = (AccountEntity) value;
                // A null account leaves the header untouched but still returns Unit.
                if (entity != null) {
                    MineFragment fragment = (MineFragment) target;
                    // The binding is re-read and null-checked before each use; checkNotNull throws
                    // NullPointerException if the fragment's view has been destroyed.
                    ProfileScreenBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Sex 1 selects one drawable and any other value, including 0, the other; the
                    // divider and footer below follow the same rule with their own drawables.
                    int contentBg = entity.getSex() == 1 ? 2131231740 : 2131231739;
                    binding.contentLayout.setBackgroundResource(contentBg);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    int dividerBg = entity.getSex() == 1 ? 2131231740 : 2131231739;
                    binding.dividerBottom.setBackgroundResource(dividerBg);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    int footerBg = entity.getSex() == 1 ? 2131231742 : 2131231741;
                    binding.dividerFooter.setBackgroundResource(footerBg);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Only a light status of exactly 3 sets the avatar's light flag.
                    boolean lightStatus = entity.getLightStatus() == 3;
                    AvatarView.setAvatarFromEntity(binding.avatarView, entity, false, true, lightStatus);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ShapeableImageView image = binding.avatarImage;
                    // The raw avatar string goes through resolveImageUrl first; ShapeImageBinder
                    // then gets the builder, the target view and the loader.
                    String processedAvatar = ImageUrlsKt.resolveImageUrl(entity.getAvatar());
                    ImageLoader loader = Coil.imageLoader(image.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(image.getContext());
                    builder.data(processedAvatar);
                    ShapeImageBinder.bind(builder, image, loader);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.nicknameText.setText(entity.getNickname());

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.collapsedNicknameText.setText(entity.getNickname());

                    // Growth progress is drawn only when the account has a rank item; otherwise
                    // the bar and text keep their previous values.
                    RankItem rankItem = entity.getRankItem();
                    if (rankItem != null) {
                        float progressPercent = entity.getGrowUp();
                        float rankBase = rankItem.getRankBase();
                        // Progress is growUp over rankBase, scaled to 0-100 and truncated: growUp
                        // 50 and rankBase 200 give 0.25 and a bar value of 25. A rankBase of 0
                        // yields an infinite or NaN quotient, which the int cast turns into
                        // Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
                        float progress = progressPercent / rankBase;
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.growProgress.setProgress((int) (progress * 100.0f));

                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        String progressText = entity.getGrowUp() + "/" + rankItem.getRankBase();
                        binding.growText.setText(progressText);
                    }

                    // The current badge image is named level_suffixLevel.png under the lvlbg path.
                    String levelUrl = "https://cdn.app.example/resource/lvlbg/" + entity.getLevel() + "_" + entity.getSuffixLevel() + ".png";
                    int nextSuffix = entity.getSuffixLevel();
                    // The next badge raises the suffix by one until that would reach the level,
                    // then raises the level and resets the suffix to 0: level 3 suffix 1 gives
                    // 3_2, level 3 suffix 2 gives 4_0.
                    Pair<Integer, Integer> nextLevelPair = (nextSuffix + 1 >= entity.getLevel())
                            ? new Pair<>(entity.getLevel() + 1, 0)
                            : new Pair<>(entity.getLevel(), nextSuffix + 1);

                    String nextLevelUrl = "https://cdn.app.example/resource/lvlbg/" + nextLevelPair.getFirst() + "_" + nextLevelPair.getSecond() + ".png";

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // avatarBadge shows the current level image and verifiedIcon the next one;
                    // each load is a Coil request enqueued with its view as target.
                    ImageView avatarBadge = binding.avatarBadge;
                    ImageLoader loader2 = Coil.imageLoader(avatarBadge.getContext());
                    ImageRequest.Builder builder2 = new ImageRequest.Builder(avatarBadge.getContext());
                    builder2.data(levelUrl);
                    builder2.target(avatarBadge);
                    loader2.enqueue(builder2.build());

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView verifiedIcon = binding.verifiedIcon;
                    ImageLoader loader3 = Coil.imageLoader(verifiedIcon.getContext());
                    ImageRequest.Builder builder3 = new ImageRequest.Builder(verifiedIcon.getContext());
                    builder3.data(nextLevelUrl);
                    builder3.target(verifiedIcon);
                    loader3.enqueue(builder3.build());

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Counts are shown as plain decimal strings: diary count, sheet count, focus
                    // count and focus-eo count go into nameText, emptyText, sectionTitle and
                    // subtitleText in that order.
                    String diaryNum = String.valueOf(entity.getAllDiaryNum());
                    binding.nameText.setText(diaryNum);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String sheetNum = String.valueOf(entity.getSheetNum());
                    binding.emptyText.setText(sheetNum);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String focusNum = String.valueOf(entity.getFocusNum());
                    binding.sectionTitle.setText(focusNum);

                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String focusEoNum = String.valueOf(entity.getFocusEoNum());
                    binding.subtitleText.setText(focusEoNum);
                }
                return Unit.INSTANCE;
            case 1:
                // The value is the page index; unboxing a null Integer throws
                // NullPointerException.
                int position = (Integer) value;
                SearchFragment searchFragment = (SearchFragment) target;
                TabPagerBinding3 binding2 = searchFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.pagerView.setCurrentItem(position);
                searchFragment.refreshCurrentPage(false);
                return Unit.INSTANCE;
            case 2:
                CombinedLoadStates loadStates = (CombinedLoadStates) value;
                MineStickersFragment stickersFragment = (MineStickersFragment) target;
                MineStickersBinding stickersBinding = stickersFragment.getBinding();
                Intrinsics.checkNotNull(stickersBinding);
                // Captured before setRefreshing below overwrites it, so a refresh that was showing
                // the spinner can be detected as finished.
                boolean isRefreshing = stickersBinding.refreshLayout.isRefreshing();
                LoadState combinedLoadState = loadStates.getRefresh();

                // When the spinner was showing and the refresh is done, the list jumps to the top
                // and the selection is cleared before updateTitle runs; an Error refresh skips
                // this reset.
                if (isRefreshing && combinedLoadState instanceof LoadState.NotLoading) {
                    stickersBinding = stickersFragment.getBinding();
                    Intrinsics.checkNotNull(stickersBinding);
                    stickersBinding.recyclerView.scrollToPosition(0);
                    stickersFragment.getSelectedIds().clear();
                    stickersFragment.updateTitle();
                }

                stickersBinding = stickersFragment.getBinding();
                Intrinsics.checkNotNull(stickersBinding);
                // The spinner stays on only while refresh is Loading; NotLoading and Error both
                // turn it off.
                boolean isLoading = combinedLoadState instanceof LoadState.Loading;
                stickersBinding.refreshLayout.setRefreshing(isLoading);
                return Unit.INSTANCE;
            default:
                // Any id other than 0, 1 and 2 finishes the InviteActivity target.
                View view = (View) value;
                ((InviteActivity) target).finish();
                return Unit.INSTANCE;
        }
    }
}
