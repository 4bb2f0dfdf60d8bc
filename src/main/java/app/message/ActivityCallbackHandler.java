/*
 * Acts as a one-argument callback bound to an activity, with the integer kind choosing what to do
 * with the argument. Kind 0 configures a leave-confirmation dialog builder for a group
 * conversation. Kind 1 finishes the account cancellation status screen when a view is clicked.
 * Every other kind shows a province model's city list once and wires item clicks to
 * RedPacketAndCityHandler kind 1. Every branch returns Unit.
 */
package app.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationStatusActivity;
import com.zhy.qianyan.ui.setting.info.CityActivity;

import java.util.List;

import app.dialog2.AlertDialogBuilder;
import app.signing.DensityUtils;
import app.userinfo.ProvinceUiModel;
import city.CityAdapter;
import app.ui.binding.SimpleListBinding;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbackHandler implements Function1 {
    /**
     * 0 selects the dialog branch, 1 the finish branch, and any other value the city list branch;
     * the activity must match that branch's cast.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityCallbackHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
                // Receives the builder being configured; a null builder fails this check before
                // anything is set.
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$show");
                alertDialogBuilder.setMessage(DensityUtils.createHighlightSpan(4, 6, "是否确认离开？\n群聊喊麦模式将自动关闭", "#B89AFF"));
                // Confirming runs ActivityValueSupplier kind 0 on the group activity; no negative
                // listener is set here.
                alertDialogBuilder.positiveListener = new ActivityValueSupplier((GroupConversationActivity) this.activity, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ((AccountCancellationStatusActivity) this.activity).finish();
                return Unit.INSTANCE;
            }
            default: {
                ProvinceUiModel provinceUiModel = (ProvinceUiModel) obj;
                // Null models are skipped.
                if (provinceUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event cityListEvent = provinceUiModel.getCityData();
                // The handled flag keeps a redelivered model from building the same city list a
                // second time.
                if (cityListEvent != null && !cityListEvent.hasBeenHandled) {
                    List list = (List) cityListEvent.getContentIfNotHandled();
                    if (list != null) {
                        CityAdapter cityAdapter = new CityAdapter(list);
                        CityActivity cityActivity = (CityActivity) this.activity;
                        SimpleListBinding binding = cityActivity.mBinding;
                        // The binding has to be set before city data arrives; if it is not, the
                        // uninitialized-property exception is thrown and no adapter is attached.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        ((RecyclerView) binding.recyclerView).setAdapter(cityAdapter);
                        // Tapping a city goes to RedPacketAndCityHandler kind 1, which returns it
                        // as the activity result and finishes.
                        cityAdapter.onItemClick = new RedPacketAndCityHandler(cityActivity, 1);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
