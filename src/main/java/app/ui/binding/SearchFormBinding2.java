/*
 * Holds the title, action button, result list and text input of a search form, with no root view
 * kept.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchFormBinding2 {

    public final TextView titleView;
    public final Button actionButton;
    public final RecyclerView listView;
    public final EditText inputView;

    /**
     * The ConstraintLayout argument is accepted but not stored; the other four map to fields in
     * order.
     */
    public SearchFormBinding2(
        ConstraintLayout constraintLayout,
        TextView titleView,
        Button actionButton,
        RecyclerView listView,
        EditText inputView
    ) {
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.listView = listView;
        this.inputView = inputView;
    }
}
