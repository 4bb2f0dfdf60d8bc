/*
 * Inflates a layout holding one section header view, checks that view by id, and wraps it with the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.SectionHeaderView;

import androidx.viewbinding.ViewBindings;

public final class SectionHeaderBinding {

    public final ConstraintLayout root;

    public final SectionHeaderView header;

    public SectionHeaderBinding(ConstraintLayout rootView, SectionHeaderView sectionHeaderView) {
        this.root = rootView;
        this.header = sectionHeaderView;
    }

    /**
     * Inflates detached from viewGroup, so the caller attaches the result. The single lookup needs
     * no tracking variable: a missing header throws at once with its resource name.
     */
    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(2131493185, viewGroup, false);
        SectionHeaderView sectionHeaderView = (SectionHeaderView) ViewBindings.findChildViewById(view, 2131297217);
        if (sectionHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297217)));
        }
        return new SectionHeaderBinding((ConstraintLayout) view, sectionHeaderView);
    }
}
