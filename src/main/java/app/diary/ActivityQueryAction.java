package app.diary;

import android.content.Intent;
import android.os.BaseBundle;

import app.convert.ListConverter;
import app.dialog2.ReportDialog;
import app.ext.IntentExtras;
import app.login.BindPhoneFragmentArgs;
import app.message.MessageViewModel;
import app.message.SaveUserInfoCardCoroutine;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;

public final class ActivityQueryAction implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public ActivityQueryAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Bb.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                int defaultId = DiaryDetailActivity.DEFAULT_ID;
                Intent intent = ((DiaryDetailActivity) this.target).getIntent();
                Cb.n_2.e(intent, "getIntent(...)");
                return IntentExtras.getIntExtra(0, "diary_id", intent);
            case 1:
                return ((BindPhoneFragmentArgs) ((BindPhoneFragment) this.target).navArgs.getValue()).secondToken;
            case 2:
                int defaultValue = PrivateConversationActivity.defaultValue;
                PrivateConversationActivity privateConversationActivity = (PrivateConversationActivity) this.target;
                MessageViewModel conversationViewModel = privateConversationActivity.getConversationViewModel();
                int userId = privateConversationActivity.getUserId();
                Wc.e_2.b(androidx.lifecycle.n0_2.b(conversationViewModel), null, null, new SaveUserInfoCardCoroutine(conversationViewModel, userId, null), 3);
                return nb.s_2.a;
            case 3:
                BaseBundle arguments = ((ReportDialog) this.target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("obj_id");
                    return string == null ? "" : string;
                }
                return "";
            default:
                int passwordDefault = TeenagerModePasswordActivity.DEFAULT_VALUE;
                TeenagerModePasswordActivity teenagerModePasswordActivity = (TeenagerModePasswordActivity) this.target;
                if (!ListConverter.from(teenagerModePasswordActivity).isEnabled()) {
                    teenagerModePasswordActivity.finish();
                    return nb.s_2.a;
                }
                return nb.s_2.a;
        }
    }
}
