/*
 * Contract for a component that injects dependencies into a SearchActivity.
 */
package app.hilt.ui;

import com.zhy.qianyan.ui.search.SearchActivity;

public interface SearchInjector {
    void injectSearchActivity(SearchActivity searchActivity);
}
