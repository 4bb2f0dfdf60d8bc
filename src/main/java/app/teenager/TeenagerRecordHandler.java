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
    ((TeenagerModeRecordActivity) this.owner).teenagerRecord().refresh();
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer request) {
    // CameraX's own request code (a private member of its Camera2 control) was merged in here; no
    // app code hands this handler out as a resolver, so only the label is returned.
    return "addCaptureRequestOptions";
  }
}
