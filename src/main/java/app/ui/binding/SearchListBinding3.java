/*
 * Holds four views of a search list screen, found by the caller: hint, list, search box and title
 * bar. The class does no inflation or lookup of its own, so nothing here checks them for null.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

public final class SearchListBinding3 {
    public final HintView hintView;
    public final RecyclerView listView;
    public final CommonSearchView searchView;
    public final CommonTitleBar titleBar;

    public SearchListBinding3(ConstraintLayout rootView, HintView hintView, RecyclerView listView, CommonSearchView searchView, CommonTitleBar titleBar) {
        this.hintView = hintView;
        this.listView = listView;
        this.searchView = searchView;
        this.titleBar = titleBar;
    }
}
