/*
 * Receives emitted values for fragments, and type chooses how each value is applied. Type 0 feeds
 * paging data into a talk list, and type 1 updates a profile title from an index. Any other type
 * reacts to a book chooser's load states by selecting its first book. Both the value and the
 * fragment are cast to the classes their branch expects.
 */
package app.talk;

import app.ui.binding.EncoderFactory;
import app.ui.binding.SearchFormBinding2;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ScrapBook;

import app.personal.home.PersonalHomeFragment;
import app.scrap5.ChooseBookDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

public final class ValueConsumer implements Function1 {
    public final int type;
    public final Fragment fragment;

    public ValueConsumer(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                PagingData pagingData = (PagingData) obj;
                TalkListFragment talkListFragment = (TalkListFragment) this.fragment;
                PagingDataAdapter adapter = talkListFragment.getAdapter();
                Lifecycle lifecycle = talkListFragment.getLifecycle();
                // The Lifecycle form of submitData collects in the lifecycle's coroutine scope, so
                // this call returns without suspending.
                adapter.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            case 1:
                Integer index = (Integer) obj;
                PersonalHomeFragment personalHomeFragment = (PersonalHomeFragment) this.fragment;
                EncoderFactory binding = personalHomeFragment.binding;
                // The title changes only while the encodings check box is ticked; otherwise the
                // index is dropped.
                if (((AppCompatCheckBox) binding.encodings).isChecked()) {
                    personalHomeFragment.updateTitle(index);
                }
                return Unit.INSTANCE;
            default:
                CombinedLoadStates loadState = (CombinedLoadStates) obj;
                ChooseBookDialogFragment chooseBookDialogFragment = (ChooseBookDialogFragment) this.fragment;
                boolean loaded = chooseBookDialogFragment.loaded;
                LoadState refresh = loadState.getRefresh();
                // Once a load has finished, scroll to the top and select the first book.
                if (loaded && refresh instanceof LoadState.NotLoading) {
                    SearchFormBinding2 binding2 = chooseBookDialogFragment.binding;
                    binding2.listView.scrollToPosition(0);
                    // Snapshot items can be null, such as Paging placeholders, and the null check
                    // skips them without changing the selection.
                    ChooseBean<ScrapBook> chooseBean = (ChooseBean) (chooseBookDialogFragment.adapter.getValue()).snapshot().get(0);
                    if (chooseBean != null) {
                        chooseBookDialogFragment.selectedBook = chooseBean.getData();
                        SearchFormBinding2 binding3 = chooseBookDialogFragment.binding;
                        binding3.titleView.setText(chooseBean.getData().getName());
                    }
                }
                // Reset on every update, so only the update right after a Loading state can pass the
                // check above.
                chooseBookDialogFragment.loaded = refresh instanceof LoadState.Loading;
                return Unit.INSTANCE;
        }
    }
}
