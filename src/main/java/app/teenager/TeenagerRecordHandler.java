package app.teenager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TeenagerRecordHandler implements SwipeRefreshLayout.OnRefreshListener, CallbackToFutureAdapter.Resolver {
  public final Object owner;

  public TeenagerRecordHandler(Object owner) {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    // For pull to refresh, owner must be a TeenagerModeRecordActivity.
    int defaultValue = TeenagerModeRecordActivity.DEFAULT_VALUE;
    ((TeenagerModeRecordActivity) this.owner).getAdapter().refresh();
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer request) {
    x.f_2 control = (x.f_2) this.owner;
    // In c, owner must be an x.f_2 instead; the request runs on its executor d, and the label is
    // returned at once.
    Runnable task = () -> {
      control.b(request);
    };
    control.d.execute(task);
    return "addCaptureRequestOptions";
  }
}
