/*
 * Serves as a no-argument function whose work depends on kind. It finishes a DiaryDetailActivity,
 * reads the "username" extra of a PrivateConversationActivity, or reads the "obj_type" argument of
 * a ReportDialog. The return type changes with kind (Unit, String or Integer), so a caller must
 * know which kind it built.
 */
package app.diary;

import android.os.BaseBundle;

import app.dialog2.ReportDialog;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityExtraAction implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityExtraAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((DiaryDetailActivity) obj).finish();
                return unit;
            case 1:
                String stringExtra = ((PrivateConversationActivity) obj).getIntent().getStringExtra("username");
                // A missing extra yields the empty string, never null.
                return stringExtra == null ? "" : stringExtra;
            default:
                BaseBundle arguments = ((ReportDialog) obj).getArguments();
                // Missing arguments and a missing key both give 0.
                return arguments != null ? Integer.valueOf(arguments.getInt("obj_type", 0)) : 0;
        }
    }
}
