package app.comment;

/**
 * Hilt injector for {@link CommentInputFragment}.
 */
public interface FragmentInjector {
    /**
     * Called from BaseHiltFragment.onAttach, at most once per instance because of the injected
     * flag.
     */
    void inject(CommentInputFragment fragment);
}
