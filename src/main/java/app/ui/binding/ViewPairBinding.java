package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPairBinding {

    public final View first;

    public final View second;

    public ViewPairBinding(ConstraintLayout rootView, TextView textView, SwitchCompat switchCompat) {
        this.first = textView;
        this.second = switchCompat;
    }

    public ViewPairBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView recyclerView) {
        this.first = constraintLayout;
        this.second = recyclerView;
    }
}
