/*
 * Context-available listener that runs the notify list activity's injection step once. The first
 * call sets the activity's injected flag and fetches its generated component; later calls see the
 * flag and do nothing.
 */
package app.message;


import com.zhy.qianyan.ui.message.Hilt_NotifyListActivity;
import com.zhy.qianyan.ui.message.NotifyListActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class NotifyListInjector implements OnContextAvailableListener {
   public final Hilt_NotifyListActivity activity;

   public NotifyListInjector(Hilt_NotifyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context componentActivity) {
      Hilt_NotifyListActivity activity = this.activity;
      // The flag lives on the activity, not the listener, so a second listener instance also skips
      // the step.
      if (!activity.injected) {
         activity.injected = true;
         FlagMarker component = (FlagMarker) activity.generatedComponent();
         NotifyListActivity notifyListActivity = (NotifyListActivity) activity;
      }
   }
}
