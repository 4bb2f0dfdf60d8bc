/*
 * Holds a TextView and a second plain View in constructor order, with no root or inflate support.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public final class PairViewBinding {

    public final TextView firstView;
    public final View secondView;

    public PairViewBinding(TextView view, View view2) {
        this.firstView = view;
        this.secondView = view2;
    }

}
