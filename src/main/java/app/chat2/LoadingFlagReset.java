/*
 * Failure callback that ends an in-progress up-fetch: it ignores its Integer code and String
 * detail and clears the adapter's up-fetching flag, so that another pull at the top can start a
 * fetch.
 */
package app.chat2;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingFlagReset implements Function2<Object, Object, Unit> {
    public final MessageListPanel owner;

    public LoadingFlagReset(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object code, Object detail) {
        ((Integer) code).intValue();
        Intrinsics.checkNotNullParameter((String) detail, "<unused var>");
        MessageListAdapter messageDataList = this.owner.mAdapter;
        if (messageDataList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Unlike LoadFailHandler, this leaves the module enabled and resets only the in-progress
        // flag.
        messageDataList.getUpFetchModule().setUpFetching(false);
        return Unit.INSTANCE;
    }
}
