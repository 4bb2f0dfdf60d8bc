package app.club;

import app.club.ui.ClubUserAdapter2;

public final class ClubHomeStateFactory implements Bb.a_2 {
    @Override
    public final Object c() {
        // Creates a new adapter on every call.
        return new ClubUserAdapter2();
    }
}
