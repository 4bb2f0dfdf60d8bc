/*
 * A one-argument callback whose type picks the branch. Type 0 shows a three-item popup menu under
 * the clicked view. Type 1 opens a share dialog for the book of a scrap. Any other type fills an
 * alert dialog builder with a message that has one coloured phrase. The target is the host for
 * that branch and is cast without a check. Every branch returns Unit.INSTANCE, so the return value
 * carries no data.
 */
package app.message;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Scrap;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.dialog2.AlertDialogBuilder;
import app.ui.binding.ThreeLabelFrameBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import app.chat.sticker.ShareDialog;
import app.setting.IdentityConfirmHandler;
import app.share.ShareMappersKt;
import widget.PopupWindowHelper;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClubChatActionHandler implements Function1 {
    public final int type;
    public final Object target;

    public ClubChatActionHandler(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                View it = (View) obj;
                int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
                // checkNotNullParameter throws NullPointerException when the clicked view is null,
                // before anything is inflated.
                Intrinsics.checkNotNullParameter(it, "it");
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) this.target;
                clubChatDetailActivity.getClass();
                ThreeLabelFrameBinding inflate = ThreeLabelFrameBinding.inflate(LayoutInflater.from(clubChatDetailActivity));
                PopupWindowHelper.PopupWindowBuilder popupWindowBuilder = new PopupWindowHelper.PopupWindowBuilder(clubChatDetailActivity);
                PopupWindowHelper builderHelper = popupWindowBuilder.helper;
                builderHelper.contentView = inflate.root;
                builderHelper.focusable = true;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the size of its
                // content on both axes. These settings are written before build() is called.
                builderHelper.width = -2;
                builderHelper.height = -2;
                PopupWindowHelper popupWindowHelper = popupWindowBuilder.build();
                // Each of the three labels gets its own listener, and each listener holds both the
                // activity and the popup helper.
                ClubChatDetailDismissListener clubChatDetailDismissListener = new ClubChatDetailDismissListener(clubChatDetailActivity, popupWindowHelper);
                inflate.secondText.setOnClickListener(clubChatDetailDismissListener);
                ClubChatDetailRoleListener clubChatDetailRoleListener = new ClubChatDetailRoleListener(clubChatDetailActivity, popupWindowHelper);
                inflate.thirdText.setOnClickListener(clubChatDetailRoleListener);
                ClubChatDismissClickListener clubChatDismissClickListener = new ClubChatDismissClickListener(clubChatDetailActivity, popupWindowHelper);
                inflate.firstText.setOnClickListener(clubChatDismissClickListener);
                PopupWindow popupWindow = popupWindowHelper.popupWindow;
                // If the helper has no PopupWindow, nothing is shown; both paths leave the switch
                // the same way.
                if (popupWindow != null) {
                    // Drops below the anchor view, shifted 50 px to the left, with gravity
                    // 8388611, which is Gravity.START.
                    popupWindow.showAsDropDown(it, -50, 0, 8388611);
                    break;
                }
                break;
            case 1:
                Scrap scrap = (Scrap) obj;
                Intrinsics.checkNotNullParameter(scrap, "scrap");
                MineScrapFragment mineScrapFragment = (MineScrapFragment) this.target;
                // Built from the fragment's session id and type and the share info mapped from the
                // scrap's book. The other three arguments are false, null and null.
                ShareDialog shareDialog = ShareDialog.Factory.create(mineScrapFragment.getSessionId(), mineScrapFragment.getSessionType(), ShareMappersKt.bookShareInfo(scrap.getBook()), false, null, null);
                // Once the share is sent, the dialog's callback closes the picking screen.
                shareDialog.setDismissCallback(new FinishActivityAction(shareDialog));
                // showNow commits the fragment transaction at once instead of posting it.
                shareDialog.showNow(mineScrapFragment.getParentFragmentManager(), "ChatShareDialogFragment");
                break;
            default:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$show");
                String string = alertDialogBuilder.getContext().getString(R.string.club_ninth_create_msg);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                // Highlights the age notice inside the message.
                String highlight = "未满18周岁";
                // The span covers the phrase from its first index to that index plus its length.
                // If the phrase starts at 12 and has 6 characters, the span covers 12 to 18.
                int index = StringsKt.indexOf(string, highlight, 0, false);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(alertDialogBuilder.getContext(), R.color.qy_color_red));
                int length = highlight.length() + index;
                // SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge of the phrase also
                // takes the colour.
                spannableStringBuilder.setSpan(foregroundColorSpan, index, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                alertDialogBuilder.setMessage(spannableStringBuilder);
                alertDialogBuilder.setTitle(R.string.club_ninth_create_title);
                // In this branch the target must be an IdentityConfirmHandler; it handles the
                // positive button.
                alertDialogBuilder.positiveListener = (IdentityConfirmHandler) this.target;
                alertDialogBuilder.setPositiveText(R.string.ok);
                // The dialog cannot be cancelled, and only a positive button is set up here.
                alertDialogBuilder.setCancelable(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
