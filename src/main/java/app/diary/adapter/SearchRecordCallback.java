package app.diary.adapter;

import com.zhy.qianyan.ui.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The search history's clear action (kind 3, the one its caller builds): clears the search
 * records of a SearchActivity.
 */
public final class SearchRecordCallback implements Function0 {
    public final int kind;
    public final Object target;

    public SearchRecordCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ((SearchActivity) this.target).getViewModel().clearSearchHistory();
        return Unit.INSTANCE;
    }
}
