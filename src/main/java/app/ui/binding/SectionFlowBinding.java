/*
 * Holds an image, a Flow and two constraint layouts. The constraintLayout and topLayout fields
 * both take the second argument, bottomLayout takes the third, and the section header argument is
 * not stored.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.SectionHeaderView;

public final class SectionFlowBinding {
  public final ConstraintLayout constraintLayout;


    public final ImageView image;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final Flow flow;

    public SectionFlowBinding(ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Flow flow, SectionHeaderView sectionHeaderView) {
    this.constraintLayout = constraintLayout;
        this.image = imageView;
        this.topLayout = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.flow = flow;
    }
}
