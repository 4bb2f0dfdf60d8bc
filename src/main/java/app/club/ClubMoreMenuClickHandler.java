/*
 * Shows a drop-down menu for ClubHomeActivity when a view is clicked. invoke inflates a
 * three-label layout, builds a focusable popup around it, attaches one listener per label and
 * anchors the popup under the clicked view. The second and third labels get dismiss listeners and
 * the first an about-club listener, and each listener is given the built popup helper.
 */
package app.club;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zhy.qianyan.ui.club.ClubHomeActivity;

import app.about.ClubAboutClickListener;
import widget.PopupWindowHelper;
import app.ui.binding.ThreeLabelFrameBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClubMoreMenuClickHandler implements Function1<View, Unit> {

    public final ClubHomeActivity activity;

    public ClubMoreMenuClickHandler(ClubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View o) {
        View view = o;
        Intrinsics.checkNotNullParameter(view, "it");
        ClubHomeActivity activity = this.activity;
        activity.getClass();
        ThreeLabelFrameBinding frame = ThreeLabelFrameBinding.inflate(LayoutInflater.from(activity));
        // contentView, focusable, width and height are written into builder.helper before build()
        // is called. The helper that build() returns is the one passed to the label listeners.
        PopupWindowHelper.PopupWindowBuilder builder = new PopupWindowHelper.PopupWindowBuilder(activity);
        PopupWindowHelper popup = builder.helper;
        popup.contentView = frame.root;
        popup.focusable = true;
        popup.width = -2;
        popup.height = -2;
        PopupWindowHelper popupHelper = builder.build();
        ClubHomeDismissListener2 clubHomeDismissListener2 = new ClubHomeDismissListener2(activity, popupHelper);
        frame.secondText.setOnClickListener(clubHomeDismissListener2);
        ClubHomeDismissListener clubHomeDismissListener = new ClubHomeDismissListener(activity, popupHelper);
        frame.thirdText.setOnClickListener(clubHomeDismissListener);
        ClubAboutClickListener clubAboutClickListener = new ClubAboutClickListener(activity, 1, popupHelper);
        frame.firstText.setOnClickListener(clubAboutClickListener);
        PopupWindow popupWindow = popupHelper.popupWindow;
        // If popupWindow is still null after build, nothing is shown and the call still returns
        // Unit. Otherwise the popup opens under the view, shifted 50 pixels left.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, -50, 0, 8388611);
        }

        return Unit.INSTANCE;
    }
}
