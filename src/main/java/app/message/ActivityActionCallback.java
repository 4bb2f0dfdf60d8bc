/*
 * Function1 callback whose variant picks the action on its activity. Variant 0 takes an Integer
 * and closes a MineTalkActivity. Any other variant takes a list of SearchRecordEntity rows and
 * shows their words as search history on a SearchActivity. Both branches return Unit.INSTANCE, and
 * the activity must be of the type that its variant casts to.
 */
package app.message;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.ui.search.SearchActivity;

import app.diary.adapter.SearchRecordCallback;
import app.hilt.ui.SearchWordCallback;
import app.ui.binding.SearchBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionCallback implements Function1 {
    public final int variant;
    public final BaseActivity activity;

    public ActivityActionCallback(BaseActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.variant) {
            // The Integer is only unboxed, so its value has no effect, but a null argument throws
            // NullPointerException here.
            case 0:
                ((Integer) obj).intValue();
                int i = MineTalkActivity.defaultValue;
                ((MineTalkActivity) baseActivity).finish();
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                // A null list fails at once in checkNotNull, before any record is shown.
                Intrinsics.checkNotNull(list);
                Iterable iterable = list;
                // Words are copied in list order into a new list presized to the list's size, e.g.
                // three records give a list of three words.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((SearchRecordEntity) it.next()).getWord());
                }
                SearchActivity searchActivity = (SearchActivity) baseActivity;
                SearchBinding searchBinding = searchActivity.mBinding;
                // A null mBinding throws Kotlin's uninitialized-property exception, so records are
                // set only once the binding exists.
                if (searchBinding != null) {
                    // Long clicks and word clicks on a record go to callbacks bound to the same
                    // SearchActivity; SearchRecordCallback uses variant 3.
                    SearchRecordCallback onItemLongClicked = new SearchRecordCallback(3, searchActivity);
                    SearchWordCallback onWordClicked = new SearchWordCallback(searchActivity);
                    searchBinding.searchRecordView.setRecords(arrayList, onItemLongClicked, onWordClicked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                return Unit.INSTANCE;
        }
    }
}
