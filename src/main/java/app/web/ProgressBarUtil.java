/*
 * Sets a progress bar's value using the animated form of setProgress.
 */
package app.web;

import android.widget.ProgressBar;

public final class ProgressBarUtil {
    public static void setProgressAnimated(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress, true);
    }
}
