/*
 * Inflates a layout whose constraint layout root holds a top layout, a title text, a hint view, a
 * recycler view, an SVGA image view and a swipe refresh layout, and requires all six. inflate
 * checks them one by one through ViewLookup.findView, tracking the current id in i for the error
 * message. It then passes them to the constructor in the same order. hintView and stateView are
 * one object under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.qianyan.view.HintView;

import views.ViewLookup;

public final class SvgaListBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout topLayout;

    public final TextView title;

    public final HintView hintView;


    /** The same view as {@link #hintView}, under the name that its callers use. */

    public final HintView stateView;

    public final RecyclerView recyclerView;

    public final SVGAImageView svgaView;

    public final SwipeRefreshLayout swipeLayout;

    public SvgaListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, HintView hintView, RecyclerView recyclerView, SVGAImageView sVGAImageView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = constraintLayout;
        this.topLayout = constraintLayout2;
        this.title = textView;
        this.hintView = hintView;
        // Reads hintView, assigned just above, so both fields always refer to the same view.
        this.stateView = this.hintView;
        this.recyclerView = recyclerView;
        this.svgaView = sVGAImageView;
        this.swipeLayout = swipeRefreshLayout;
    }

    public static SvgaListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup only supplies layout params, because attachToRoot is false; the caller must
        // attach the root itself.
        View inflate = layoutInflater.inflate(2131493102, viewGroup, false);
        // i is moved to each id before its lookup. If the SVGA view is missing, i is 2131298058
        // and the exception names that resource.
        int i = 2131296526;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findView(2131296526, inflate);
        if (constraintLayout != null) {
            i = 2131296714;
            TextView textView = (TextView) ViewLookup.findView(2131296714, inflate);
            if (textView != null) {
                i = 2131297067;
                HintView hintView = (HintView) ViewLookup.findView(2131297067, inflate);
                if (hintView != null) {
                    i = 2131297749;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findView(2131297749, inflate);
                    if (recyclerView != null) {
                        i = 2131298058;
                        SVGAImageView sVGAImageView = (SVGAImageView) ViewLookup.findView(2131298058, inflate);
                        if (sVGAImageView != null) {
                            i = 2131298071;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findView(2131298071, inflate);
                            if (swipeRefreshLayout != null) {
                                // The root is cast only after all six children are found. A root
                                // that is not a ConstraintLayout throws ClassCastException rather
                                // than the missing-view exception.
                                return new SvgaListBinding((ConstraintLayout) inflate, constraintLayout, textView, hintView, recyclerView, sVGAImageView, swipeRefreshLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
