package app.club;

import com.zhy.qianyan.ui.club.ClubSearchFragment;

public final class ClubInviteSearchListener implements Bb.r_2 {
    public final ClubSearchFragment fragment;

    public ClubInviteSearchListener(ClubSearchFragment clubSearchFragment) {
        this.fragment = clubSearchFragment;
    }

    @Override
    public Object s(Object text, Object start, Object before, Object count) {
        CharSequence charSequence = (CharSequence) text;
        boolean isEmpty = true;
        // Acts only when the text becomes empty: the keyword is cleared and the list reloads with
        // an empty query. Null or non-empty text does nothing here.
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                isEmpty = false;
            }
            if (isEmpty) {
                ClubSearchFragment fragment = this.fragment;
                fragment.keyword = "";
                Wc.o0_2.e(fragment).d(new InviteRequestLoader(fragment,
                        "", null));
            }
        }
        return nb.s_2.a;
    }
}
