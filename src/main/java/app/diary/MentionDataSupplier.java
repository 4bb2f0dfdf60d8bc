/*
 * Either publishes the diary being edited or reads the manager id from a profile dialog, depending
 * on the type. For type 0 it takes the plain text and the mention list from the editor's mention
 * watcher. It keeps only the non-empty picture entries from the editor's adapter and passes all
 * three to the view model's publishDiary. Any other type returns the manager_id argument, or 0
 * when there are no arguments.
 */
package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.chat.sticker.UserProfileDialog;
import app.mention.MentionTextWatcher;

import com.zhy.qianyan.core.data.database.entity.MentionBean;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MentionDataSupplier implements Function0 {

    public final int type;

    public final Fragment target;

    public MentionDataSupplier(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                MentionTextWatcher mentionTextWatcher = editDiaryFragment.mMentionTextWatcher;
                // The watcher is a late-initialized property, so calling this before the editor
                // has set it up throws UninitializedPropertyAccessException.
                if (mentionTextWatcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMentionTextWatcher");
                    throw null;
                }
                // Only the first field of buildPlainText's result is used as the published text.
                String text = mentionTextWatcher.buildPlainText().getFirst();
                MentionTextWatcher mentionTextWatcher2 = editDiaryFragment.mMentionTextWatcher;
                if (mentionTextWatcher2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMentionTextWatcher");
                    throw null;
                }
                CopyOnWriteArrayList<MentionBean> mentions = mentionTextWatcher2.getMentions();
                DiaryEditViewModel viewModel = editDiaryFragment.getViewModel();
                // Each adapter item is cast to String. For items a.jpg, an empty string and b.jpg,
                // only the two paths are published, in their original order.
                ArrayList items = editDiaryFragment.getAdapter().items;
                ArrayList arrayList = new ArrayList();
                // Skip empty picture slots
                for (Object item : items) {
                    if (((String) item).length() > 0) {
                        arrayList.add(item);
                    }
                }
                viewModel.publishDiary(text, arrayList, mentions);
                return Unit.INSTANCE;
            default:
                BaseBundle arguments = ((UserProfileDialog) this.target).getArguments();
                // Bundle.getInt also returns 0 when manager_id is absent, so 0 comes back both
                // with no arguments and with no key.
                return arguments != null ? Integer.valueOf(arguments.getInt("manager_id")) : 0;
        }
    }
}
