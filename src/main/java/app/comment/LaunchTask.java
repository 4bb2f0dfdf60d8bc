package app.comment;

import Wc.LifecycleScopes;

public final class LaunchTask implements Runnable {
    public final CommentInputDialogFragment fragment;

    public LaunchTask(CommentInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommentInputDialogFragment fragment = this.fragment;
        // Starts the show-keyboard coroutine in the scope returned for this fragment.
        LifecycleScopes.getScope(fragment).launch(new CommentInputDialogFragment.ShowKeyboardCoroutine(fragment, null));
    }
}
