package app.club;

import com.didi.drouter.api.DRouter;
public final class AuthenticationCallback implements Bb.l_2 {
    public final ClubRankFragment fragment;

    public AuthenticationCallback(ClubRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object m(Object value) {
        boolean it = ((Boolean) value).booleanValue();

        // Starts the coroutine with the received flag, then hands on the authentication URI
        // whatever the flag's value.
        Wc.o0_2.e(fragment).d(new ClubRankDismissCoroutine(it,
                this.fragment, null));
        DRouter.build("qianyan://app/app/authentication").start(null, null);
        return nb.s_2.a;
    }
}
