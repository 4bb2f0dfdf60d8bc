/*
 * Builds one of several objects, picked by a kind number fixed at construction, each time invoke
 * is called, so one class can serve as several no-argument factories. Each call makes a new
 * instance: an adapter, a list of crop choices, or a pair of location permission names.
 */
package app.article.collection;

import adapter.GroupAdapter;
import adapter.GroupMemberListAdapter;
import app.article.adapter.PageTemplateAdapter;
import app.crop.CropType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ActivityObjectFactory implements Function0 {

    public final int kind;

    public ActivityObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PageTemplateAdapter();
            case 1:
                // Returns a new mutable list of nine crop choices, each with a label and a
                // drawable id; only the first is created with its flag set to true.
                return CollectionsKt.arrayListOf(new CropType[]{new CropType("原图", 2131231384, true), new CropType("自由", 2131231382, false), new CropType("正方形", 2131231386, false), new CropType("2:3", 2131231389, false), new CropType("3:2", 2131231388, false), new CropType("3:4", 2131231387, false), new CropType("4:3", 2131231381, false), new CropType("9:16", 2131231383, false), new CropType("16:9", 2131231385, false)});
            case 2:
                return new GroupMemberListAdapter();
            case 3:
                return new GroupAdapter();
            default:
                // Any kind other than 0 to 3 falls here and yields the coarse and fine location
                // permission strings.
                return new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        }
    }
}
