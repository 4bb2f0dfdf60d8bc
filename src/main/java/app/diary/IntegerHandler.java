package app.diary;

public final class IntegerHandler implements Bb.l_2 {
    public final EditDiaryFragment activity;

    public IntegerHandler(EditDiaryFragment editDiaryFragment) {
        this.activity = editDiaryFragment;
    }

    @Override
    public final Object m(Object obj) {
        // Any Number is narrowed to int and handed to a new EditDiaryFriendCheckCoroutine on each
        // call.
        int intValue = ((Number) obj).intValue();
        EditDiaryFragment editDiaryFragment = this.activity;
        Wc.o0_2.e(editDiaryFragment).d(new EditDiaryFriendCheckCoroutine(editDiaryFragment, intValue, null));
        return nb.s_2.a;
    }
}
