package app.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import app.talk.TalkFragment;
import app.chat.sticker.ShareDialog;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import com.zhy.qianyan.view.CommonSearchView;

public final class ArgumentSupplier2 implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public ArgumentSupplier2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // The launched job is not kept, so it cannot be cancelled from here.
                Wc.e_2.b(Wc.o0_2.e(editDiaryFragment), null, null, new PermissionCheckContinuation(editDiaryFragment, null), 3);
                return nb.s_2.a;
            case 1:
                int i = CommonSearchView.DEFAULT_VALUE;
                // Gets an InputMethodManager for the target, which must be a Context.
                return (InputMethodManager) m0.a_2.e((Context) this.target, InputMethodManager.class);
            case 2:
                Bundle arguments = ((ArticleListFragment) this.target).getArguments();
                // With no arguments, or no "mode" key, the mode is 0.
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("mode"));
                }
                return 0;
            case 3:
                int mainDefault = MainActivity.DEFAULT_VALUE;
                ((MainActivity) this.target).showAgreementDialog();
                return nb.s_2.a;
            case 4:
                Bundle arguments2 = ((ShareDialog) this.target).getArguments();
                // Null when there are no arguments or no "share_info" entry.
                if (arguments2 != null) {
                    return (ShareSimpleInfo) arguments2.getParcelable("share_info");
                }
                return null;
            default:
                Bundle arguments3 = ((TalkFragment) this.target).getArguments();
                // talk_id is 0 both with no arguments and with the key missing.
                if (arguments3 != null) {
                    return Integer.valueOf(arguments3.getInt("talk_id", 0));
                }
                return 0;
        }
    }
}
