package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubUsers;

import user.ClubMemberRepository;

/**
 * Item click handler that opens the clicked club member.
 */
public final class ClubMemberActionListener implements Bb.q_2 {
    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        ((Integer) obj2).intValue();
        ClubUsers clubUsers = (ClubUsers) obj3;
        Cb.n_2.f(it, "<unused var>");
        Cb.n_2.f(clubUsers, "clubUsers");
        // The row position is read but unused; only the member's user id decides which user is
        // opened.
        ClubMemberRepository.openUser(ClubMemberRepository.INSTANCE, clubUsers.getMember().getUserId());
        return nb.s_2.a;
    }
}
