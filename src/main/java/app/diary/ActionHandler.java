/*
 * Implements a one-argument Kotlin function whose work is picked by the stored type, with the
 * argument and target cast to that type's classes. Type 0 opens a tapped Diary on the
 * teenager-mode detail route. Type 1 passes an Integer to shanyanLoginEventCoroutine once the
 * login fragment is started. Type 2 shows a confirmation dialog before a club chat manager is set.
 * Any other type replaces the list held by the account manager's adapter. Each branch returns
 * Unit.
 */
package app.diary;

import android.view.View;

import app.adapter2.AccountAdapter;
import app.dialog2.AlertDialogBuilder;
import app.login.ShanyanLoginEventCoroutineKt;
import app.message.ClubManagerMemberLoader;
import app.message.ClubManagerMemberSetter;
import com.didi.drouter.api.DRouter;
import app.session.SessionKeyBuilder;
import app.signing.DensityUtils;
import app.cache.ClubCache;
import team.TeamInfo;
import app.text.QuoteFormatter;

import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.login.LoginFragment;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.StringsKt;

public final class ActionHandler implements Function1 {

    public final int type;

    public final Object target;

    public ActionHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                Diary diary = (Diary) obj;
                Intrinsics.checkNotNullParameter(diary, "it");
                DiaryListFragment diaryListFragment = (DiaryListFragment) target;
                diaryListFragment.getClass();
                // is_remote is true only when the fragment's mode is 3. The result of the opened
                // screen comes back through a DiaryActivityResultHandler bound to this fragment.
                DRouter.build("qianyan://app/app/teenager_mode_diary_detail").putExtra("diary", diary).putExtra("is_remote", diaryListFragment.getMode() == 3 || 0 != 0).start(diaryListFragment.requireActivity(), new DiaryActivityResultHandler(diaryListFragment));
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Integer) obj).intValue();
                LoginFragment loginFragment = (LoginFragment) target;
                // launchWhenStarted holds the call until the fragment's lifecycle is at least
                // STARTED, so a value that arrives while the fragment is stopped waits instead of
                // running at once.
                LifecycleOwnerKt.getLifecycleScope(loginFragment).launchWhenStarted((scope, continuation) -> {
                    ShanyanLoginEventCoroutineKt.shanyanLoginEventCoroutine(intValue, loginFragment);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 2:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                SetClubChatManagerActivity setClubChatManagerActivity = (SetClubChatManagerActivity) target;
                // Without a loaded club the tap does nothing and only Unit is returned.
                if (setClubChatManagerActivity.club != null) {
                    // roleRef starts at 0 and takes the cached team's managerUserId when team info
                    // exists, so 0 stands for no manager in the check below.
                    IntRef roleRef = new IntRef();
                    TeamInfo teamInfo = ClubCache.getTeamInfo(setClubChatManagerActivity.sessionId);
                    if (teamInfo != null) {
                        roleRef.element = teamInfo.managerUserId;
                    }
                    int clubId = 0;
                    // The session id is mapped to a club id and its club_ prefix is removed before
                    // parsing, so club_42 gives 42. Any failure, such as a non-numeric rest,
                    // leaves clubId at 0 and the dialog is still shown.
                    try {
                        clubId = Integer.parseInt(StringsKt.replace(ClubCache.toClubId(setClubChatManagerActivity.sessionId), "club_", "", false));
                    } catch (Exception unused) {
                    }
                    int role = roleRef.element;
                    // A manager already exists: confirm replacing them
                    if (role != 0) {
                        String name = SessionKeyBuilder.getNickname(setClubChatManagerActivity.sessionId, String.valueOf(role));
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(setClubChatManagerActivity);
                        String message = QuoteFormatter.format("更换后", name, "将无法在3天内重新设置为管理员，是否更换？");
                        // Highlights the formatted message from index 3 to 3 plus the name's
                        // length. A 4-character name gives the range 3 to 7.
                        alertDialogBuilder.setMessage(DensityUtils.createHighlightSpan(3, name.length() + 3, message, ""));
                        // The role holder itself is passed, not a copy of its value, so the
                        // confirm action reads roleRef.element as it is when clicked.
                        alertDialogBuilder.positiveListener = new ClubManagerMemberSetter(setClubChatManagerActivity, clubId, roleRef);
                        alertDialogBuilder.show();
                    } else {
                        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(setClubChatManagerActivity);
                        alertDialogBuilder2.setMessage(DensityUtils.createHighlightSpan(2, 5, "添加管理员\n确认将该用户添加为管理员", ""));
                        // With no manager set, confirming goes to ClubManagerMemberLoader with
                        // only the activity and the parsed club id.
                        alertDialogBuilder2.positiveListener = new ClubManagerMemberLoader(setClubChatManagerActivity, clubId);
                        alertDialogBuilder2.show();
                    }
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                AccountAdapter accountAdapter = ((AccountManagerActivity) target).adapterLazy.getValue();
                // A null list throws here, before the adapter is touched.
                Intrinsics.checkNotNull(list);
                accountAdapter.getClass();
                // The adapter's own backing list is cleared and refilled in place, and then the
                // whole list is redrawn. The list object that the adapter holds never changes.
                ArrayList accounts = accountAdapter.getAccounts();
                accounts.clear();
                accounts.addAll((Collection) list);
                accountAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
