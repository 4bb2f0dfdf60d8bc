/*
 * Zero-argument function whose kind picks a task on obj. Kind 0 reads the session id extra of a
 * ClubConversationActivity. Kind 1 refreshes a scrap card panel's adapter, and kind 2 returns a
 * SearchViewModel's search DAO. Kind 3 resets a diary edit screen's avatar image and swaps in a
 * SliderPreviewFragment. Any other kind reads an UpdateSelfResponse from an UpdateDialogFragment's
 * arguments. obj must be the type its kind casts to.
 */
package app.message;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.diary.SliderPreviewFragment;
import app.hilt.ui.SearchViewModel;
import app.scrap.card.ScrapCardPanelPagerFragment;
import app.teenager.DiaryEditFragment;
import app.ui.binding.EditDiaryBinding;
import app.update.UpdateDialogFragment;
import com.zhy.qianyan.core.data.model.UpdateSelfResponse;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;

public final class ClubSupplier implements Function0 {
    public final int kind;
    public final Object obj;

    public ClubSupplier(int kind, Object obj) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final Object invoke() {
        Object owner = this.obj;

        switch(kind){
            case 0:
                ClubConversationActivity conversationActivity = (ClubConversationActivity) owner;
                int i = ClubConversationActivity.REQUEST_CODE;
                owner = conversationActivity.getIntent().getStringExtra("session_id");

                // A missing session id becomes the empty string, so this branch never returns
                // null.
                return owner != null ? owner : "";

            case 1:
                ((ScrapCardPanelPagerFragment) owner).adapter.getValue().refresh();
                return Unit.INSTANCE;

            case 2:
                return ((SearchViewModel) owner).getSearchDao();

            case 3:
                SliderPreviewFragment moodFragment = new SliderPreviewFragment();
                DiaryEditFragment viewModel = (DiaryEditFragment) this.obj;

                EditDiaryBinding viewBinding = viewModel.binding;

                // The binding must exist, meaning the fragment's view is created; a null binding
                // throws here before any view or fragment change.
                Intrinsics.checkNotNull(viewBinding);

                viewBinding.avatarView.setImageResource(2131231462);

                FragmentManager fragmentManager = viewModel.getChildFragmentManager();

                fragmentManager.getClass();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace puts the new fragment into the container under the tag MoodFragment.
                // commitAllowingStateLoss lets the commit run even after state is saved, but then
                // it may be lost if the state is restored.
                transaction.replace(2131296971, moodFragment, "MoodFragment");
                transaction.commitAllowingStateLoss();


                return Unit.INSTANCE;
            default:
                owner = ((UpdateDialogFragment) obj).getArguments();
                // Null arguments yield null; otherwise the response Parcelable is returned, which
                // is null if the key is absent.
                return owner!=null?(UpdateSelfResponse) ((Bundle) owner).getParcelable("response"):null;


        }
    }
}
