package app.diary;

import android.os.BaseBundle;

import app.dialog2.ReportDialog;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;

public final class ActivityExtraAction implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public ActivityExtraAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Bb.a_2
    public final Object c() {
        nb.s_2 unit = nb.s_2.a;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int defaultId = DiaryDetailActivity.DEFAULT_ID;
                ((DiaryDetailActivity) obj).finish();
                return unit;
            case 1:
                int defaultValue = PrivateConversationActivity.defaultValue;
                String stringExtra = ((PrivateConversationActivity) obj).getIntent().getStringExtra("username");
                return stringExtra == null ? "" : stringExtra;
            default:
                BaseBundle arguments = ((ReportDialog) obj).getArguments();
                return arguments != null ? Integer.valueOf(arguments.getInt("obj_type", 0)) : 0;
        }
    }
}
