package app.home;

import android.view.View;
import android.widget.ImageView;

import binding.HomeBinding;

import com.zhy.qianyan.core.data.model.BaseConfigResponse;
import com.zhy.qianyan.core.data.model.BaseIcon;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import java.util.List;

/**
 * Runs one of two callbacks chosen by kind: 0 shows a config icon on the home screen, any other
 * value closes the club chat screen.
 */
public final class ConfigIconHandler implements Bb.l_2 {
    // Selects which of the two callbacks this instance runs.
    public final int kind;
    public final Object target;

    /**
     * For kind 0 the target must be a HomeFragment; otherwise it must be a ClubChatDetailActivity.
     */
    public ConfigIconHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object m(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                BaseConfigResponse baseConfigResponse = (BaseConfigResponse) obj;
                if (baseConfigResponse != null) {
                    List<BaseIcon> iconList = baseConfigResponse.getIconList();
                    // A null response or an empty or null icon list leaves the icon view
                    // untouched, including its visibility.
                    if (iconList != null && !iconList.isEmpty()) {
                        BaseIcon baseIcon = (BaseIcon) ob.v_2.w(iconList);
                        HomeFragment homeFragment = (HomeFragment) obj2;
                        HomeBinding homeBinding = homeFragment.binding;
                        Cb.n_2.c(homeBinding);
                        ImageView iconView = homeBinding.iconView;
                        // The view is made visible before the image loads, and the click listener
                        // gets the same BaseIcon whose image is shown.
                        iconView.setVisibility(0);
                        String imgUrl = baseIcon.getImgUrl();
                        C1.g_2 imageLoader = C1.a_2.a(iconView.getContext());
                        L1.i_2.a_2 builder = new L1.i_2.a_2(iconView.getContext());
                        builder.c = imgUrl;
                        builder.g(iconView);
                        imageLoader.a(builder.a());
                        iconView.setOnClickListener(new ConfigIconClickListener(0, baseIcon));
                    }
                }
                return nb.s_2.a;
            default:
                View view = (View) obj;
                int i = ClubChatDetailActivity.DEFAULT_FLAG;
                // The clicked view is only checked, never used; any click acts like a back press.
                Cb.n_2.f(view, "it");
                ((ClubChatDetailActivity) obj2).onBackPressed();
                return nb.s_2.a;
        }
    }
}
