/*
 * Bridges observed values to one of four screens: the constructor fixes an activity and a type
 * code, and every invoke call branches on that code, casts both the argument and the activity to
 * the types of that branch, and updates the screen. Code 0 serves the add-friend pager, 1 the
 * group conversation connection state, 2 the edit and delete buttons of the scrap detail header,
 * and any other value the province list. One-shot events are read through hasBeenHandled and
 * getContentIfNotHandled, so each event's content acts at most once however often the model is
 * observed. Every path returns Unit.INSTANCE.
 */
package app.message;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.AddFriendActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import com.zhy.qianyan.ui.setting.info.ProvinceActivity;

import java.util.List;

import app.chat.sticker.ShareUiModel;
import app.ui.binding.AddFriendBinding;
import app.ui.binding.ChatGroupCallback;
import app.ui.binding.SimpleListBinding;
import app.event.Event;
import province.ProvinceListAdapter;
import setting.ProvinceItemClickListener;
import app.userinfo.ProvinceUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback for several activities; {@link #type} selects which one it serves.
 */
public final class ActivityEventHandler2 implements Function1 {

    /**
     * Branch selector: 0, 1 and 2 pick their own cases, and any other int, such as 3 or -1, falls
     * into the province branch.
     */
    public final int type;

    public final BaseActivity activity;

    /**
     * The activity must be of the class the type expects, otherwise invoke throws
     * ClassCastException when it casts.
     */
    public ActivityEventHandler2(BaseActivity baseActivity, int i10) {
        this.type = i10;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                // The Integer is used directly as the page index, so 2 selects the third page; a
                // null argument throws NullPointerException when unboxed.
                int intValue = ((Integer) obj).intValue();
                AddFriendBinding addFriendBinding = ((AddFriendActivity) baseActivity).mBinding;
                if (addFriendBinding != null) {
                    addFriendBinding.viewPager.setCurrentItem(intValue);
                    return unitValue;
                }
                // Reached only when mBinding is still null, which means the observer fired before
                // the activity set its binding.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 1:
                ShareUiModel shareUiModel = (ShareUiModel) obj;
                if (shareUiModel == null) {
                    return unitValue;
                }
                // The loading indicator is only shown here; the success and error branches below
                // hide it.
                if (shareUiModel.showProgress) {
                    ((GroupConversationActivity) baseActivity).showLoading();
                }
                Event oneShotEvent = shareUiModel.getImTokenAndConnectSuccess;
                // Reading the content marks the event as handled, so a second delivery of the same
                // model neither hides loading nor starts the session again.
                if (oneShotEvent != null && !oneShotEvent.hasBeenHandled && (Unit) oneShotEvent.getContentIfNotHandled() != null) {
                    GroupConversationActivity groupConversationActivity = (GroupConversationActivity) baseActivity;
                    groupConversationActivity.hideLoading();
                    groupConversationActivity.initSession();
                }
                Event oneShotEvent2 = shareUiModel.getImTokenAndConnectError;
                // An error string ends the screen, so no conversation is shown if the connection
                // fails.
                if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled && (String) oneShotEvent2.getContentIfNotHandled() != null) {
                    GroupConversationActivity groupConversationActivity2 = (GroupConversationActivity) baseActivity;
                    groupConversationActivity2.hideLoading();
                    groupConversationActivity2.finish();
                }
                return unitValue;
            case 2:
                boolean visible = true;
                // Any nonzero count, for example 3, shows the edit and delete actions, and only
                // exactly 0 hides them.
                if (((Integer) obj).intValue() == 0) {
                    visible = false;
                }
                ChatGroupCallback scrapDetailBinding = ((ScrapDetailActivity) baseActivity).mBinding;
                if (scrapDetailBinding != null) {
                    scrapDetailBinding.headerView.setEditDeleteVisible(visible);
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            default:
                // A null model is skipped; otherwise the list is built only from an unhandled data
                // event with non-null content.
                ProvinceUiModel provinceUiModel = (ProvinceUiModel) obj;
                if (provinceUiModel == null) {
                    return unitValue;
                }
                Event oneShotEvent3 = provinceUiModel.getData();
                // A new adapter is created for each fresh list, so an item click listener has to
                // be attached each time, as below.
                if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled) {
                    List content = (List) oneShotEvent3.getContentIfNotHandled();
                    if (content != null) {
                        ProvinceListAdapter provinceListAdapter = new ProvinceListAdapter(content);
                        ProvinceActivity provinceActivity = (ProvinceActivity) baseActivity;
                        SimpleListBinding simpleListBinding = provinceActivity.mBinding;
                        if (simpleListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        ((RecyclerView) simpleListBinding.recyclerView).setAdapter(provinceListAdapter);
                        // The listener gets the activity and code 1; it is attached after
                        // setAdapter, which works because it is a plain field that the adapter
                        // reads when a click happens.
                        provinceListAdapter.itemClickListener = new ProvinceItemClickListener(provinceActivity, 1);
                    }
                    return unitValue;
                }
                return unitValue;
        }
    }
}
