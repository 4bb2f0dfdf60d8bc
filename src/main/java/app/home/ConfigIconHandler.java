/*
 * Works as a Kotlin one-argument callback whose kind picks one of two unrelated jobs. With kind 0
 * it takes a config response and, when its icon list has entries, shows the home screen's icon
 * view, loads the first icon's image into it through Coil and makes a tap open a web route
 * carrying that icon's link. With any other kind it ignores the clicked view's content and runs
 * the target activity's back handling. Both paths return Unit.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import com.didi.drouter.api.DRouter;

import app.ui.binding.FragmentHomeBinding;

import com.zhy.qianyan.core.data.model.BaseConfigResponse;
import com.zhy.qianyan.core.data.model.BaseIcon;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import java.util.List;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigIconHandler implements Function1 {
    // Selects which of the two callbacks this instance runs.
    public final int kind;
    /**
     * Cast at call time by kind: a HomeFragment for kind 0, a ClubChatDetailActivity otherwise, so
     * a mismatched pair fails with ClassCastException.
     */
    public final Object target;

    public ConfigIconHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                BaseConfigResponse baseConfigResponse = (BaseConfigResponse) obj;
                if (baseConfigResponse != null) {
                    List<BaseIcon> iconList = baseConfigResponse.getIconList();
                    // A null or empty list leaves the icon view untouched; with several icons only
                    // the first one is used.
                    if (iconList != null && !iconList.isEmpty()) {
                        BaseIcon baseIcon = CollectionsKt.first(iconList);
                        HomeFragment homeFragment = (HomeFragment) target;
                        FragmentHomeBinding homeBinding = homeFragment.binding;
                        // Throws if the fragment's binding is null, so this must run only while
                        // the fragment's view exists.
                        Intrinsics.checkNotNull(homeBinding);
                        ImageView iconView = homeBinding.iconView;
                        iconView.setVisibility(View.VISIBLE);
                        String imgUrl = baseIcon.getImgUrl();
                        ImageLoader imageLoader = Coil.imageLoader(iconView.getContext());
                        ImageRequest.Builder builder = new ImageRequest.Builder(iconView.getContext());
                        builder.data(imgUrl);
                        builder.target(iconView);
                        // The load is enqueued and runs asynchronously; the view is already
                        // visible before the image arrives.
                        imageLoader.enqueue(builder.build());
                        // The icon opens its link page.
                        iconView.setOnClickListener(v -> DRouter.build("qianyan://app/app/web").putExtra("url", baseIcon.getLinkParam()).start(null, null));
                    }
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                int i = ClubChatDetailActivity.DEFAULT_FLAG;
                // Throws if the clicked view is null; otherwise the view is not used.
                Intrinsics.checkNotNullParameter(view, "it");
                ((ClubChatDetailActivity) target).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
