package app.login;

import android.view.View;

import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

/**
 * Type 0 navigates from the bind phone fragment, and other types call onBackPressed on the club
 * title activity. Both return the same unit value.
 */
public final class NavigateClickAction implements Bb.l_2 {
    public final int type;
    public final Object target;

    public NavigateClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object m(Object value) {
        Object target = this.target;
        View view = (View) value;
        switch (this.type) {
            case 0:
                Cb.n_2.f(view, "it");
                androidx.navigation.fragment.a_2.a((BindPhoneFragment) target).i();
                return nb.s_2.a;
            default:
                Cb.n_2.f(view, "it");
                ((ClubTitleActivity) target).onBackPressed();
                return nb.s_2.a;
        }
    }
}
