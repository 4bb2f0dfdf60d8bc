/*
 * A Function1 whose behaviour is chosen by kind, fixed at construction. Kind 0 saves arg as a
 * diary draft through a DiaryDraftDaoImpl receiver. Every other kind treats the receiver as a
 * ScrapSheetListFragment and arg as a Scrap, and uses the Integer passed to invoke to choose
 * between recovering and deleting that scrap's sheet. Either sheet action runs on a coroutine in
 * the fragment view model's scope.
 */
package database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;
import com.zhy.qianyan.core.data.model.Scrap;

import app.scrap2.DeleteScrapSheetJob;
import app.scrap2.RecoverScrapSheetCoroutineKt;
import app.scrap2.ScrapSheetListFragment;
import app.scrap2.ScrapSheetListViewModel;

public final class DaoLambdaFunction implements Function1<Object, Object> {
    public final int kind;
    public final Object receiver;
    public final Object arg;

    public DaoLambdaFunction(Object receiver, int kind, Object arg) {
        this.kind=kind;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind){
            case 0:
                // The invoke argument serves as the continuation here, so invoke returns whatever
                // saveDiaryDraft returns.
                return ((DiaryDraftDaoImpl) this.receiver).saveDiaryDraft((DiaryDraftEntity) this.arg, (Continuation) o);
            default: {
                // A null o throws NullPointerException on unboxing, and a non-Integer o fails the
                // cast.
                int i=(Integer)o;
                final ScrapSheetListFragment fragment=((ScrapSheetListFragment)this.receiver);
                Scrap scrap= (Scrap)this.arg;
                // Only 0 chooses recovery; 1, -1 or any other value falls to the deletion branch.
                if(i==0){
                        ScrapSheetListViewModel viewModel = fragment.getViewModel();
                        // The sheet id is read before launch, so the coroutine uses the id as it
                        // was at this moment.
                        int sheetId = scrap.getSheetId();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecoverScrapSheetCoroutineKt.recoverScrapSheetCoroutine(viewModel, sheetId, continuation));
                }else {
                    ScrapSheetListViewModel viewModel = fragment.getViewModel();
                    int sheetId = scrap.getSheetId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteScrapSheetJob(viewModel, sheetId).run(continuation));
                }
                // launch returns as soon as the job is started, so Unit comes back before the
                // recovery or deletion has finished.
                return Unit.INSTANCE;
            }
        }
    }
}
