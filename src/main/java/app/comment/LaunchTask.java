/*
 * Runnable that starts CommentInputDialogFragment.ShowKeyboardCoroutine in the dialog fragment's
 * lifecycle scope, so the coroutine is cancelled once that lifecycle is destroyed; it launches
 * with the default start mode and no extra context.
 */
package app.comment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class LaunchTask implements Runnable {
    public final CommentInputDialogFragment fragment;

    public LaunchTask(CommentInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommentInputDialogFragment fragment = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommentInputDialogFragment.ShowKeyboardCoroutine(fragment, null));
    }
}
