/*
 * Holds the views of one of two layouts, chosen by constructor: the first fills only the generic
 * rootView, imageView and descList fields, and the second fills the typed fields and mirrors them
 * into the generic ones.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonListUserDescView2;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.ScrapBookCoverView;

public final class CardListBinding {
  public final CommonTitleBar titleBar;

  public final ScrapBookCoverView scrapBookCover;

  public final RecyclerView recyclerView;


    public final ViewGroup rootView;
    public final View imageView;
    public final ViewGroup descList;

    public CardListBinding(
        ConstraintLayout constraintLayout,
        ImageView imageView,
        CommonListUserDescView2 commonListUserDescView2
    ) {
    // In this form the typed title bar, cover and recycler fields stay null, so callers must use
    // the generic fields.
    this.recyclerView = null;
    this.scrapBookCover = null;
    this.titleBar = null;
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.descList = commonListUserDescView2;
    }

    public CardListBinding(
        ConstraintLayout constraintLayout,
        RecyclerView recyclerView,
        ScrapBookCoverView scrapBookCoverView,
        CommonTitleBar commonTitleBar
    ) {
    this.recyclerView = recyclerView;
    this.scrapBookCover = scrapBookCoverView;
    this.titleBar = commonTitleBar;
        // Here the generic fields alias the recycler view, cover and title bar, so rootView is the
        // list, not the layout.
        this.rootView = recyclerView;
        this.imageView = scrapBookCoverView;
        this.descList = commonTitleBar;
    }
}
