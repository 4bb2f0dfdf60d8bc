package app.club;

import app.club.ui.ClubUserAdapter2;
import kotlin.jvm.functions.Function0;

public final class ClubHomeStateFactory implements Function0<ClubUserAdapter2> {
    @Override
    public final ClubUserAdapter2 invoke() {
        // Creates a new adapter on every call.
        return new ClubUserAdapter2();
    }
}
